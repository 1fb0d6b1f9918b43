package app.text;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import kotlin.Pair;

/**
 * Shrinks a list cell's text to fit the size the view was measured at (width, height). The text
 * keeps its own size as the largest and may go down to half of it, in 1px steps. A view measured
 * with no room throws IllegalArgumentException, which the callers log.
 */
public final class TextSizing {
    private TextSizing() {
    }

    public static void applyAutoSize(TextView view, Pair<Integer, Integer> measured) {
        if (measured == null || measured.getFirst() <= 0 || measured.getSecond() <= 0) {
            throw new IllegalArgumentException("The text view has not been measured");
        }
        int max = Math.round(view.getTextSize());
        int min = Math.max(1, max / 2);
        if (min >= max) {
            return;
        }
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, min, max, 1, TypedValue.COMPLEX_UNIT_PX);
    }
}
