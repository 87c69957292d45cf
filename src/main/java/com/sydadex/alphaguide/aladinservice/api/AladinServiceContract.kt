/*
 * Gives implementing classes access to a shared AladinService instance.
 */
package com.sydadex.alphaguide.aladinservice.api

interface AladinServiceContract {

    val aladinService: AladinService
}
