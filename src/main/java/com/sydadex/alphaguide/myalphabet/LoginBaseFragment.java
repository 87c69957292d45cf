/*
 * A base fragment for login screens that injects its dependencies when attached and shows one long
 * snackbar at a time. Dagger fills the fields through the application component, while the
 * settings repository comes lazily from Koin and is first resolved when logout is reported.
 * Subclasses call showSnackBarMessage and onLoggedOut, and these are the only paths into the
 * snackbar and settings code.
 */
package com.sydadex.alphaguide.myalphabet;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.AlphaGuideApplication;
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment;
import com.sydadex.alphaguide.common.SnackbarBuilder;
import com.sydadex.alphaguide.redesign.settings.SettingsRepository;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class LoginBaseFragment extends AlphaBarConfiguratorFragment {

    @Nullable
    private Snackbar snackbar;
    /**
     * Lazy, so Koin resolves the repository on the first getValue call, not when the fragment is
     * constructed.
     */
    private Lazy<SettingsRepository> settingsRepository = KoinJavaComponent.inject(SettingsRepository.class);

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach so that injected members are already set for
        // anything the superclass does on attach.
        injectDependencies();
        super.onAttach(context);
    }

    private void injectDependencies() {
        AlphaGuideApplication.Companion.getApplicationComponent().inject(this);
    }

    protected void onLoggedOut() {
        settingsRepository.getValue().onLoggedOut();
    }

    void showSnackBarMessage(String message) {
        showSnackBar(message);
    }

    private void showSnackBar(String message) {
        // Without a view there is nothing to anchor the snackbar to, so the message is dropped
        // rather than queued.
        if (getView() == null) {
            return;
        }

        // Dismisses the earlier snackbar first, so that at most one message from this fragment is
        // on screen.
        dismissSnackBar();

        snackbar = SnackbarBuilder.makeLongSnackbar(getView(), message);
        snackbar.show();
    }

    private void dismissSnackBar() {
        if (snackbar != null)
            snackbar.dismiss();
    }
}
