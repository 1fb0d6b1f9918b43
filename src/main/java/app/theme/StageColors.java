/*
 * Four packed color ints used for header and cell background and text, with a DEFAULT set parsed
 * from hex strings through Color.toColorInt. Equality and hashCode use all four values. Only
 * headerBg is final; the other three fields and DEFAULT itself can be reassigned, and equals and
 * hashCode read whatever values are current.
 */
package app.theme;

import com.solbevia.fespli.model.Color;

import unnamed.StringBuilders;
import unnamed.TicketUtils;

public final class StageColors {
    public static final StageColorsCompanion Companion = new StageColorsCompanion();

    /**
     * The hex strings map, in constructor order, to header background, header text, cell
     * background and cell text.
     */
    public static StageColors DEFAULT = new StageColors(new Color("#33A73B", null, null).toColorInt(), new Color("#FFFFFF", null, null).toColorInt(), new Color("#C1E4C4", null, null).toColorInt(), new Color("#333333", null, null).toColorInt());

    public int cellBg;

    public int cellText;

    public final int headerBg;

    public int headerText;

    public static final class StageColorsCompanion {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StageColors)) {
            return false;
        }
        StageColors stageColors = (StageColors) obj;
        if (this.headerBg != stageColors.headerBg) {
            return false;
        }
        if (this.headerText != stageColors.headerText) {
            return false;
        }
        if (this.cellBg != stageColors.cellBg) {
            return false;
        }
        return this.cellText == stageColors.cellText;
    }

    @Override
    public final int hashCode() {
        // Combines headerBg, headerText, cellBg and cellText in that order, so it changes whenever
        // a mutable field is reassigned.
        return Integer.hashCode(this.cellText) + TicketUtils.hashCombine(this.cellBg, TicketUtils.hashCombine(this.headerText, Integer.hashCode(this.headerBg) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StageColors(headerBg=");
        sb.append(this.headerBg);
        sb.append(", headerText=");
        sb.append(this.headerText);
        sb.append(", cellBg=");
        sb.append(this.cellBg);
        sb.append(", cellText=");
        return StringBuilders.finish(sb, this.cellText, ')');
    }

    /**
     * The argument order is headerBg, headerText, cellBg, cellText; this matches DEFAULT and
     * toString.
     */
    public StageColors(int i, int i2, int i3, int i4) {
        this.headerBg = i;
        this.headerText = i2;
        this.cellBg = i3;
        this.cellText = i4;
    }
}
