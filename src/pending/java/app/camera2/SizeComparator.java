package app.camera2;

import java.util.Comparator;

import se.q_2;

/**
 * Orders sizes by their score under the given strategy, highest first.
 */
public final class SizeComparator implements Comparator {
    public final SizeStrategy strategy;
    public final q_2 reference;

    public SizeComparator(SizeStrategy strategy, q_2 reference) {
        this.strategy = strategy;
        this.reference = reference;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        q_2 s1 = (q_2) o1;
        q_2 s2 = (q_2) o2;

        float scoreA1 = this.strategy.score(s1, this.reference);
        float scoreA2 = this.strategy.score(s2, this.reference);

        // We want higher scores to go first.
        return Float.compare(scoreA2, scoreA1);
    }
}
