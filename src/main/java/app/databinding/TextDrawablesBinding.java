/*
 * Abstract data-binding base for a layout with one title text view, exposing drawables and colors
 * variables in mDrawables and mColors that subclasses set and apply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextDrawablesBinding extends ViewDataBinding {
    public TextDrawablesBinding(Object bindingComponent, View root
        , androidx.appcompat.widget.AppCompatTextView titleText) {
        // Two observable slots, one each for drawables and colors.
        super(bindingComponent, root, 2
        );
        this.titleText = titleText;
    }
    public final androidx.appcompat.widget.AppCompatTextView titleText;
        public com.solbevia.fespli.model.Drawables mDrawables;
    public abstract void setDrawables(com.solbevia.fespli.model.Drawables drawables);
        public com.solbevia.fespli.model.Colors mColors;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
