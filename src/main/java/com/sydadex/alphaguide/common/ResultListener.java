package com.sydadex.alphaguide.common;

/**
 * Callback that delivers whatever result was requested.
 */
public interface ResultListener {
    /**
     * The result is untyped, so the receiver must cast it to the type it asked for.
     */
    void onResult(Object resultObject);
}
