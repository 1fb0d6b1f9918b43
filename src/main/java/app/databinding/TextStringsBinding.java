/*
 * Abstract base holding one text view and a colors field, leaving the colors and
 * localizable-strings setters to subclasses. The constructor stores the text view and reserves two
 * observable registration slots in the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TextStringsBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    public Colors colors;

    public TextStringsBinding(Object _bindingComponent, View _root
        , TextView textView
    ) {
        super(_bindingComponent, _root, 2);
        this.textView = textView;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

}
