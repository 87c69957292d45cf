package com.sydadex.alphaguide.smartpay.domain

/**
 * Error body of the smart pay endpoints, read with Gson.
 */
data class ShellError(val type: String?)
