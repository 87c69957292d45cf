/*
 * Builds and shows AlertDialogs with a title, a message, a positive button and an optional
 * negative button. Each other overload resolves its labels, with string resource ids turned into
 * strings by getString, and delegates to the eight-argument confirm, which creates the dialog,
 * shows it and restyles the message text. The positive button runs its listener after dismissing;
 * the negative button exists only when its label is non-null and runs its listener only when one
 * is given. Closing by back press or an outside tap runs no listener.
 */
package com.sydadex.alphaguide.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.sydadex.alphaguide.R;

public class ConfirmDialogue {

    /**
     * Handle ConfirmDialogue MODAL interaction
     */
    public static AlertDialog confirm(Context context,
                                      String title,
                                      String message,
                                      final ConfirmDialogueListener listener) {
        // The OK and Cancel labels come from the platform's android.R strings; Cancel only closes
        // the dialog because no negative listener is passed.
        return confirm(
                context,
                title, message,
                getString(context, android.R.string.ok),
                getString(context, android.R.string.cancel),
                listener,
                null, true);
    }

    /**
     * Shows a confirm dialogue with only a single button
     */
    public static AlertDialog confirmSingleOption(Context context,
                                                  String title,
                                                  String message,
                                                  final ConfirmDialogueListener listener) {
        // A null negative label makes the main confirm skip the negative button, leaving OK as the
        // only button.
        return confirm(
                context,
                title, message,
                getString(context, android.R.string.ok),
                null,
                listener,
                null, true);
    }

    public static AlertDialog confirm(Context context,
                                      String title,
                                      String message,
                                      final ConfirmDialogueListener listener,
                                      @Nullable final ConfirmDialogueListener negativeButtonListener) {
        return confirm(
                context,
                title, message,
                getString(context, android.R.string.ok),
                getString(context, android.R.string.cancel),
                listener,
                negativeButtonListener, true);
    }

    /**
     * Each resource id goes through getString, so a negativeButton of 0 yields null and drops the
     * negative button, and 0 for the title or message gives a null title or message.
     */
    public static AlertDialog confirm(@NonNull Context context,
                                      @StringRes int title,
                                      @StringRes int message,
                                      @StringRes int positiveButton,
                                      @StringRes int negativeButton,
                                      @NonNull final ConfirmDialogueListener listener) {
        return confirm(
                context,
                getString(context, title),
                getString(context, message),
                getString(context, positiveButton),
                getString(context, negativeButton),
                listener,
                null, true);
    }

    /**
     * Handle ConfirmDialogue MODAL interaction with option to set
     * labels of the buttons
     * @param positiveButton label for the positive button
     * @param negativeButton label for the negative button (optional)
     */
    public static AlertDialog confirm(Context context,
                                      String title,
                                      String message,
                                      String positiveButton,
                                      String negativeButton,
                                      final ConfirmDialogueListener listener,
                                      @Nullable final ConfirmDialogueListener negativeButtonListener,
                                      boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButton, (clickedDialog, which)-> {
            // The dialog is dismissed before the listener runs; the listener must be non-null or
            // the click throws a NullPointerException.
            clickedDialog.dismiss();
            listener.onDialogueDismissed();
        });
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, (clickedDialog, which)-> {
                // Uses cancel() rather than dismiss(); no cancel listener is set, so only
                // negativeButtonListener, if given, reacts.
                clickedDialog.cancel();
                if (negativeButtonListener != null) {
                    negativeButtonListener.onDialogueDismissed();
                }
            });
        }
        // Builders are cancelable by default, so only the false case needs a call; back press and
        // outside taps then no longer close the dialog.
        if (!cancelable) {
            builder.setCancelable(false);
        }
        AlertDialog dialog = builder.create();
        dialog.show();

        // Looked up only after show(), because the dialog's message view is not created before it
        // is shown.
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setTextColor(context.getResources().getColor(R.color.Alpha_medium_grey));
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.sans_pro_light));
        return dialog;
    }

    public static AlertDialog confirm(Context context,
                                      int title,
                                      int message,
                                     ConfirmDialogueListener listener) {
        return confirm(context, getString(context, title),
                getString(context, message),
                listener,
                null);
    }

    /**
     * Resource id 0 means "none" and maps to null, e.g. a negativeButton of 0 becomes a null label
     * and the dialog gets no negative button.
     */
    public static String getString(Context context, int id) {
        if (id == 0) {
            return null;
        } else {
            return context.getString(id);
        }
    }

    public static AlertDialog confirm(Context context,
                                      int title,
                                      int message,
                                      int positiveButton,
                                      int negativeButton,
                                      ConfirmDialogueListener listener,
                                      @Nullable final ConfirmDialogueListener negativeButtonListener) {
        return confirm(context, getString(context, title),
                getString(context, message),
                getString(context, positiveButton),
                getString(context, negativeButton),
                listener,
                negativeButtonListener, true);
    }


    /**
     * Same as the main confirm but not cancelable, so the dialog can be closed only through its
     * buttons.
     */
    public static AlertDialog uncancelable(Context context,
                                      String title,
                                      String message,
                                      String posButton,
                                      @Nullable String negButton,
                                           ConfirmDialogueListener listener,
                                           @Nullable final ConfirmDialogueListener negativeButtonListener) {
        return confirm(context, title,message, posButton, negButton, listener, negativeButtonListener, false);
    }

    /**
     * Called after a button has closed the dialog.
     */
    public interface ConfirmDialogueListener {
        void onDialogueDismissed();
    }
}
