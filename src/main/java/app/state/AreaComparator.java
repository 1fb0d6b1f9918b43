package app.state;

import com.solbevia.fespli.model.Area;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Descending by priority
public final class AreaComparator<T>
        implements Comparator {

    /**
     * b's priority is passed before a's. Both arguments must be Area instances.
     */
    @Override
    public final int compare(Object a, Object b) {
        Area it = (Area) b;
        Area it2 = (Area) a;

        return ComparisonsKt.compareValues(it.priority, it2.priority);
    }
}
