/*
 * Maps raw fines into entities. The basic mapping copies the core fields and converts the
 * offense-type text into a FineType. The details mapping wraps that result and adds the paid flag,
 * the payment flag and the document ids. Fields that mapRawToFine does not pass take FineEntity's
 * defaults.
 */
package com.sydadex.alphaguide.fines

fun String.toFineType(): FineType {
    // Matching is exact and lowercase, so "Parking" or any unknown value becomes OTHER.
    return when (this) {
        "parking" -> FineType.PARKING
        "speeding" -> FineType.SPEEDING
        else -> FineType.OTHER
    }
}

fun mapRawToFineList(rawList: List<FineRaw>): List<FineEntity> {
    return rawList.map(::mapRawToFine)
}

fun mapRawToFine(rawFine: FineRaw): FineEntity {
    return FineEntity(
        offenseDate = rawFine.dateOffense,
        dueDate = rawFine.dueDate,
        type = rawFine.offenseType.toFineType(),
        id = rawFine.id,
        referenceNr = rawFine.reference,
        cost = rawFine.amount,
        currency = rawFine.currency,
        hasReminder = rawFine.reminderNotice,
        description = rawFine.description
    )
}

fun mapRawToFineDetails(rawFine: FineRaw): FineDetailsEntity {
    return FineDetailsEntity(
        fine = mapRawToFine(rawFine),
        isPaid = rawFine.paid,
        hasPaymentEnabled = rawFine.directPaymentEnabled,
        historyIds = rawFine.documents.map { it.id }
    )
}
