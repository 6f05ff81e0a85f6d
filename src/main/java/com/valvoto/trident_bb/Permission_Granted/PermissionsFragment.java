/*
 * isPermissionGranted calls the listener at once when both permissions are already held. Otherwise
 * it asks for both, and the answer arrives in onRequestPermissionsResult, which calls the listener
 * only when every result is granted. A denial ends the flow with no callback, and the listener
 * must be set before either path reaches it.
 */
package com.valvoto.trident_bb.Permission_Granted;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Headless fragment that asks for the camera and the microphone, and tells its listener once both
 * are granted.
 */
public class PermissionsFragment extends Fragment {
    private static final int REQUEST_PERMISSIONS = 101;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private PermissionListner permissionListner;

    public interface PermissionListner {
        void permissionListnerGranted();
    }

    public void setPermissionListner(PermissionListner permissionListner) {
        this.permissionListner = permissionListner;
    }

    public void isPermissionGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole array even when only one permission is missing.
                requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
                return;
            }
        }
        permissionListner.permissionListnerGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to other request codes are ignored here, and so is an empty result array, as
        // when the request is interrupted.
        if (requestCode != REQUEST_PERMISSIONS || grantResults.length == 0)
            return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        }
        permissionListner.permissionListnerGranted();
    }
}
