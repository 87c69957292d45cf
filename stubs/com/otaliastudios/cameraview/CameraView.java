// Stand-in for the CameraView library (com.otaliastudios.cameraview), written for this build: the device's camera
// and video recorder can't run here. Only the members the app calls.
// The camera opens when a lifecycle owner is set (the app does so once the CAMERA permission is granted) and
// shows a plain dark preview. A video snapshot records from takeVideoSnapshot to stopVideo: it writes a small
// MP4 file (an ISO "ftyp" box and an empty "mdat" box whose size tells the seconds recorded) and then calls
// each listener's onVideoTaken on the main looper. Without an open camera nothing is recorded.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private Flash flash = Flash.OFF;
    private boolean open;
    private File recording;
    private long recordingSince;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
    }

    public Flash getFlash() { return flash; }

    public void setFlash(Flash flash) { this.flash = flash; }

    public void setLifecycleOwner(LifecycleOwner owner) { open = owner != null; }

    public void addCameraListener(CameraListener listener) { listeners.add(listener); }

    public void takeVideoSnapshot(File file) {
        if (!open) return;
        recording = file;
        recordingSince = SystemClock.uptimeMillis();
    }

    public void stopVideo() {
        File file = recording;
        if (file == null) return;
        recording = null;
        long seconds = (SystemClock.uptimeMillis() - recordingSince) / 1000;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ByteBuffer.allocate(32).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                    .put("isommp41".getBytes(StandardCharsets.US_ASCII)).putInt(8 + (int) seconds)
                    .put("mdat".getBytes(StandardCharsets.US_ASCII)).array());
            out.write(new byte[(int) seconds]);
        } catch (IOException e) {
            throw new IllegalStateException("The video can't be written", e);
        }
        VideoResult result = new VideoResult();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraListener listener : listeners) listener.onVideoTaken(result);
        });
    }
}
