/*
 * Callback reporting either a finished logout or an error described by a string.
 */
package com.sydadex.alphaguide.settings;

public interface AccountCallback {

    void onLoggedOut();
    void onError(String error);
}
