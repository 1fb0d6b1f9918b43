package app.camera2;

import android.graphics.Rect;
import android.util.Log;

import se.q_2;

/**
 * A size strategy that scores sizes by how closely the scaled preview covers the wanted size.
 */
public final class FitToViewStrategy extends SizeStrategy {
    public FitToViewStrategy() {
    }

    /**
     * Returns 0 for non-positive s.c or s.d. Example: scaled.c twice s.c gives aspectScore 2, then
     * 0.5^1.1 ≈ 0.47.
     */
    @Override
    public float score(q_2 s, q_2 want) {
        if (s.c <= 0 || s.d <= 0) {
            return 0.0f;
        }

        q_2 scaled = s.d(want);

        // Penalize upscaling of the preview.
        float aspectScore = 1.0f * scaled.c / s.c;
        if (aspectScore > 1.0f) {
            aspectScore = (float)Math.pow(1.0f / aspectScore, 1.1);
        }

        float scaledWidth = 1.0f * scaled.c / want.c;
        float scaledHeight = 1.0f * scaled.d / want.d;
        float sum = scaledHeight + scaledWidth;
        // If scaled matches want exactly, sum is 2 and the score is aspectScore / 4.
        float myScore = 1.0f / sum / sum * aspectScore;
        return myScore;
    }

    @Override
    public Rect crop(q_2 preview, q_2 want) {
        q_2 scaled = preview.d(want);
        Log.i("g", "Preview: " + preview + "; Scaled: " + scaled + "; Want: " + want);
        // Integer division truncates. Example: scaled.c 1201, want.c 1000 gives dx 100 and a Rect
        // from -100 to 1101.
        int dx = (scaled.c - want.c) / 2;
        int dy = (scaled.d - want.d) / 2;
        return new Rect(-dx, -dy, scaled.c - dx, scaled.d - dy);
    }
}
