package com.sydadex.alphaguide.features.roadsideassistance;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sydadex.alphaguide.app";
  public static final String BUILD_TYPE = "release";
}
