package com.sydadex.alphaguide.common;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.sydadex.alphaguide.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarBuilder {
    /**
     * Holds only static factories and is never instantiated.
     */
    private SnackbarBuilder() { }


    /**
     * This method makes a short snackbar using AlphaGuide guidelines and returns it
     *
     * @param layout the view that anchors the snackbar at the bottom
     * @param text the text to display
     * @return the snackbar
     */
    @NonNull
    public static Snackbar makeShortSnackbar(@NonNull View layout, @NonNull String text) {
        Snackbar snackbar = Snackbar.make(layout, text, Snackbar.LENGTH_SHORT);
        SnackbarBuilder.styleSnackbar(layout, snackbar, true);

        return snackbar;
    }

    /**
     * This method makes a long snackbar using AlphaGuide guidelines and returns it
     *
     * @param layout the view that anchors the snackbar at the bottom
     * @param resourceId the text to display
     * @return the snackbar
     */
    @NonNull
    public static Snackbar makeLongSnackbar(@NonNull View layout, @StringRes int resourceId) {
        Snackbar snackbar = Snackbar.make(layout, resourceId, Snackbar.LENGTH_LONG);
        SnackbarBuilder.styleSnackbar(layout, snackbar, true);

        return snackbar;
    }

    /**
     * This method makes an indefiniteSnackbar using AlphaGuide guidelines and returns it
     *
     * @param layout the view that anchors the snackbar at the bottom
     * @param text the text to display
     * @param buttonText the text for the snackbar button
     * @return the snackbar
     */
    @NonNull
    public static Snackbar makeIndefiniteSnackbarDismissable(@NonNull View layout, @StringRes int text,
                                                             @StringRes int buttonText,
                                                             @NonNull View.OnClickListener onClick) {
        Snackbar snackbar = Snackbar.make(layout, text, Snackbar.LENGTH_INDEFINITE);

        // The button label is looked up through the anchor view's context before being set.
        SnackbarBuilder.setAction(snackbar, layout.getContext().getString(buttonText), onClick);
        // Tapping anywhere on the snackbar dismisses it. So does tapping the action, as Material
        // Snackbar does by default.
        SnackbarBuilder.styleSnackbar(layout, snackbar, true);

        return snackbar;
    }

    /**
     * This method makes an indefiniteSnackbar using AlphaGuide guidelines and returns it
     *
     * @param layout the view that anchors the snackbar at the bottom
     * @param text the text to display
     * @param buttonText the text for the snackbar button
     * @return the snackbar
     */
    @NonNull
    public static Snackbar makeIndefiniteSnackbarDismissable(@NonNull View layout, @NonNull String text,
                                                             @NonNull String buttonText,
                                                             @NonNull View.OnClickListener onClick) {
        Snackbar snackbar = Snackbar.make(layout, text, Snackbar.LENGTH_INDEFINITE);

        SnackbarBuilder.setAction(snackbar, buttonText, onClick);
        SnackbarBuilder.styleSnackbar(layout, snackbar, true);

        return snackbar;
    }

    /**
     * This method makes a long snackbar using AlphaGuide guidelines and returns it
     *
     * @param layout the view that anchors the snackbar at the bottom
     * @param text the text to display
     * @return the snackbar
     */
    @NonNull
    public static Snackbar makeLongSnackbar(@NonNull View layout, @NonNull String text) {
        Snackbar snackbar = Snackbar.make(layout, text, Snackbar.LENGTH_LONG);
        SnackbarBuilder.styleSnackbar(layout, snackbar, true);

        return snackbar;
    }


    /**
     * This method makes an indefiniteSnackbar using AlphaGuide guidelines and returns it
     *
     * @param layout the view that anchors the snackbar at the bottom
     * @param text the text to display
     * @return the snackbar
     */
    @NonNull
    public static Snackbar makeIndefiniteSnackbar(@NonNull View layout, @NonNull String text) {
        // Touch dismissal is off, so this snackbar stays until dismiss() is called.
        Snackbar snackbar = Snackbar.make(layout, text, Snackbar.LENGTH_INDEFINITE);
        SnackbarBuilder.styleSnackbar(layout, snackbar, false);

        return snackbar;
    }

    /**
     * This method makes an indefiniteSnackbar using AlphaGuide guidelines and returns it
     *
     * @param layout the view that anchors the snackbar at the bottom
     * @param text the text to display
     * @param buttonText the text for the snackbar button
     * @return the snackbar
     */
    @NonNull
    public static Snackbar makeIndefiniteSnackbar(@NonNull View layout, @NonNull String text,
                                                  @NonNull String buttonText,
                                                  @NonNull View.OnClickListener onClick) {
        // Built with touch dismissal off. Only the action button, which Material Snackbar
        // dismisses on click, or dismiss() removes it.
        Snackbar snackbar = SnackbarBuilder.makeIndefiniteSnackbar(layout, text);

        SnackbarBuilder.setAction(snackbar, buttonText, onClick);

        return snackbar;
    }

    /**
     * This method sets an action of a buttonText and its handler in the snackbar
     *
     * @param snackbar the snackbar that will get the action
     * @param action the buttonText to place
     * @param listener the handler
     */
    public static void setAction(@NonNull Snackbar snackbar, @NonNull String action, @NonNull View.OnClickListener listener) {
        snackbar.setAction(action, listener);
    }

    /**
     * This method styles the snackbar according to the AlphaGuide guidelines for components
     *
     * @param layout the view that anchors the snackbar at the bottom
     * @param snackbar the snackbar that will be styled
     * @param dismissOnTouch indicates whether the snackbar will dismiss itself on touch
     */
    public static void styleSnackbar(@NonNull View layout, @NonNull final Snackbar snackbar, boolean dismissOnTouch) {
        // The colour is looked up through the anchor view's context.
        snackbar.setBackgroundTint(layout.getContext().getColor(R.color.Alpha_blue));
        snackbar.setTextColor(Color.WHITE);
        snackbar.setActionTextColor(Color.WHITE);

        // The click listener covers the whole snackbar view, not only its text.
        if (dismissOnTouch)
            snackbar.getView().setOnClickListener(v -> snackbar.dismiss());
    }
}
