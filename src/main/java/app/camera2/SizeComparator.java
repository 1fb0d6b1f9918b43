package app.camera2;

import java.util.Comparator;

import com.journeyapps.barcodescanner.Size;

/**
 * Orders sizes by their score under the given strategy, highest first.
 */
public final class SizeComparator implements Comparator {
    public final SizeStrategy strategy;
    public final Size reference;

    public SizeComparator(SizeStrategy strategy, Size reference) {
        this.strategy = strategy;
        this.reference = reference;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Size s1 = (Size) o1;
        Size s2 = (Size) o2;

        float scoreA1 = this.strategy.score(s1, this.reference);
        float scoreA2 = this.strategy.score(s2, this.reference);

        // We want higher scores to go first.
        return Float.compare(scoreA2, scoreA1);
    }
}
