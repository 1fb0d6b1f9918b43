/*
 * Abstract holder for a layout with a title, a subtitle and an icon, declaring Colors and
 * LocalizableStrings setters for subclasses; passing 2 to ViewDataBinding reserves two observable
 * slots for updateRegistration.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class LabelIconBinding extends ViewDataBinding {

    public Colors colors;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final AppCompatTextView titleText;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public LabelIconBinding(Object bindingComponent, View view, AppCompatTextView titleText, ImageView iconView, TextView subtitleText) {
        super(bindingComponent, view, 2);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }
}
