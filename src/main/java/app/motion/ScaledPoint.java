/*
 * Mutable float point in scaled units with the same arithmetic as AbsolutePoint. plus and minus
 * build new points, setXY writes in place, and equality and hash use the float bit patterns.
 */
package app.motion;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScaledPoint {
    public float x;

    public float y;

    public ScaledPoint() {
        // Passes 3 and a null marker to the four-argument constructor, which yields the origin.
        this(0, 0, 3, null);
    }

    public ScaledPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Ignores both floats, the int and the marker, and always builds (0, 0).
     */
    public ScaledPoint(float f, float f2, int i, DefaultConstructorMarker marker) {
        this(0, 0);
    }

    public final ScaledPoint minus(ScaledPoint scaledPoint) {
        return new ScaledPoint(this.x - scaledPoint.x, this.y - scaledPoint.y);
    }

    public final ScaledPoint plus(ScaledPoint scaledPoint) {
        return new ScaledPoint(this.x + scaledPoint.x, this.y + scaledPoint.y);
    }

    public final void setXY(Number number, Number number2) {
        this.x = number.floatValue();
        this.y = number2.floatValue();
    }

    @Override
    public final String toString() {
        return "ScaledPoint(x=" + this.x + ", y=" + this.y + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ScaledPoint) {
                ScaledPoint scaledPoint = (ScaledPoint) obj;
                // Float.compare makes NaN equal itself and separates 0.0f from -0.0f, which keeps
                // equality consistent with hashCode.
                if (Float.compare(this.x, scaledPoint.x) == 0 && Float.compare(this.y, scaledPoint.y) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }
}
