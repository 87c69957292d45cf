package com.sydadex.alphaguide.utils;

import androidx.annotation.Nullable;

/**
 * Interface/Listener used to signalize that some data has been received & processed
 */
public interface DataLoadedListener {
    void onDataLoaded(Object data);
    /**
     * The error may be null, so handlers cannot count on having a throwable.
     */
    void onDataError(Object data, @Nullable Throwable error);
}
