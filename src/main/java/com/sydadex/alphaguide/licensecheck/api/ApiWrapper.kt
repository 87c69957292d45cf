/*
 * Holds a mutable top-level service instance created through ServiceBuilder.
 */
package com.sydadex.alphaguide.licensecheck.api

var eflotteService = ServiceBuilder.buildService()
