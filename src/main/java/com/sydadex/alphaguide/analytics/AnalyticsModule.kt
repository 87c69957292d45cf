/*
 * Keeps one shared analytics service and a delegate that wraps it with PRODUCT_NAME. Both default
 * to AnalyticsService until setup replaces them and sets isSetup.
 */
package com.sydadex.alphaguide.analytics

import com.sydadex.alphaguide.analytics.implementation.AnalyticsService

class AnalyticsModule {
    companion object {
        var service: AnalyticsServiceContract = AnalyticsService()
        var analyticsDelegate: AnalyticsServiceModuleDelegate = AnalyticsServiceModuleDelegate(
            analyticsServiceContract = service,
            productName = PRODUCT_NAME,
        )

        var isSetup = false

        fun setup(service: AnalyticsServiceContract) {
            this.service = service
            // The delegate keeps its own service reference, so it must be rebuilt here or it would
            // go on calling the old service.
            analyticsDelegate = AnalyticsServiceModuleDelegate(
                analyticsServiceContract = this.service,
                productName = PRODUCT_NAME,
            )
            this.isSetup = true
        }
    }
}
