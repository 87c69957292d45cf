package com.sydadex.alphaguide.features.appointmentbooking;

public final class BuildConfig {
    /**
     * Whether the module is compiled as a debug build.
     */
    public static final boolean DEBUG = false;

    /**
     * The application package name used by the module build.
     */
    public static final String APPLICATION_ID = "com.sydadex.alphaguide.app";

    /**
     * The build type associated with this compilation unit.
     */
    public static final String BUILD_TYPE = "release";
}
