/*
 * Serializable record of one numbered checklist question and whether it is checked.
 */
package com.sydadex.alphaguide.aladinservice.model

import java.io.Serializable

data class LCVCheckItem (
    val number: Int,
    val question: String,
    val checked: Boolean
) : Serializable
