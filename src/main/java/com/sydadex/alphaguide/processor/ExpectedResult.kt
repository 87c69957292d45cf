/*
 * Models analytics events as a sealed hierarchy in which each concrete result supplies an event
 * key and a string-to-string property map, so any result can be logged through the base type. The
 * nested sealed classes only group results by name, and only the objects and data classes inside
 * them extend ExpectedResult.
 */
package com.sydadex.alphaguide.processor

sealed class ExpectedResult {

    abstract val analyticsKey: String

    abstract val properties: Map<String, String>

    sealed class Events {
        sealed class Genaral {
            sealed class AppLaunch { 
                object load : ExpectedResult() {
                    override val analyticsKey: String
                      get() = "app_loaded"

                    override val properties: Map<String, String>
                      get() = mutableMapOf<String, String>()
                  }
                  data class MarketSelection(val selectedMarket: String, val isContractConnected: Boolean) : ExpectedResult() {
                    override val analyticsKey: String
                      get() = "market_selected_event"

                    /**
                     * The Boolean is stored as text, so isContractConnected = true becomes
                     * "isContractConnected" to "true". Both getters build a new map on every read.
                     */
                    override val properties: Map<String, String>
                      get() = mutableMapOf("selectedMarket" to selectedMarket, "isContractConnected" to isContractConnected.toString())
                  }
            }
        }
    }
    
    sealed class View {
        sealed class Onboarding {
            sealed class Intro {
            }
        }
    }
}
