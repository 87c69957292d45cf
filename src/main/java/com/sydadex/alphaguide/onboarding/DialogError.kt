/*
 * Describes an error dialog by three integer values: its title, body and button text.
 */
package com.sydadex.alphaguide.onboarding

interface DialogError {
    val title: Int
    val body: Int
    val buttonText: Int
}
