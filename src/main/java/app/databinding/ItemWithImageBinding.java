/*
 * Abstract data-binding holder for a layout with a title, an image and a detail text. Concrete
 * subclasses receive a colors model and localizable strings through the abstract setters.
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

public abstract class ItemWithImageBinding extends ViewDataBinding {

    public Colors colors;
    public final AppCompatTextView title;
    public final ImageView image;
    public final TextView detail;

    /**
     * Reserves 2 observable local fields in the base binding, one for colors and one for strings.
     */
    public ItemWithImageBinding(@NonNull Object bindingComponent, @NonNull View root, AppCompatTextView title, ImageView image, TextView detail) {
        super(bindingComponent, root, 2
        );
        this.title = title;
        this.image = image;
        this.detail = detail;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);
}
