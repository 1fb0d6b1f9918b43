/*
 * Holds a min/max zoom ratio range and, after computeLinearZoom, a zoom ratio of 1.0 with its
 * linear position in that range.
 */
package app.camera;

import app.callbacks2.ZoomValues;

/**
 * Zoom ratio and the matching linear zoom within a min/max ratio range.
 */
public final class ZoomRatioState implements ZoomValues {
    public float linearZoom;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public float zoomRatio;

    public ZoomRatioState(float f, float f2) {
        this.maxZoomRatio = f;
        this.minZoomRatio = f2;
    }

    public final void computeLinearZoom() {
        if (!(1.0f > this.maxZoomRatio) && !(1.0f < this.minZoomRatio)) {
            this.zoomRatio = 1.0f;
            // Linear zoom is (1 - 1/min) / (1/max - 1/min); for min 0.5 and max 4 this gives -1 /
            // -1.75, about 0.571, and equal bounds give 0.
            this.linearZoom = this.maxZoomRatio == this.minZoomRatio ? 0.0f : 1.0f == this.maxZoomRatio ? 1.0f : 1.0f == this.minZoomRatio ? 0.0f : (1.0f - (1.0f / this.minZoomRatio)) / ((1.0f / this.maxZoomRatio) - (1.0f / this.minZoomRatio));
            return;
        }
        throw new IllegalArgumentException("Requested zoomRatio " + 1.0f + " is not within valid range [" + this.minZoomRatio + " , " + this.maxZoomRatio + "]");
    }
}
