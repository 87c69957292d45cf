package com.sydadex.alphaguide.analytics

/**
 * A service is itself a plugin, so it takes every plugin call plus registration.
 */
interface AnalyticsServiceContract : AnalyticsPluginContract {
    /**
     * Adds a new plugin to the list of plugins used to track events.
     */
    fun registerPlugin(plugin: AnalyticsPluginContract)

    /**
     * Removes an existing plugin from the list of plugins.
     */
    @Suppress("unused")
    fun unregisterPlugin(plugin: AnalyticsPluginContract)

    /**
     * Clears the list of registered plugins.
     */
    fun clearAllPlugins()
}
