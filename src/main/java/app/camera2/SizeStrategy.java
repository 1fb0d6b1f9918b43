/*
 * Scores candidate preview sizes against a wanted size and computes their crop rectangle.
 */
package app.camera2;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

public abstract class SizeStrategy {
    public abstract float score(Size size, Size want);

    public abstract Rect crop(Size preview, Size want);
}
