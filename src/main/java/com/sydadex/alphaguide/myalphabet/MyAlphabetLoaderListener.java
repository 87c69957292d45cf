package com.sydadex.alphaguide.myalphabet;

import androidx.annotation.Nullable;

/**
 * Callback for load failures. The message may be null.
 */
public interface MyAlphabetLoaderListener {

    /**
     * Notifies an error.
     *
     * @param statusCode the status code of the failure
     * @param message the error message
     */
    void onLoadFailed(int statusCode, @Nullable String message);
}
