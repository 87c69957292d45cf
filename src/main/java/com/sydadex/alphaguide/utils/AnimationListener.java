package com.sydadex.alphaguide.utils;

import android.view.animation.Animation;

/**
 * {@link Animation.AnimationListener} whose callbacks default to doing nothing, so callers
 * override only the ones they need.
 */
public interface AnimationListener extends Animation.AnimationListener {

    @Override
    default void onAnimationStart(Animation animation) {
    }

    @Override
    default void onAnimationEnd(Animation animation) {
    }

    @Override
    default void onAnimationRepeat(Animation animation) {
    }
}
