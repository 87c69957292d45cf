/*
 * Hosts the expense and refunds screen: the ButtonListActivity base receives an ExpenseFragment as
 * its content and expense_activity as its layout.
 */
package com.sydadex.alphaguide.expense;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.buttonlist.ButtonListActivity;

/**
 * An activity that handles the expense and refunds flow.
 */
public class ExpenseActivity extends ButtonListActivity {

    @Override
    public Fragment newFragmentInstance() {
        return new ExpenseFragment();
    }

    /**
     * Left empty, so a request to go to login does nothing on this screen.
     */
    @Override
    public void gotoLogin() {
    }

    @Override
    @LayoutRes
    public int getActivityLayoutId() {
        return R.layout.expense_activity;
    }
}
