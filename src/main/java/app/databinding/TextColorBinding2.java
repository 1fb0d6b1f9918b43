/*
 * Abstract data-binding base for a layout with one AppCompatTextView and a Colors variable; it
 * reserves one observable field slot and leaves setColors to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorBinding2 extends ViewDataBinding {

    public Colors colors;

    public final AppCompatTextView textView;

    public TextColorBinding2(Object _bindingComponent, View _root, AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, 1
        );

        this.textView = textView;
    }

    public abstract void setColors(Colors colors);

}
