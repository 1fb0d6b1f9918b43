/*
 * Abstract binding base that pairs one AppCompatTextView with the current Colors; subclasses
 * implement setColors, and the super call reserves one observed field slot.
 */
package app.databinding;

import android.view.View;

public abstract class SecondaryTextBinding extends androidx.databinding.ViewDataBinding {

    public com.solbevia.fespli.model.Colors colors;
    public final androidx.appcompat.widget.AppCompatTextView textView;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public SecondaryTextBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatTextView textView) {
        super(_bindingComponent, _root, 1);
        this.textView = textView;
    }
}
