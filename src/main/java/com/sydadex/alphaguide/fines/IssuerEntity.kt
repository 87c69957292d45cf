/*
 * Value type pairing an id with a name, and equality compares both fields.
 */
package com.sydadex.alphaguide.fines

data class IssuerEntity (val id: String, val name: String)
