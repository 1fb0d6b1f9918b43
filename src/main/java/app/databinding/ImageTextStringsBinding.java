/*
 * Abstract base holding an icon view, an info text view and a title text view plus a colors field,
 * and leaving the colors and localizable-strings setters to subclasses. The constructor stores the
 * three views as given and reserves two observable registration slots in the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ImageTextStringsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final AppCompatTextView titleView;
    public Colors colors;

    public ImageTextStringsBinding(Object _bindingComponent, View _root
        , AppCompatTextView titleView
        , ImageView iconView
        , TextView infoView
    ) {
        super(_bindingComponent, _root, 2);
        this.titleView = titleView;
        this.iconView = iconView;
        this.infoView = infoView;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

}
