/*
 * Hosts the damage-report-light button list. It supplies a new DamageReportLightFragment and this
 * screen's layout, and replaces gotoLogin with an empty body.
 */
package com.sydadex.alphaguide.damagereportlight;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.common.buttonlist.ButtonListActivity;

public class DamageReportLightActivity extends ButtonListActivity {

    @Override
    public Fragment newFragmentInstance() {
        return new DamageReportLightFragment();
    }

    @Override
    public @LayoutRes int getActivityLayoutId() {
        return com.sydadex.alphaguide.R.layout.damage_report_light_activity;
    }

    @Override
    public void gotoLogin() {
        // intentionally does nothing
    }
}
