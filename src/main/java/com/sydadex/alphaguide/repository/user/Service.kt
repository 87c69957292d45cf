/*
 * Holds a service's name, description and service code as a value with read-only fields.
 */
package com.sydadex.alphaguide.repository.user

import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel

data class Service(
    val name:String,
    val description:String,
    val serviceCode:String
){
    /**
     * Builds one from a MyAlphabetModel.Service by copying those same three fields.
     */
    constructor(old:MyAlphabetModel.Service) :this (
        name = old.name,
        description = old.description,
        serviceCode = old.serviceCode
    )
}
