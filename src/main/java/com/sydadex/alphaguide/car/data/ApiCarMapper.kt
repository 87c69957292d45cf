/*
 * Converts between the stored CarEntity row and the Car model in both directions.
 */
package com.sydadex.alphaguide.car.data

import com.sydadex.alphaguide.car.Car

fun com.sydadex.alphaguide.car.data.CarEntity.toDomainModel(): Car {
    return Car(
        make = this.make,
        licenseNumber = this.licenseNumber,
        _odometer = this.odometer,
        vinNumber = this.vinNumber,
        isFromContract = this.isFromContract
    )
}

/**
 * Null text fields are stored as empty strings, and a null or empty odometer becomes "0", so "" is
 * saved as "0" while "1200" is kept.
 */
fun Car.toEntityModel(): com.sydadex.alphaguide.car.data.CarEntity {
    return com.sydadex.alphaguide.car.data.CarEntity(
        licenseNumber = this.licenseNumber ?: "",
        odometer = (this.odometer ?: "").ifEmpty { "0" },
        make = this.make ?: "",
        vinNumber = this.vinNumber ?: "",
        isFromContract = this.isFromContract
    )
}
