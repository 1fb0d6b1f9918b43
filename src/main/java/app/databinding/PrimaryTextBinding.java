/*
 * Abstract binding base that holds one AppCompatTextView and the current Colors; a subclass
 * implements setColors to apply them, and the super call reserves one observed field slot.
 */
package app.databinding;

import android.view.View;

public abstract class PrimaryTextBinding extends androidx.databinding.ViewDataBinding {

    public com.solbevia.fespli.model.Colors colors;
    public final androidx.appcompat.widget.AppCompatTextView textView;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public PrimaryTextBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatTextView textView) {
        super(_bindingComponent, _root, 1);
        this.textView = textView;
    }
}
