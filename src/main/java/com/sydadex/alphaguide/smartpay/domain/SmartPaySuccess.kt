/*
 * A single marker value that signals an operation succeeded without returning data.
 */
package com.sydadex.alphaguide.smartpay.domain

object SmartPaySuccess
