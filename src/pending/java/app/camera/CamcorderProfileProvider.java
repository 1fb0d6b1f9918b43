/*
 * Stores a camera id parsed from a string, with a validity flag, plus a profile source built from
 * the camera's resolution quirk; a second constructor stores a view as the source instead.
 */
package app.camera;

import android.view.View;

import base.CameraLog;
import compat.ExtraSupportedQualityQuirk;
import helpers.CameraUtils;
import info.CameraDetails;
import quirks.ProfileResolutionQuirk;
import widget.BindableView;

public final class CamcorderProfileProvider {
    public final Object profileSource;
    public int cameraId;
    public boolean isValid;

    public CamcorderProfileProvider(String cameraIdStr,
                                          CameraDetails cameraInfo) {
        try {
            // For example "3" gives cameraId 3 and isValid true, while "abc" goes to the catch
            // branch.
            cameraId = Integer.parseInt(cameraIdStr);
            isValid = true;
        } catch (NumberFormatException e) {
            CameraLog.warn("Camera2CamcorderProfileProvider",
                    "Camera id is not an integer: " + cameraIdStr
                            + ", unable to create CamcorderProfileProvider");
            isValid = false;
            // A value of -1 marks an id that failed to parse, as opposed to 0 from the view
            // constructor.
            cameraId = -1;
        }
        // Runs after either branch, so profileSource is set even when the id is invalid.
        ProfileResolutionQuirk cameraInfoInternal =
                (ProfileResolutionQuirk) CameraUtils.quirksOf(cameraInfo).get(ProfileResolutionQuirk.class);
        profileSource = new ExtraSupportedQualityQuirk(cameraInfoInternal);
    }

    // Holds a view instead of a quality check; no camera id is attached.
    public CamcorderProfileProvider(BindableView bindableView) {
        isValid = false;
        cameraId = 0;

        // The cast throws ClassCastException if the bindable view is not a View.
        profileSource = (View) bindableView;
    }
}
