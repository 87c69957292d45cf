/*
 * Creates ServiceBookingModule instances through a public static method; the private constructor
 * prevents instances of the proxy itself.
 */
package com.sydadex.alphaguide.servicebooking;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ServiceBookingModule_Proxy {
  private ServiceBookingModule_Proxy() {
  }

  public static ServiceBookingModule newInstance() {
    return new ServiceBookingModule();
  }
}
