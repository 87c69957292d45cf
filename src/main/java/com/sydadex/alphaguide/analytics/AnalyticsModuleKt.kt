/*
 * Declares PRODUCT_NAME, the product name the analytics delegate attaches to events.
 */
@file:JvmName("AnalyticsModuleKt")

package com.sydadex.alphaguide.analytics

const val PRODUCT_NAME = "analytics_module"
