package app.state;

import com.solbevia.fespli.model.GroundOverlay;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Descending by priority
public final class GroundOverlayComparator<T> implements Comparator {

    /**
     * b's priority is passed before a's. Both arguments must be GroundOverlay, or the cast
     * throws ClassCastException.
     */
    @Override
    public final int compare(Object a, Object b) {
        GroundOverlay overlayB = (GroundOverlay) b;
        GroundOverlay overlayA = (GroundOverlay) a;

        return ComparisonsKt.compareValues(overlayB.priority, overlayA.priority);
    }
}
