/*
 * Holds a rank and a size, and its constructor always sets a FillViewStrategy as the strategy.
 */
package app.camera2;

import com.journeyapps.barcodescanner.Size;

public final class SizeSelection {
    public int rank;
    public Size size;
    public SizeStrategy strategy;

    public SizeSelection(int rank, Size size) {
        this.strategy = new FillViewStrategy();
        this.rank = rank;
        this.size = size;
    }
}
