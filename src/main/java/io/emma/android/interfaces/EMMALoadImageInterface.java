/*
 * Callback that receives a loaded image as a non-null Drawable.
 */
package io.emma.android.interfaces;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public interface EMMALoadImageInterface {
    void onLoaded(@NonNull Drawable drawable);
}
