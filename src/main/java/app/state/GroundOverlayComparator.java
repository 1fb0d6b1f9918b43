package app.state;

import com.solbevia.fespli.model.GroundOverlay;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Descending by priority
public final class GroundOverlayComparator<T> implements Comparator {

    /**
     * sub's priority is passed before pub's. Both arguments must be GroundOverlay, or the cast
     * throws ClassCastException.
     */
    @Override
    public final int compare(Object pub, Object sub) {
        GroundOverlay it = (GroundOverlay) sub;
        GroundOverlay it2 = (GroundOverlay) pub;

        return ComparisonsKt.compareValues(it.priority, it2.priority);
    }
}
