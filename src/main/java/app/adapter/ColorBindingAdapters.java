/*
 * All members are static and do nothing when the colour or view is null. Each section has one core
 * method that checks the view's runtime type and calls the setter that fits it. Every other method
 * in a section forwards its arguments unchanged to that section's core method, so callers using
 * different names get the same behaviour. The colour is a boxed Integer, which is why null can
 * reach these methods.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding adapters that apply a colour from the bindings' Colors to one part of a view: its tint,
 * background, text, icon or tab indicator. A null colour (not loaded yet) changes nothing.
 */
public final class ColorBindingAdapters {
    public ColorBindingAdapters() {
    }

    // ---- tint of the view's image ----

    public static void setImageTint(View view, Integer color) {
        if (color == null || view == null) {
            return;
        }
        // The order of these checks matters. MaterialButton is a TextView, so if it were tested
        // after TextView it would get its text recoloured instead of its icon tinted.
        // FloatingActionButton is an ImageView, so this branch tints its icon.
        if (view instanceof MaterialButton) {
            ((MaterialButton) view).setIconTint(ColorStateList.valueOf(color));
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(color));
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else {
            // Any other view, such as a layout, has its background tinted as the last option.
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }

    /**
     * Each alias forwards to setImageTint, so a view gets the same type-based choice whatever name
     * it is bound through.
     */
    public static void setTint(View view, Integer color) { setImageTint(view, color); }
    public static void setIconTint(View view, Integer color) { setImageTint(view, color); }
    public static void setFabTint(View view, Integer color) { setImageTint(view, color); }
    public static void setFabTintColor(View view, Integer color) { setImageTint(view, color); }
    public static void setFabIconTint(View view, Integer color) { setImageTint(view, color); }
    public static void setFrameTint(View view, Integer color) { setImageTint(view, color); }
    public static void tintForeground(View view, Integer color) { setImageTint(view, color); }

    /**
     * SRC_IN keeps the drawable's own alpha shape but replaces its colours with the colour. It
     * works on the image through a colour filter, which is separate from the tint list that
     * setImageTint sets.
     */
    public static void bindColorFilter(ImageView view, Integer color) {
        if (color != null && view != null) {
            view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    // ---- background ----

    /** The background keeps its shape: the colour is applied as a tint. */
    public static void setBackgroundTint(View view, Integer color) {
        if (color == null || view == null) {
            return;
        }
        // FloatingActionButton uses its own tint list. CardView takes its colour through
        // setCardBackgroundColor, so the card's rounded background stays in place.
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setBackgroundTintList(ColorStateList.valueOf(color));
        } else if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(color);
        } else if (view.getBackground() == null) {
            // With no background drawable there is nothing for a tint to act on, so a plain fill
            // is set instead.
            view.setBackgroundColor(color);
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }

    /**
     * Each alias forwards to setBackgroundTint.
     */
    public static void setTintColor(View view, Integer color) { setBackgroundTint(view, color); }
    public static void setButtonTint(View view, Integer color) { setBackgroundTint(view, color); }
    public static void setButtonColor(View view, Integer color) { setBackgroundTint(view, color); }
    public static void setButtonBackgroundTint(View view, Integer color) { setBackgroundTint(view, color); }
    public static void setButtonBackground(View view, Integer color) { setBackgroundTint(view, color); }
    public static void applyButtonColor(View view, Integer color) { setBackgroundTint(view, color); }
    public static void tintBackground(View view, Integer color) { setBackgroundTint(view, color); }
    public static void setFabBackground(View view, Integer color) { setBackgroundTint(view, color); }
    public static void setFabBackgroundColor(View view, Integer color) { setBackgroundTint(view, color); }
    public static void setFabBackgroundTint(View view, Integer color) { setBackgroundTint(view, color); }
    public static void setCardBackgroundColor(View view, Integer color) { setBackgroundTint(view, color); }

    /** The background becomes a plain fill of the colour. */
    public static void setBackgroundColor(View view, Integer color) {
        if (color == null || view == null) {
            return;
        }
        // Except for CardView, this replaces whatever drawable was there, so a rounded shape
        // background becomes a plain rectangle of the colour.
        if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Each alias forwards to setBackgroundColor.
     */
    public static void setBackground(View view, Integer color) { setBackgroundColor(view, color); }
    public static void applyBackgroundColor(View view, Integer color) { setBackgroundColor(view, color); }
    public static void setBgColor(View view, Integer color) { setBackgroundColor(view, color); }
    public static void setColor(View view, Integer color) { setBackgroundColor(view, color); }
    public static void setTextViewBackground(View view, Integer color) { setBackgroundColor(view, color); }
    public static void setTextBackground(View view, Integer color) { setBackgroundColor(view, color); }
    public static void setTextBackgroundColor(View view, Integer color) { setBackgroundColor(view, color); }

    /**
     * The drawable is not null-checked. A null drawable clears the image of an ImageView, or the
     * background of any other view.
     */
    public static void setDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (view != null) {
            view.setBackground(drawable);
        }
    }

    // ---- text ----

    public static void setTextColor(View view, Integer color) {
        if (color == null || view == null) {
            return;
        }
        // A view that is not a TextView is left unchanged without any error.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public static void setTextTint(View view, Integer color) { setTextColor(view, color); }
    public static void setButtonTextColor(View view, Integer color) { setTextColor(view, color); }
    public static void bindTextColor(View view, Integer color) { setTextColor(view, color); }

    // ---- tabs ----

    public static void setTabIndicatorColor(TabLayout tabs, Integer color) {
        if (color != null && tabs != null) {
            tabs.setSelectedTabIndicatorColor(color);
        }
    }

    public static void setIndicatorColor(TabLayout tabs, Integer color) { setTabIndicatorColor(tabs, color); }

    /** Selected tab text and indicator in the colour; unselected text at 60% of it. */
    public static void setTabColor(TabLayout tabs, Integer color) {
        if (color == null || tabs == null) {
            return;
        }
        tabs.setSelectedTabIndicatorColor(color);
        // The unselected colour keeps the RGB bits and replaces the alpha with 0x99 (153 of 255).
        // For example, 0xFF2196F3 becomes 0x992196F3. The colour's own alpha is dropped, not
        // scaled.
        tabs.setTabTextColors((color & 0x00FFFFFF) | 0x99000000, color);
    }

    public static void applyTabColor(TabLayout tabs, Integer color) { setTabColor(tabs, color); }
    public static void applyTabColors(TabLayout tabs, Integer color) { setTabColor(tabs, color); }
}
