package app.camera2;

import se.q_2;

/**
 * Always starts with a FillViewStrategy; callers change strategy afterwards if another one is
 * wanted.
 */
public final class SizeSelection {
    public int rank;
    public q_2 size;
    public SizeStrategy strategy;

    public SizeSelection(int rank, q_2 size) {
        this.strategy = new FillViewStrategy();
        this.rank = rank;
        this.size = size;
    }
}
