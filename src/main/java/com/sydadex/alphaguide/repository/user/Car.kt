/*
 * Holds a car's details, copied field by field from the service model.
 */
package com.sydadex.alphaguide.repository.user

import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel

data class Car(
    val model: String = "",
    val registrationNumber: String = "",
    val vinNumber: String = "",
    val brand: String = "",
) {
    constructor(old: MyAlphabetModel.Car) : this(
        model = old.model,
        registrationNumber = old.registrationNumber,
        vinNumber = old.vinNumber,
        brand = old.brand,
    )

    // Prefixes the brand unless the model name already contains it
    fun getDisplayModel(): String {
        // The check is case-sensitive: brand "Foo" with model "Foo 1" stays as is, but model "1"
        // gives "Foo 1".
        return if (model.contains(brand)) {
            model
        } else {
            "$brand $model"
        }
    }
}
