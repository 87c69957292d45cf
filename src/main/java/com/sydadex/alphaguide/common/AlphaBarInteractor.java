/*
 * Lets a host apply a given bar config, or choose one for a fragment class.
 */
package com.sydadex.alphaguide.common;

public interface AlphaBarInteractor {
    void configureAlphaBar(AlphaBarConfig alphaBarConfig);
    void configureForFragment(Class<?> c);
}
