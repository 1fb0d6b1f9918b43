/*
 * Abstract binding base that keeps a title text, an icon image and a subtitle text view, plus a
 * Colors model. Subclasses implement the setters for colors and strings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsStringsImageBinding extends ViewDataBinding  {

    public ColorsStringsImageBinding(Object component, View root, AppCompatTextView titleText, ImageView iconView, TextView subtitleText) {
        // Two observed slots are reserved so that a subclass can register both the Colors model
        // and the LocalizableStrings model for change callbacks.
        super(component, root, 2);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

    public Colors colors;
    public final AppCompatTextView titleText;
    public final ImageView iconView;
    public final TextView subtitleText;
}
