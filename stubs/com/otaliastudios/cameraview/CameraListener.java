// Stand-in for the CameraView library (com.otaliastudios.cameraview), written for this build: the device's camera
// and video recorder can't run here. Only the members the app calls.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onVideoTaken(VideoResult result) {}
}
