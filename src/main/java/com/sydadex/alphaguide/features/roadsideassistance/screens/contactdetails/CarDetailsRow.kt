/*
 * Row text plus a flag that is false unless set.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

private data class CarDetailsRow(val text: String, val hasInfo: Boolean = false)
