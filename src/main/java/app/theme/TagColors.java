/*
 * Pair of packed color ints, title and background, with a DEFAULT parsed from hex strings and
 * value equality over both fields.
 */
package app.theme;

import com.solbevia.fespli.model.Color;

import unnamed.StringBuilders;

public final class TagColors {
    public static final TagColorsCompanion Companion = new TagColorsCompanion();

    /**
     * The constructor takes title first, so the first hex string becomes the title color and the
     * second the background.
     */
    public static TagColors DEFAULT = new TagColors(new Color("#FFFFFF", null, null).toColorInt(), new Color("#FF3B30", null, null).toColorInt());

    public final int background;

    public final int title;

    public static final class TagColorsCompanion {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagColors)) {
            return false;
        }
        TagColors tagColors = (TagColors) obj;
        if (this.title != tagColors.title) {
            return false;
        }
        return this.background == tagColors.background;
    }

    @Override
    public final int hashCode() {
        // Computes title * 31 + background; for example, title 1 and background 2 give 33.
        return Integer.hashCode(this.background) + (Integer.hashCode(this.title) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TagColors(title=");
        sb.append(this.title);
        sb.append(", background=");
        return StringBuilders.finish(sb, this.background, ')');
    }

    /**
     * Takes title before background, although the fields are declared in the opposite order.
     */
    public TagColors(int i, int i2) {
        this.title = i;
        this.background = i2;
    }
}
