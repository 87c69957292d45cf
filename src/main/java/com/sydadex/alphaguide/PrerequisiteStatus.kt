package com.sydadex.alphaguide

/**
 * Result of checking whether a scanned contract QR code may be connected in the current market
 * (QRConnectionPrerequisiteChecker).
 */
enum class PrerequisiteStatus {
    OK,
    WRONG_MARKET,
    WRONG_MARKET_CONTRACT_PRESENT,
    GENERAL_ERROR,
}
