/*
 * Drives a ButtonListPresenter.View: on attach it fills the default text, title and icon, and on
 * each show it picks the screen from the contract state. Buttons come from dataManager.getButtons
 * through RxUtils schedulers, with the subscription disposed when the view detaches. Each distinct
 * non-empty title becomes one button. A failed or non-successful response shows an error with a
 * retry that reloads. buttonsLoaded lets later shows reuse the buttons already added, until detach
 * clears it.
 */
package com.sydadex.alphaguide.common.buttonlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.base.BasePresenter;
import com.sydadex.alphaguide.utils.RxUtils;

import retrofit2.Response;

public abstract class ButtonListPresenter extends BasePresenter<ButtonListPresenter.View> {

    protected final ButtonListDataManager dataManager;
    protected View view;
    /**
     * True only after a successful load has added buttons; cleared on detach so the next attach
     * loads them again.
     */
    public boolean buttonsLoaded;

    public ButtonListPresenter(ButtonListDataManager dataManager) {
        this.dataManager = dataManager;
        buttonsLoaded = false;
    }

    @Override
    public void onViewAttached(@NonNull View view) {
        super.onViewAttached(view);
        this.view = view;
        setDefaults();
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        // Clears spinner and error so neither is left showing once the view is no longer attached.
        this.view.hideLoadingSpinner();
        this.view.dismissError();
        buttonsLoaded = false;
    }

    public final void setDefaults() {
        view.setDefaultText();
        view.setDefaultTitle();
        view.setIcon();
    }

    @Override
    public void onViewShown(@NonNull View view) {
        super.onViewShown(view);
        checkContractState();
    }

    public final void checkContractState() {
        if (!isContractNeeded()) {
            showFormButtons();
        } else {
            // Checked before the connection state, so a user with no persisted contract flag gets
            // the buttons loaded rather than the connect prompt.
            if (dataManager.hasTheUserJustUpdatedTheApp()) {
                loadButtonsWithSpinner();
            } else if (!dataManager.isContractConnected()) {
                view.showConnectContractButton();
            } else if (!dataManager.isContractLoaded()) {
                view.hideView();
                loadButtonsWithSpinner();
            } else {
                showFormButtons();
            }
        }
    }

    public final void showFormButtons() {
        // The view stays hidden while loading; onLoadButtonsSuccess shows it once buttons are
        // added.
        if (!buttonsLoaded) {
            view.hideView();
            loadButtons();
        } else {
            view.showFormButtons();
        }
    }

    public void connectContract() {
        if (!dataManager.isLoggedIn()) {
            view.gotoLogin();
        } else {
            view.gotoAddContract();
        }
    }

    public final void loadButtons() {
        view.showLoadingSpinner();
        // disposeOnViewDetach ties the request to the attached view, so no callback runs after
        // detach.
        disposeOnViewDetach(dataManager.getButtons()
                .compose(RxUtils.applySingleSchedulers())
                .subscribe(this::onButtonsReceived, this::onLoadButtonsFailed));
    }

    public final void onButtonsReceived(Response<ButtonListData> buttonListDataResponse) {
        // isSuccessful is false for status codes outside 200 to 299; that case reports an error
        // with a null throwable.
        if (buttonListDataResponse.isSuccessful()) {
            onLoadButtonsSuccess(buttonListDataResponse.body());
        } else {
            onLoadButtonsError(null);
        }
    }

    public final void onLoadButtonsSuccess(ButtonListData buttons) {
        for (ButtonListData.Button button : buttons.buttons) {
            String buttonTitle = view.getStringForType(button.type);
            // Example: two entries whose types map to the same title add one button, because
            // containsButton finds the first one's tag; an empty title skips the entry.
            if (!buttonTitle.isEmpty() && !view.containsButton(buttonTitle)) {
                // The lambda captures this entry, so each button opens its own url, type and
                // external flag.
                view.addButton(buttonTitle, button.primaryButton, () ->
                        view.goToForm(button.url, button.type, button.external));
            }
        }

        view.hideLoadingSpinner();
        buttonsLoaded = true;
        view.showFormButtons();
    }

    public final void onLoadButtonsFailed(Throwable e) {
        e.printStackTrace();
        onLoadButtonsError(e);
    }

    public final void onLoadButtonsError(@Nullable Throwable e) {
        view.hideLoadingSpinner();
        // With "" as the default, an empty result means no message, and the view shows its generic
        // title instead.
        String errorMessage = dataManager.getErrorMessage(e, "");
        if (errorMessage.isEmpty()) {
            view.showError(this::onRetryLoadButtons);
        } else {
            view.showError(errorMessage, this::onRetryLoadButtons);
        }
    }

    public final void onRetryLoadButtons() {
        // Dismissed first so the old snackbar does not stay up while the retry runs.
        view.dismissError();
        loadButtons();
    }

    public final void loadButtonsWithSpinner() {
        view.showLoadingSpinner();
        loadButtons();
    }

    /**
     * Subclasses may return false, which makes checkContractState go straight to showFormButtons.
     */
    public boolean isContractNeeded() {
        return true;
    }


    /**
     * Operations the presenter needs from its screen, implemented by ButtonListFragment and its
     * subclasses.
     */
    public interface View {
        void showFormButtons();

        void showConnectContractButton();

        void hideView();

        void showLoadingSpinner();

        void hideLoadingSpinner();

        void showError(Runnable retryRunnable);

        void showError(@NonNull String errorMessage, Runnable retryRunnable);

        void dismissError();

        void addButton(String label, boolean primary, Runnable action);

        void setDefaultText();

        void setDefaultTitle();

        void setIcon();

        void goToForm(@Nullable String url, String type, boolean external);

        void gotoLogin();

        void gotoAddContract();

        boolean containsButton(String label);

        /**
         * An empty string tells the presenter to add no button for that type.
         */
        String getStringForType(String type);
    }
}
