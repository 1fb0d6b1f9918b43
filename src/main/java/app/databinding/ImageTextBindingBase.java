/*
 * Abstract binding base exposing a title text view, an icon and a subtitle view, plus a Colors
 * field. Concrete subclasses must implement setStrings and setColors.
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

public abstract class ImageTextBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    public Colors colors;

    public ImageTextBindingBase(Object bindingComponent, @NonNull View root_
        , @NonNull AppCompatTextView titleText, @NonNull ImageView icon
        , @NonNull TextView subtitle) {
        // Two observable slots are reserved for subclasses to fill through updateRegistration.
        super(bindingComponent, root_, 2);
        this.titleText = titleText;
        this.icon = icon;
        this.subtitle = subtitle;
    }
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    public abstract void setColors(@Nullable Colors colors);
}
