/*
 * Abstract data-binding base for a header with a title label, an icon and a subtitle label, plus a
 * public colors variable. Subclasses implement the setters for colors and strings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleHeaderBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView titleLabel;
    public final android.widget.ImageView icon;
    public final android.widget.TextView subtitleLabel;
    public com.solbevia.fespli.model.Colors colors;

    public SingleHeaderBinding(Object _bindingComponent, View _root
        , androidx.appcompat.widget.AppCompatTextView titleLabel
        , android.widget.ImageView icon
        , android.widget.TextView subtitleLabel
    ) {
        // Reserves two observable slots, the same count as the abstract setters, and stores the
        // three views it is given in final fields.
        super(_bindingComponent, _root, 2);
        this.titleLabel = titleLabel;
        this.icon = icon;
        this.subtitleLabel = subtitleLabel;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
