/*
 * Interpolates linearly between two scaled points for an animator, then subtracts the zoom
 * engine's scaled pan as it stands at that frame.
 */
package app.motion;

import android.animation.TypeEvaluator;

import com.otaliastudios.zoom.ZoomEngine;

/** TypeEvaluator for ScaledPoint values, offset by the owner's current scaled pan. */
public final class PointEvaluator<T> implements TypeEvaluator {
    public final ZoomEngine owner;

    public PointEvaluator(ZoomEngine zoomLayout) {
        this.owner = zoomLayout;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        ScaledPoint scaledPoint = (ScaledPoint) startValue;
        ScaledPoint scaledPoint2 = (ScaledPoint) endValue;
        scaledPoint2 = scaledPoint2.minus(scaledPoint);
        Number valueOf = Float.valueOf(fraction);
        // For example, start (0, 0), end (100, 40) and fraction 0.5 give a step of (50, 20). With
        // a scaled pan of (10, 5) the result is (40, 15).
        return scaledPoint.plus(new ScaledPoint(valueOf.floatValue() * scaledPoint2.x, valueOf.floatValue() * scaledPoint2.y)).minus(new ScaledPoint(this.owner.getScaledPanX(), this.owner.getScaledPanY()));
    }
}
