/*
 * Groups the contact step's state; a no-argument instance starts empty with Dutch selected.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

/**
 * selectedLanguage defaults to languages.first(), so an empty languages list throws
 * NoSuchElementException.
 */
data class ContactDetailsScreenData(
    val contactDetails: ContactDetails = ContactDetails(),
    val carDetails: CarDetails = CarDetails(),
    val languages: List<Language> = getLanguages(),
    val selectedLanguage: Language = languages.first()
)

/**
 * The order matters because the first entry is the default selection.
 */
fun getLanguages(): List<Language> {
    return listOf(
        Language("Dutch"),
        Language("German"),
        Language("English")
    )
}
