/*
 * Two seasons only: summer and winter, no all-season value.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

enum class TyreSeason {
    SUMMER,
    WINTER
}
