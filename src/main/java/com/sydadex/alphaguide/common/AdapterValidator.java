/*
 * Reports whether the item at a given adapter position counts as valid.
 */
package com.sydadex.alphaguide.common;

public interface AdapterValidator {
    boolean isValidItem(int position);
}
