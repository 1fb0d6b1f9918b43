package app.camera2;

import android.graphics.Rect;
import android.util.Log;

import se.q_2;

/**
 * A size strategy that scores sizes by how little the scaled preview is cropped.
 */
public final class FillViewStrategy extends SizeStrategy {
    public FillViewStrategy() {
    }

    /**
     * Returns 0 for non-positive s.c or s.d. Values of aspectScore above 1 are replaced by
     * (1/x)^1.1, so they score below 1.
     */
    @Override
    public float score(q_2 s, q_2 want) {
        if (s.c <= 0 || s.d <= 0) {
            return 0.0f;
        }

        q_2 scaled = s.f(want);

        // Penalize upscaling of the preview.
        float aspectScore = 1.0f * scaled.c / s.c;
        if (aspectScore > 1.0f) {
            aspectScore = (float)Math.pow(1.0f / aspectScore, 1.1);
        }

        float scaledWidth = want.c * 1.0f / scaled.c;
        float scaledHeight = want.d * 1.0f / scaled.d;
        // Divides by the cube of the per-axis ratio product. Example: both ratios 0.8 give 0.64,
        // 0.64³ ≈ 0.262, score ≈ 3.8 × aspectScore.
        float myScore = 1.0f / (scaledWidth * scaledHeight) / (scaledWidth * scaledHeight) / (scaledWidth * scaledHeight) * aspectScore;
        return myScore;
    }

    @Override
    public Rect crop(q_2 preview, q_2 want) {
        q_2 scaled = preview.f(want);
        Log.i("i", "Preview: " + preview + "; Scaled: " + scaled + "; Want: " + want);
        // A negative difference makes dx negative, so the Rect starts inside want instead of
        // outside.
        int dx = (scaled.c - want.c) / 2;
        int dy = (scaled.d - want.d) / 2;
        return new Rect(-dx, -dy, scaled.c- dx, scaled.d - dy);
    }

}
