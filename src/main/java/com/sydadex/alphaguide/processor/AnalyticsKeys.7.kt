package com.sydadex.alphaguide.processor

// Analytics events for the Home screen's Nordic tax reporting and roadside
// assistance flows, each with its analytics key and its properties map.
sealed class AnalyticsKeys {
  
  /**
   * Home and its nested classes only group names; every event extends AnalyticsKeys directly, so a
   * `when` over AnalyticsKeys must list each of them.
   */
  sealed class Home {
    
    sealed class NordicsTaxReporting {
      object startFirstView : AnalyticsKeys() {
        override fun analyticsKey(): String {
          // This string is the event's identity, so any change to its spelling reports under a
          // different event name.
          return "nordices_tax_reporting_opened"
        }
        
        override fun properties(): Map<String, String> {
          return emptyMap()
        }
      }
      
      data class reportMileage(val month: String, val year: String, val modification: Boolean) :
        AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "reported_mileage"
        }
        
        override fun properties(): Map<String, String> {
          // Month and year are passed through exactly as given, and the Boolean becomes the text
          // "true" or "false".
          return mapOf("month" to month, "year" to year, "modification" to modification.toString())
        }
      }
      
      data class reportedFuelBenefits(val month: String, val year: String, val modification: Boolean) :
        AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "reported_fuel_benefits"
        }
        
        override fun properties(): Map<String, String> {
          return mapOf("month" to month, "year" to year, "modification" to modification.toString())
        }
      }
      
      data class reportedCongestionTax(val month: String, val year: String, val modification: Boolean) :
        AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "reported_congestion_tax"
        }
        
        override fun properties(): Map<String, String> {
          return mapOf("month" to month, "year" to year, "modification" to modification.toString())
        }
      }
      
      data class displayMileageHistory(val latestMonth: String, val latestYear: String) :
        AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "displayed_mileage_history"
        }
        
        override fun properties(): Map<String, String> {
          // These property keys are camelCase, unlike the snake_case event names.
          return mapOf("latestMonth" to latestMonth, "latestYear" to latestYear)
        }
      }
    }
    
    sealed class RoadsideAssistance {
      /**
       * Events with no properties are singletons, so every report of one shares the same instance
       * and an empty map.
       */
      object startFirstView : AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "roadside_assistance_opened"
        }
        
        override fun properties(): Map<String, String> {
          return emptyMap()
        }
      }
      
      object requestedRSA : AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "roadside_assistance_requested"
        }
        
        override fun properties(): Map<String, String> {
          return emptyMap()
        }
      }
      
      object cancelledRSA : AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "roadside_assistance_cancelled"
        }
        
        override fun properties(): Map<String, String> {
          return emptyMap()
        }
      }
      
      object calledRSA : AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "roadside_assistance_called"
        }
        
        override fun properties(): Map<String, String> {
          return emptyMap()
        }
      }
      
      object displayedRSAHasArrived : AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "roadside_assistance_arrived"
        }
        
        override fun properties(): Map<String, String> {
          return emptyMap()
        }
      }
      
      data class finishedRSA(val NeededRSA: Boolean) : AnalyticsKeys() {
        override fun analyticsKey(): String {
          return "finished_roadside_assistance"
        }
        
        override fun properties(): Map<String, String> {
          // The property key keeps the parameter's capital N, so it must be queried as
          // "NeededRSA".
          return mapOf("NeededRSA" to NeededRSA.toString())
        }
      }
    }
    
  }
  
  
}
