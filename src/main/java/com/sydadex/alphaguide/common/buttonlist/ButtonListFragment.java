/*
 * Abstract view for the button-list screen: it inflates the layout binding, switches between the
 * form-button list, the connect-contract button and a hidden state as the presenter directs, and
 * adds buttons at runtime. Subclasses supply the default text, title and icon, plus the
 * type-to-title mapping and form navigation from the View interface. Login, add-contract and
 * action-bar calls go to the host activity, which onAttach casts to FormsInteractor. The binding
 * is valid only between onCreateView and onDestroyView.
 */
package com.sydadex.alphaguide.common.buttonlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.base.BasePresenter;
import com.sydadex.alphaguide.base.BaseViewFragment;
import com.sydadex.alphaguide.common.SnackbarBuilder;
import com.sydadex.alphaguide.databinding.ButtonListBinding;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ButtonListFragment extends BaseViewFragment<ButtonListPresenter.View>
        implements ButtonListPresenter.View {

    @Inject
    public ButtonListPresenter presenter;
    public ButtonListBinding binding;
    /**
     * Set in onAttach; the host activity must implement FormsInteractor or the cast there throws
     * ClassCastException.
     */
    protected FormsInteractor formsInteractor;
    /**
     * Kept so dismissError can close the current snackbar; null while no error is shown.
     */
    public Snackbar errorSnackBar;

    @IdRes
    public int getFragmentContainerId() {
        return R.id.forms_fragment_container;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the host re-initialises its action bar whenever this fragment
        // becomes visible again.
        formsInteractor.initActionbar();
    }

    public abstract @StringRes
    int defaultText();

    public abstract @StringRes
    int defaultTitle();

    public abstract @DrawableRes
    int getIconRes();

    @Override
    public int getLayoutId() {
        return R.layout.button_list;
    }

    @NonNull
    @Override
    public BasePresenter<ButtonListPresenter.View> getPresenter() {
        return presenter;
    }

    @Override
    public void showFormButtons() {
        // Resets the report text because showConnectContractButton writes its own description into
        // the same text view.
        binding.buttonListButtonsLinearLayout.setVisibility(View.VISIBLE);
        binding.buttonListConnectContractButton.setVisibility(View.GONE);
        setDefaultText();
        binding.buttonListParentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectContractButton() {
        binding.buttonListButtonsLinearLayout.setVisibility(View.GONE);
        binding.buttonListConnectContractButton.setVisibility(View.VISIBLE);
        binding.buttonListReportText.setText(R.string.forms_connectcontract_description);
        binding.buttonListParentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        binding.buttonListParentView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingSpinner() {
        binding.buttonListLoadingSpinner.show();
    }

    @Override
    public void hideLoadingSpinner() {
        binding.buttonListLoadingSpinner.hide();
    }

    @Override
    public void showError(Runnable retryRunnable) {
        // Generic failure title used when the presenter has no specific message.
        showError(getString(R.string.damagereport_submit_failure_title), retryRunnable);
    }

    @Override
    public void showError(@NonNull String errorMessage, Runnable retryRunnable) {
        // An indefinite snackbar stays until dismissed; its action runs the presenter's retry
        // callback.
        errorSnackBar = SnackbarBuilder.makeIndefiniteSnackbar(
                getView(),
                errorMessage,
                getString(R.string.generic_retry),
                (view) -> retryRunnable.run());
        errorSnackBar.show();
    }

    @Override
    public void dismissError() {
        if (errorSnackBar != null) {
            errorSnackBar.dismiss();
            errorSnackBar = null;
        }
    }

    @Override
    public void addButton(String title, boolean primary, Runnable onClicked) {
        // Primary buttons come from a separate layout, so only the inflated view differs.
        int layoutId = primary ?
                R.layout.button_list_button_primary :
                R.layout.button_list_button;
        // With a root given, inflate attaches the new view to the button layout and returns that
        // layout itself, so the new button is its last child.
        ViewGroup buttonLayout = (ViewGroup) getActivity().getLayoutInflater()
                .inflate(layoutId, binding.buttonListButtonsLinearLayout);
        Button newButton = (Button) buttonLayout.getChildAt(buttonLayout.getChildCount() - 1);
        newButton.setText(title);
        // The title doubles as tag so containsButton can find the button again
        newButton.setTag(title);
        newButton.setOnClickListener((v) -> onClicked.run());
    }

    @Override
    public void setDefaultText() {
        binding.buttonListReportText.setText(defaultText());
    }

    @Override
    public void setDefaultTitle() {
        binding.buttonListReportTitle.setText(defaultTitle());
    }

    @Override
    public void setIcon() {
        binding.buttonListIcon.setImageResource(getIconRes());
    }

    public final void onConnectContractButtonClicked() {
        presenter.connectContract();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here so onStart and the navigation methods can reach the host without casting
        // again.
        formsInteractor = (FormsInteractor) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = ButtonListBinding.inflate(inflater, container, false);
        binding.buttonListConnectContractButton.setOnClickListener((view) -> onConnectContractButtonClicked());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the view hierarchy is not held after destruction; a later onCreateView
        // creates a fresh binding.
        binding = null;
    }

    @Override
    public void gotoLogin() {
        formsInteractor.gotoLogin();
    }

    @Override
    public void gotoAddContract() {
        formsInteractor.gotoAddContract();
    }

    @Override
    public boolean containsButton(String title) {
        // Looks up the tag set in addButton; the presenter uses it to skip a title already on
        // screen.
        return binding.buttonListButtonsLinearLayout.findViewWithTag(title) != null;
    }

    @NonNull
    @Override
    public ButtonListPresenter.View getPresenterView() {
        return this;
    }

}
