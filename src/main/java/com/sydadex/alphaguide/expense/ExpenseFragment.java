/*
 * Shows the expense and refund forms as a button list and decides what happens when one is chosen.
 * onInject builds the expense component so the base class receives its presenter; onStart logs an
 * analytics event and onResume sets the action bar title. getStringForType supplies the label for
 * each form type, and goToForm either opens an external page or swaps a FormsFragment into the
 * container.
 */
package com.sydadex.alphaguide.expense;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.analytics.AnalyticsModule;
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment;
import com.sydadex.alphaguide.forms.FormsFragment;
import com.sydadex.alphaguide.processor.AnalyticsKeys;
import com.sydadex.alphaguide.utils.MiscUtils;

/**
 * A fragment that lets the user choose one of our expense and refund forms.
 */
public class ExpenseFragment extends ButtonListFragment {

  @Override
  public void onResume() {
    super.onResume();
    formsInteractor.setActionbarTitle(getString(R.string.expenseandrefunds_title));
  }

  @Override
  public void onStart() {
    super.onStart();

    AnalyticsModule.Companion.getAnalyticsDelegate()
            .trackEvent(AnalyticsKeys.Home.ExpenseRefundRequest.startFirstView.INSTANCE);
  }

  @Override
  public void onInject() {
    DaggerExpenseComponent.builder()
            .applicationComponent(getApplicationComponent())
            .build()
            .inject(this);
  }

  @NonNull
  @Override
  public String getStringForType(@NonNull String type) {
    // 0 means that no label was found, because no valid resource id is 0. For example, "fuel" maps
    // to the fuel string, while "parking" or "Fuel" (the match is case-sensitive) leaves 0 and
    // returns an empty string.
    int resId = 0;
    switch (type) {
      case "maintenance":
        resId = R.string.expenseandrefunds_expensetype_maintenance;
        break;
      case "assistance":
        resId = R.string.expenseandrefunds_expensetype_assistance;
        break;
      case "fuel":
        resId = R.string.expenseandrefunds_expensetype_fuel;
        break;
      case "taxi":
        resId = R.string.expenseandrefunds_expensetype_taxi;
        break;

      default:
        break;
    }
    if (resId == 0) {
      return "";
    } else {
      return getActivity().getString(resId);
    }
  }

  @Override
  public void goToForm(String url, String type, boolean external) {
    View view = getView();
    // A null view means the fragment has no UI at the moment, so the request is dropped without
    // tracking or navigation.
    if (view == null) {
      return;
    }

    if (external) {
      AnalyticsModule.Companion.getAnalyticsDelegate()
              .trackEvent(new AnalyticsKeys.Home.ExpenseRefundRequest.forwardedToExternalPage(url));
      MiscUtils.gotoUrl(view, url);
    } else {
      goToForm(url);
    }
  }

  private void goToForm(String url) {
    // Replacing the container and recording the "Expense" back-stack entry lets Back return to
    // this list. The form screen receives the expense title, the sent description, the button
    // text, and EVENT_EXPENSE_REFUND_SENT through withSubmitScreenEMMAEvent.
    getFragmentManager()
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(getFragmentContainerId(), FormsFragment.FormsFragmentBuilder.builder(url,
                    R.string.expenseandrefunds_title,
                    R.string.expenseandrefunds_expense_sent_description).withSubmitScreenButtonText(
                            R.string.expenseandrefunds_sent_button_title)
                    .withSubmitScreenEMMAEvent("EVENT_EXPENSE_REFUND_SENT")
                    .build())
            .addToBackStack("Expense")
            .commit();
  }

  @Override
  public int defaultText() {
    return R.string.expenseandrefunds_start_page_text;
  }

  @Override
  public int defaultTitle() {
    return R.string.expenseandrefunds_start_page_title;
  }

  @Override
  public int getIconRes() {
    return R.drawable.ic_refund;
  }
}
