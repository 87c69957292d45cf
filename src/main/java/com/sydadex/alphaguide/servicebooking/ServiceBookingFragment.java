/*
 * Shows the service-booking start page as a list of buttons, each leading to a service-type form
 * or to an external page. onInject() builds a component from the application component and sets
 * the inherited presenter. onResume() sets the action-bar title and logs a first-view analytics
 * event. getStringForType() turns type keys into button labels. goToForm() either asks the user to
 * confirm an external redirect or pushes a FormsFragment onto the back stack, and the open dialog
 * is kept so onDestroyView() can dismiss it.
 */
package com.sydadex.alphaguide.servicebooking;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.analytics.AnalyticsModule;
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment;
import com.sydadex.alphaguide.forms.FormsFragment;
import com.sydadex.alphaguide.processor.AnalyticsKeys;
import com.sydadex.alphaguide.utils.ConfirmDialogue;
import com.sydadex.alphaguide.utils.MiscUtils;

public class ServiceBookingFragment extends ButtonListFragment {

    /**
     * Holds the latest external-link confirmation dialog; it is null before the first external
     * link and after onDestroyView() clears it.
     */
    public AlertDialog confirmDialog;

    @Override
    public void onResume() {
        super.onResume();
        formsInteractor.setActionbarTitle(getString(R.string.servicebooking_title));
        // Runs on every resume, so the event is logged each time the screen comes back to the
        // foreground, not only on the first visit.
        AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(AnalyticsKeys.Home.ServiceRequest.startFirstView.INSTANCE);
    }

    @Override
    public void onInject() {
        // Builds a new component each time it runs, so every call installs a fresh presenter
        // chain.
        DaggerServiceBookingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int defaultText() {
        return R.string.servicebooking_start_page_text;
    }

    @Override
    public int defaultTitle() {
        return R.string.servicebooking_title;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_service_request;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here stops a confirmation dialog from outliving the fragment's view; clearing
        // the field then drops the reference to it.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public String getStringForType(@NonNull String type) {
        // Only "glass", "vehicle" and "tyre" set a resource; any other type keeps 0 and gets an
        // empty title, so the button list skips it.
        @StringRes int textResId = 0;

        switch(type){
            case "glass":
                textResId = R.string.servicebooking_servicetype_glass;
                break;
            case "vehicle":
                textResId = R.string.servicebooking_servicetype_vehicle_service;
                break;
            case "tyre":
                textResId = R.string.servicebooking_servicetype_tyre;
        }

        return textResId == 0 ? "" : getActivity().getString(textResId);
    }

    @Override
    public void goToForm(String path, String title, boolean isExternal) {
        // External paths need the user's confirmation first; the redirect happens only inside the
        // confirm callback.
        if (isExternal) {
            confirmDialog = ConfirmDialogue.confirm(getContext(), R.string.third_party_redirection_title,
                    R.string.third_party_redirection_message, () -> {
                        // The callback can run after the view is gone, so the forward event is
                        // logged and the URL opened only while a view still exists.
                        final View view = getView();
                        if (view != null) {
                            AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(new AnalyticsKeys.Home.ServiceRequest.forwardedToExternalPage(path));
                            MiscUtils.gotoUrl(view, path);
                        }
                    });
        } else {
            // Replaces the container content with a form for path, using the service-booking title
            // and request-sent strings; addToBackStack lets Back return to this list.
            getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(getFragmentContainerId(), FormsFragment.FormsFragmentBuilder.builder(path, R.string.servicebooking_title, R.string.servicebooking_request_sent_description).build())
                    .addToBackStack("ServiceBooking")
                    .commit();
        }
    }
}
