package com.sydadex.alphaguide.contract.domain

/** Which connect flow a scanned contract QR code belongs to. */
enum class ContractQRVersion {
    V1,
    V2,
    INVALID
}
