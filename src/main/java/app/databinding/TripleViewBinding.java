/*
 * Abstract base for a row with a title, an icon and a subtitle plus a colors variable; subclasses
 * implement setStrings and setColors and decide how values reach those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TripleViewBinding extends ViewDataBinding {
    public final AppCompatTextView titleLabel;

    public final ImageView icon;

    public final TextView subtitleLabel;

    public Colors colors;

    public TripleViewBinding(Object _bindingComponent, View _root, AppCompatTextView titleLabel, ImageView icon, TextView subtitleLabel) {
        // The 2 is the number of observable local field slots available to subclasses.
        super(_bindingComponent, _root, 2);
        this.titleLabel = titleLabel;
        this.icon = icon;
        this.subtitleLabel = subtitleLabel;
    }

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setColors(Colors colors);
}
