/*
 * Holds grid layout constants: a span count, a LARGE marker and a ratio.
 */
package com.sydadex.alphaguide.home.recyclerview;

public class HomeGridAdapter
{
    public static final int NUM_SPANS = 6;
    public static final int LARGE = 0;
    public static final float LARGE_RATIO = 0.3802817f;
}
