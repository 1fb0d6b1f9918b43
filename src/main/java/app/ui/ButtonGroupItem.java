/*
 * Immutable value for one button in a group: its title, an optional icon and whether it is
 * selected. Equality and hashCode compare all three fields null-safely, so items that differ only
 * in selection are not equal.
 */
package app.ui;

import com.solbevia.fespli.model.Image;

import java.util.Objects;

public final class ButtonGroupItem {
    public final String title;

    public final Image icon;

    public final boolean selected;

    public ButtonGroupItem(final String title, final Image icon, final boolean selected) {
        this.title = title;
        this.icon = icon;
        this.selected = selected;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof ButtonGroupItem) {
                final ButtonGroupItem buttonGroupItem = (ButtonGroupItem) o;
                if (Objects.equals(this.title, buttonGroupItem.title)) {
                    if (Objects.equals(this.icon, buttonGroupItem.icon)) {
                        return this.selected == buttonGroupItem.selected;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final String title = this.title;
        int n = 0;
        int hashCode;
        // A null title or icon counts as 0, matching Objects.equals, which treats two nulls as
        // equal.
        if (title != null) {
            hashCode = title.hashCode();
        }
        else {
            hashCode = 0;
        }
        final Image icon = this.icon;
        if (icon != null) {
            n = icon.hashCode();
        }
        final int n2 = hashCode * 31 + n;
        // For example, with title and icon both null the hash is (0 * 31 + 0) * 31 + 1 = 1 when
        // selected, and 0 otherwise.
        return n2 * 31 + (this.selected ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ButtonGroupItem(title=" + this.title + ", icon=" + this.icon + ", isSelected=" + this.selected + ')';
    }
}
