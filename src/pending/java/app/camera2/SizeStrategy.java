package app.camera2;

import android.graphics.Rect;

import se.q_2;

/**
 * SizeComparator sorts by score, highest first; crop gives the Rect to draw relative to want.
 */
public abstract class SizeStrategy {
    public abstract float score(q_2 size, q_2 want);

    public abstract Rect crop(q_2 preview, q_2 want);
}
