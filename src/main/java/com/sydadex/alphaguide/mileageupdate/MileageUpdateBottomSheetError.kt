/*
 * Describes a bottom-sheet error through resource ids for its title, body, button text and an
 * optional button icon.
 */
package com.sydadex.alphaguide.mileageupdate

interface MileageUpdateBottomSheetError {
    val title: Int
    val body: Int
    val buttonText: Int
    val buttonIcon: Int?
}
