package io.emma.android.model.internal

/**
 * Represents the components of an EMMA short-url
 */
class EMMAShortUrl(val id: String,val domain: String,val params: Map<String, String> )
