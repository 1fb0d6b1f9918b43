/*
 * Scores preview sizes by how near their width, height and aspect ratio are to the wanted size,
 * and crops to the whole wanted rectangle, so the chosen preview is stretched onto it.
 */
package app.camera2;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

/**
 * A size strategy that stretches the preview to fit the view.
 */
public final class ExactSizeStrategy extends SizeStrategy {
    public ExactSizeStrategy() {
    }

    public static float inverseIfSmall(float f) {
        if (f < 1.0f) {
            f = 1.0f / f;
        }
        return f;
    }

    @Override
    public float score(Size size, Size want) {
        if (size.width <= 0 || size.height <= 0) {
            return 0.0f;
        }

        float widthRatio = inverseIfSmall(1.0f * size.width / want.width);
        float heightRatio = inverseIfSmall(1.0f * size.height / want.height);

        float aspectRatio = inverseIfSmall((1.0f * size.width / size.height) / (1.0f * want.width / want.height));

        // Example: 1280x720 against 1920x1080 gives width and height ratios 1.5 and aspect 1, so
        // the score is 1/(1.5*1.5) ≈ 0.444; any aspect mismatch counts cubed.
        float myScore = 1.0f / aspectRatio / aspectRatio / aspectRatio * (1.0f / widthRatio / heightRatio);
        return myScore;
    }

    @Override
    public Rect crop(Size preview, Size want) {
        return new Rect(0, 0, want.width, want.height);
    }
}
