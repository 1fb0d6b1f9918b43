/*
 * Scores preview sizes after scaling each with scaleFit to the wanted size, rewarding coverage of
 * the wanted area and penalizing upscaling; crop centres that scaled size on the wanted rectangle.
 */
package app.camera2;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

/**
 * A size strategy that scores sizes by how closely the scaled preview covers the wanted size.
 */
public final class FitToViewStrategy extends SizeStrategy {
    public FitToViewStrategy() {
    }

    @Override
    public float score(Size s, Size want) {
        if (s.width <= 0 || s.height <= 0) {
            return 0.0f;
        }

        Size scaled = s.scaleFit(want);

        // Penalize upscaling of the preview.
        float aspectScore = 1.0f * scaled.width / s.width;
        if (aspectScore > 1.0f) {
            aspectScore = (float)Math.pow(1.0f / aspectScore, 1.1);
        }

        float scaledWidth = 1.0f * scaled.width / want.width;
        float scaledHeight = 1.0f * scaled.height / want.height;
        float sum = scaledHeight + scaledWidth;
        // A scaled size equal to want gives ratios 1 and 1, sum 2 and score 4/16 = 0.25 times
        // aspectScore; a 2x upscale makes aspectScore 0.5^1.1 ≈ 0.467.
        float myScore = sum * sum / 16.0f * aspectScore;
        return myScore;
    }

    @Override
    public Rect crop(Size preview, Size want) {
        Size scaled = preview.scaleFit(want);
        Log.i("g", "Preview: " + preview + "; Scaled: " + scaled + "; Want: " + want);
        // Example: scaled 800x600 in want 800x800 gives dx = 0, dy = -100 and Rect(0, 100, 800,
        // 700), a band centred vertically.
        int dx = (scaled.width - want.width) / 2;
        int dy = (scaled.height - want.height) / 2;
        return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
    }
}
