package com.sydadex.alphaguide.myalphabet

/**
 * Ways a user can identify a contract when connecting it; each market offers its own list
 * (GetContractSchemeUseCase).
 */
enum class AddContractScheme {
    VIN,
    DATE,
    BUSINESS,
    LICENSE_NUMBER,
    CONTRACT,
    QR
}
