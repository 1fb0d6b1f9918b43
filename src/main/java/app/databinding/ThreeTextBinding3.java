/*
 * Abstract base holding three text views and a colors field, with setColors left for subclasses to
 * implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding3 extends ViewDataBinding {

    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    public final android.widget.TextView tertiaryText;
    public com.solbevia.fespli.model.Colors colors;

    public ThreeTextBinding3(Object _bindingComponent, View _root,
        android.widget.TextView primaryText, android.widget.TextView secondaryText, android.widget.TextView tertiaryText) {
        // One observable slot, so a subclass can register only at index 0, which is enough for
        // colors.
        super(_bindingComponent, _root, 1);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
