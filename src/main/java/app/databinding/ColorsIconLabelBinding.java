/*
 * Abstract binding that holds an icon image, a text label and a `Colors` model, which subclasses
 * apply through `setColors`.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsIconLabelBinding extends ViewDataBinding {

    public Colors colors;
    public final ImageView icon;
    public final AppCompatTextView label;

    public abstract void setColors(Colors colors);

    public ColorsIconLabelBinding(Object _bindingComponent, View _root, ImageView icon, AppCompatTextView label) {
        // The 1 passed to the superclass reserves one observable slot, which is enough for the
        // single colors model.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.label = label;
    }
}
