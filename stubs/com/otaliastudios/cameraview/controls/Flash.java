// Stand-in for the CameraView library (com.otaliastudios.cameraview), written for this build: the device's camera
// and video recorder can't run here. Only the members the app calls.
package com.otaliastudios.cameraview.controls;

public enum Flash { OFF, ON, AUTO, TORCH }
