package com.sydadex.alphaguide.redesign.composeviews

/**
 * Identifies a text field of a form; the id decides which check [AlphabetTextFieldData] runs.
 */
enum class TextFieldId {
    FIRSTNAME,
    LASTNAME,
    EMAIL,
    PHONE,
    LICENSE_PLATE,
    MODEL_MAKER,
    DATE,
    CONTRACT_NUMBER,
    VEHICLE_NUMBER,
    DEFAULT_TEXT,
    MILEAGE
}
