package app.camera2;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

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
    public float score(Size s, Size want) {
        if (s.width <= 0 || s.height <= 0) {
            return 0.0f;
        }

        Size scaled = s.scaleCrop(want);

        // Penalize upscaling of the preview.
        float aspectScore = 1.0f * scaled.width / s.width;
        if (aspectScore > 1.0f) {
            aspectScore = (float)Math.pow(1.0f / aspectScore, 1.1);
        }

        float scaledWidth = scaled.width * 1.0f / want.width;
        float scaledHeight = scaled.height * 1.0f / want.height;
        // Divides by the cube of the per-axis ratio product. Example: both ratios 1.25 give 1.5625,
        // 1.5625³ ≈ 3.81, score ≈ 0.262 × aspectScore.
        float myScore = 1.0f / (scaledWidth * scaledHeight) / (scaledWidth * scaledHeight) / (scaledWidth * scaledHeight) * aspectScore;
        return myScore;
    }

    @Override
    public Rect crop(Size preview, Size want) {
        Size scaled = preview.scaleCrop(want);
        Log.i("i", "Preview: " + preview + "; Scaled: " + scaled + "; Want: " + want);
        // A negative difference makes dx negative, so the Rect starts inside want instead of
        // outside.
        int dx = (scaled.width - want.width) / 2;
        int dy = (scaled.height - want.height) / 2;
        return new Rect(-dx, -dy, scaled.width- dx, scaled.height - dy);
    }

}
