/*
 * Abstract base that holds a palette plus a label, an icon and a caption view given by subclass
 * constructors. It declares colors and strings setters for concrete layouts to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ImageTextBinding extends ViewDataBinding {
    public Colors colors;
    public final AppCompatTextView label;
    public final ImageView icon;
    public final TextView caption;

    public ImageTextBinding(Object _bindingComponent, View _root, AppCompatTextView label, ImageView icon, TextView caption) {
        // Reserves two observable slots for subclasses.
        super(_bindingComponent, _root, 2);
        this.label = label;
        this.icon = icon;
        this.caption = caption;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
