package com.sydadex.alphaguide.onboarding.contract

/**
 * Identifies a field of the connect-contract form, one per AddContractScheme value.
 */
enum class ConnectContractFormFieldId {
    VIN,
    DATE,
    BUSINESS,
    LICENSE_NUMBER,
    CONTRACT,
    QR,
}
