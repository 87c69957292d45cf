/*
 * Maps a QR URI string to a ContractQRVersion by its path segments; any exception thrown while
 * parsing comes back as a failed Result.
 */
package com.sydadex.alphaguide.contract.domain

import android.net.Uri

class GetContractQRVersionNumber {
    operator fun invoke(uriAsString: String): Result<ContractQRVersion> {
        return runCatching {
            val uri = Uri.parse(uriAsString)
            // Segments are matched whole, and this check runs first, so a path holding both
            // segments counts as V1.
            if (uri.pathSegments.contains("qrconnect")) {
                ContractQRVersion.V1
            } else if (uri.pathSegments.contains("connect")) {
                ContractQRVersion.V2
            } else {
                ContractQRVersion.INVALID
            }
        }
    }
}
