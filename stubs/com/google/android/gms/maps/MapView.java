// Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build: the real
// library draws nothing and never calls back without Play services on a device. Only the members the app calls.
// A plain view that draws its GoogleMap's markers on a land-coloured ground (no tiles), with the camera's
// centre in the middle; taps go to the map's listeners. getMapAsync hands the map over on the main looper.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint pin = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
        pin.setColor(Color.rgb(0xD0, 0x30, 0x30));
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onLowMemory() {}

    public void onSaveInstanceState(Bundle outState) {}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas, pin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY());
            performClick();
        }
        return true;
    }
}
