/*
 * Form field that can show a chosen bitmap and remove it again.
 */
package com.sydadex.alphaguide.forms.item;

import android.graphics.Bitmap;

public interface FormItemImage extends FormItem {

    void showImage(final Bitmap image);
    void removeImage();
}
