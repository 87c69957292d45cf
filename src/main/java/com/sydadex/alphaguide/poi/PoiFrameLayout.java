/*
 * Frame layout that reports touch-down and move events to an optional callback and then dispatches
 * them to its children as usual; PoiFragment uses it to tell the presenter the user is handling
 * the map.
 */
package com.sydadex.alphaguide.poi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PoiFrameLayout extends FrameLayout {

    public interface MapInteractionCallback {
        void onMapInteraction();
    }

    @Nullable
    public MapInteractionCallback mapInteractionCallback;

    public PoiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapInteractionCallback(@NonNull MapInteractionCallback callback) {
        this.mapInteractionCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only down and move are reported, and the callback fires before children see the event.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (mapInteractionCallback != null) {
                mapInteractionCallback.onMapInteraction();
            }
        }

        // The superclass result is returned unchanged, so observing never consumes an event.
        return super.dispatchTouchEvent(event);
    }

}
