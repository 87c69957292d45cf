/*
 * Builds damage-report user details from a MyAlphabet record, filling only the plate and email.
 */
package com.sydadex.alphaguide.damagereportassisted

import com.sydadex.alphaguide.repository.user.MyAlphabet

fun convertMyAlphabetToDamageReportUserDetailsViewData(myAlphabet: MyAlphabet): DamageReportUserDetailsViewData {
    // Name and phone are always blank. A null contract, null cars, null registration number or
    // empty car list yields an empty plate.
    return DamageReportUserDetailsViewData(
        name = "",
        licensePlate = myAlphabet.activeContract?.cars?.firstOrNull()?.registrationNumber ?: "",
        email = myAlphabet.user.email,
        phoneNumber = "",
    )
}
