/*
 * Pairs a user with contracts; activeContract is the first, null if none exist.
 */
package com.sydadex.alphaguide.repository.user

data class MyAlphabet(
    val user: User,
    val contracts: List<Contract>? = null,
) {
    val activeContract: Contract?
        get() = contracts?.firstOrNull()
}
