/*
 * Static helper that makes a DamageReportLightModule with its public constructor. The private
 * constructor stops anyone creating the helper itself.
 */
package com.sydadex.alphaguide.damagereportlight;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DamageReportLightModule_Proxy {
  private DamageReportLightModule_Proxy() {
  }

  public static DamageReportLightModule newInstance() {
    return new DamageReportLightModule();
  }
}
