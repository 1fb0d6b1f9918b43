/*
 * Abstract base pairing one text view with a colors field whose setter subclasses implement; the
 * superclass is given a single observable registration slot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorBinding4 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;
    public Colors colors;

    public TextColorBinding4(Object _bindingComponent, View _root
        , AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, 1);
        this.textView = textView;
    }

    public abstract void setColors(@Nullable Colors colors);

}
