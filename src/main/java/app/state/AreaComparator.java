/*
 * Compares two Area objects by priority, passing b's value before a's so higher priorities sort
 * first; any other argument type fails the cast.
 */
package app.state;

import com.solbevia.fespli.model.Area;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Descending by priority
public final class AreaComparator<T>
        implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        Area areaB = (Area) b;
        Area areaA = (Area) a;

        return ComparisonsKt.compareValues(areaB.priority, areaA.priority);
    }
}
