/*
 * Lists the three fine categories: parking, speeding and other.
 */
package com.sydadex.alphaguide.fines

enum class FineType {
    PARKING,
    SPEEDING,
    OTHER
}
