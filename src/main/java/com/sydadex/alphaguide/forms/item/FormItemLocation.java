/*
 * Lets other code replace the text that a location field shows.
 */
package com.sydadex.alphaguide.forms.item;

public interface FormItemLocation {
    void setText(String text);
}
