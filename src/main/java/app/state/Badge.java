/*
 * Pairs a title with an int titleColor as an immutable value, compared and hashed on both fields.
 */
package app.state;

import unnamed.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class Badge {
    public final String title;
    public final int titleColor;

    public Badge(String title, int titleColor) {
        this.title = title;
        this.titleColor = titleColor;
    }

    public int hashCode() {
        // For title "A" (hash 65) and titleColor 2 this gives 65 * 31 + 2 = 2017; title must be
        // non-null here.
        return (this.title.hashCode() * 31) + Integer.hashCode(this.titleColor);
    }

    public String toString() {
        StringBuilder start = StringBuilders.start("Badge(title=");
        start.append(this.title);
        start.append(", titleColor=");
        start.append(this.titleColor);
        start.append(')');
        return start.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Badge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, ((Badge) other).title)) {
            return false;
        }
        if (this.titleColor != ((Badge) other).titleColor) {
            return false;
        }
        return true;
    }
}
