// Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build: the real
// library draws nothing and never calls back without Play services on a device. Only the members the app calls.
// The map of one MapView: the camera (Web Mercator, 256 px tiles times the screen density at zoom 0), the
// markers it draws, and the listeners. Camera moves take effect at once; the move and idle listeners and
// an animation's callback are called on the main looper afterwards, as on a device. A tap on a marker's
// image calls the marker click listener; a tap elsewhere calls the map click listener with that point.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMapClickListener { void onMapClick(LatLng point); }

    public interface OnCameraIdleListener { void onCameraIdle(); }

    public interface OnCameraMoveListener { void onCameraMove(); }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClick;
    private OnMapClickListener onMapClick;
    private OnCameraIdleListener onCameraIdle;
    private OnCameraMoveListener onCameraMove;

    GoogleMap(MapView view) { this.view = view; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, m -> view.invalidate(), m -> { markers.remove(m); view.invalidate(); });
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() { markers.clear(); view.invalidate(); }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) { animateCamera(update, 0, null); }

    public void animateCamera(CameraUpdate update) { animateCamera(update, 0, null); }

    /**
     * The duration is ignored, and onCancel is never called because no later move can interrupt
     * this one. On a device, the camera moves over the duration, and a newer move cancels the
     * animation.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update.move.apply(this);
        view.invalidate();
        main.post(() -> {
            if (onCameraMove != null) onCameraMove.onCameraMove();
            if (callback != null) callback.onFinish();
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        });
    }

    public Projection getProjection() { return new Projection(this); }

    public UiSettings getUiSettings() { return uiSettings; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * Only the flag is stored: no location dot is drawn and no permission is checked. On a device,
     * enabling it without a location permission throws SecurityException.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClick = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { onMapClick = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdle = listener; }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) { onCameraMove = listener; }

    // ---- projection: normalised Web Mercator x, y in [0, 1)
    private static double x(LatLng p) { return (p.longitude + 180) / 360; }

    private static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static LatLng at(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private double world(float zoom) { return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom); }

    int width() { return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels; }

    int height() { return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels; }

    private double[] toScreen(LatLng p) {
        double w = world(camera.zoom);
        return new double[]{width() / 2.0 + (x(p) - x(camera.target)) * w, height() / 2.0 + (y(p) - y(camera.target)) * w};
    }

    private LatLng fromScreen(double sx, double sy) {
        double w = world(camera.zoom);
        return at(x(camera.target) + (sx - width() / 2.0) / w, y(camera.target) + (sy - height() / 2.0) / w);
    }

    LatLngBounds visibleBounds() {
        return new LatLngBounds.Builder().include(fromScreen(0, height())).include(fromScreen(width(), 0)).build();
    }

    CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        double dx = x(bounds.northeast) - x(bounds.southwest), dy = y(bounds.southwest) - y(bounds.northeast);
        if (dx < 0) dx += 1;
        double room = Math.min(Math.max(1, width - 2 * padding) / Math.max(dx, 1e-9),
                Math.max(1, height - 2 * padding) / Math.max(dy, 1e-9));
        float zoom = (float) Math.max(2, Math.min(21, Math.log(room / world(0)) / Math.log(2)));
        return new CameraPosition(at(x(bounds.southwest) + dx / 2, (y(bounds.northeast) + y(bounds.southwest)) / 2), zoom);
    }

    // ---- drawing and taps (called by MapView)
    private Drawable image(Marker m) {
        BitmapDescriptor icon = m.getIcon();
        if (icon != null && icon.getBitmap() != null) return new BitmapDrawable(view.getResources(), icon.getBitmap());
        if (icon != null && icon.getResourceId() != 0) return view.getContext().getDrawable(icon.getResourceId());
        return null;
    }

    private Rect bounds(Marker m, Drawable d) {
        int side = (int) (32 * view.getResources().getDisplayMetrics().density);
        int w = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : side;
        int h = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : side;
        double[] s = toScreen(m.getPosition());
        return new Rect((int) s[0] - w / 2, (int) s[1] - h, (int) s[0] + w - w / 2, (int) s[1]);
    }

    private List<Marker> byZIndex() {
        List<Marker> sorted = new ArrayList<>(markers);
        sorted.sort(Comparator.comparingDouble(Marker::getZIndex));
        return sorted;
    }

    void draw(Canvas canvas, Paint pin) {
        for (Marker m : byZIndex()) {
            Drawable d = image(m);
            Rect r = bounds(m, d);
            if (d != null) {
                d.setBounds(r);
                d.draw(canvas);
            } else {
                canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), r.width() / 2f, pin);
            }
        }
    }

    void tap(float sx, float sy) {
        List<Marker> sorted = byZIndex();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Marker m = sorted.get(i);
            if (bounds(m, image(m)).contains((int) sx, (int) sy)) {
                // The listener's answer is ignored. On a device, a false answer lets the map
                // centre on the marker and open its info window.
                if (onMarkerClick != null) onMarkerClick.onMarkerClick(m);
                return;
            }
        }
        if (onMapClick != null) onMapClick.onMapClick(fromScreen(sx, sy));
    }
}
