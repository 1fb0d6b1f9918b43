/*
 * Computes a landscape preview size from the largest display that is on, capped at 1920x1080
 * unless the PreviewSizeQuirk's provider offers a larger one, and caches it. getInstance lazily
 * builds one shared provider, and getSize computes only on its first call.
 */
package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

import app.compat.PreviewSizeQuirk;
import app.quirks.MaxSizeProvider;

/**
 * Works out and caches the preview size from the largest display that is on.
 */
public final class DisplaySizeProvider {
    public static volatile DisplaySizeProvider instance;
    public static final Size FALLBACK_SIZE = new Size(1920, 1080);
    public static final Object LOCK = new Object();
    public volatile Size cachedSize = null;
    public final DisplayManager displayManager;
    public final PreviewSizeQuirk resolutionSelector;

    public DisplaySizeProvider(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        this.displayManager = displayManager;
        this.resolutionSelector = new PreviewSizeQuirk();
    }

    public final Size computeSize() {
        Point point = new Point();
        pickDisplay().getRealSize(point);
        // Width is always the longer side, so a 1080x2400 portrait display yields 2400x1080.
        Size size = point.x > point.y ? new Size(point.x, point.y) : new Size(point.y, point.x);
        // The comparison is by area: 2400x1080 is 2,592,000 pixels, above 2,073,600, so it becomes
        // 1920x1080.
        if (size.getWidth() * size.getHeight() > FALLBACK_SIZE.getWidth() * FALLBACK_SIZE.getHeight()) {
            size = FALLBACK_SIZE;
        }
        MaxSizeProvider sizeProvider = this.resolutionSelector.sizeProvider;
        if (sizeProvider != null) {
            Size specifiedResolution = sizeProvider.getSize(1);
            // The provider's size wins only when its area exceeds the current one; a null size
            // leaves the current one unchanged.
            if (specifiedResolution != null && specifiedResolution.getWidth() * specifiedResolution.getHeight() > size.getWidth() * size.getHeight()) {
                size = specifiedResolution;
            }
        }
        return size;
    }

    /**
     * Double-checked locking on the volatile field; the first caller's Context builds the only
     * instance, and Contexts passed later are ignored.
     */
    public static DisplaySizeProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DisplaySizeProvider(context);
                }
            }
        }
        return instance;
    }

    public final Display pickDisplay() {
        Display[] displays = this.displayManager.getDisplays();
        if (displays.length == 1) {
            return displays[0];
        }
        Display display = null;
        // Starting below zero lets a display that is on but reports zero area still be chosen.
        int i = -1;
        for (Display display2 : displays) {
            // Skip displays that are switched off.
            if (display2.getState() != 1) {
                Point point = new Point();
                display2.getRealSize(point);
                int i2 = point.x;
                int i3 = point.y;
                if (i2 * i3 > i) {
                    i = i2 * i3;
                    display = display2;
                }
            }
        }
        if (display != null) {
            return display;
        }
        // Reached when there are no displays at all or every one of them is off.
        throw new IllegalArgumentException("No display can be found from the input display manager!");
    }

    /**
     * There is no lock here: concurrent first calls may each compute and store a size, and later
     * calls return whichever was stored last.
     */
    public final Size getSize() {
        if (this.cachedSize != null) {
            return this.cachedSize;
        }
        this.cachedSize = computeSize();
        return this.cachedSize;
    }
}
