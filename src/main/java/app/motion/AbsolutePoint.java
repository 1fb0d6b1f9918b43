/*
 * Mutable two-float point with value-style arithmetic. minus and plus return new points and leave
 * both operands unchanged, while setXY and setFromPoint overwrite this point in place.
 */
package app.motion;

/** Absolute value point. */
public final class AbsolutePoint {
    public float x;

    public float y;

    public AbsolutePoint() {
        this(0, 0);
    }

    public AbsolutePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final AbsolutePoint minus(AbsolutePoint absolutePoint) {
        return new AbsolutePoint(this.x - absolutePoint.x, this.y - absolutePoint.y);
    }

    public final AbsolutePoint plus(AbsolutePoint absolutePoint) {
        return new AbsolutePoint(this.x + absolutePoint.x, this.y + absolutePoint.y);
    }

    /**
     * Accepts any Number and narrows it with floatValue, so a double or long argument may lose
     * precision.
     */
    public final void setXY(Number x, Number y) {
        this.x = x.floatValue();
        this.y = y.floatValue();
    }

    public final void setFromPoint(AbsolutePoint absolutePoint) {
        setXY(Float.valueOf(absolutePoint.x), Float.valueOf(absolutePoint.y));
    }

    @Override
    public final String toString() {
        return "AbsolutePoint(x=" + this.x + ", y=" + this.y + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AbsolutePoint) {
                AbsolutePoint absolutePoint = (AbsolutePoint) obj;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This
                // matches the floatToIntBits values used by hashCode, so equal points always hash
                // alike.
                if (Float.compare(this.x, absolutePoint.x) == 0 && Float.compare(this.y, absolutePoint.y) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The multiplication may overflow int, which wraps silently and is acceptable for a hash.
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }
}
