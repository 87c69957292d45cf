/*
 * Exposes the user's data as a MyAlphabet for implementers to supply.
 */
package com.sydadex.alphaguide.repository.user

interface UserContract {
    val userData: MyAlphabet
}
