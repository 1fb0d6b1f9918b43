package app.camera2;

import android.graphics.Rect;

import se.q_2;

/**
 * A size strategy that stretches the preview to fit the view.
 */
public final class ExactSizeStrategy extends SizeStrategy {
    public ExactSizeStrategy() {
    }

    /**
     * Folds ratios below 1 onto their reciprocal, so 0.5 and 2 both become 2; 0 yields Infinity.
     */
    public static float inverseIfSmall(float f) {
        if (f < 1.0f) {
            f = 1.0f / f;
        }
        return f;
    }

    @Override
    public float score(q_2 size, q_2 want) {
        if (size.c <= 0 || size.d <= 0) {
            return 0.0f;
        }

        float widthRatio = inverseIfSmall(1.0f * size.c / want.c);
        float heightRatio = inverseIfSmall(1.0f * size.d / want.d);

        float aspectRatio = inverseIfSmall((1.0f * size.c / size.d) / (1.0f * want.c / want.d));

        // Each factor is at least 1, so the score is at most 1, reached when size equals want.
        float myScore = 1.0f / aspectRatio / aspectRatio / aspectRatio * (1.0f / widthRatio / heightRatio);
        return myScore;
    }

    @Override
    public Rect crop(q_2 preview, q_2 want) {
        // Ignores preview and returns the whole want area, so the preview is stretched rather than
        // cropped.
        return new Rect(0, 0, want.c, want.d);
    }
}
