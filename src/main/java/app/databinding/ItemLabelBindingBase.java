/*
 * Abstract binding base holding an icon view, a label and a caption as final references, with a
 * colors field for subclasses to rebind from; setStrings and setColors are left to subclasses.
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

public abstract class ItemLabelBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final TextView captionText;

    public Colors colors;

    /**
     * Parameters arrive as label, icon, caption, not in field order, so callers must pass the
     * label first.
     */
    public ItemLabelBindingBase(Object bindingComponent, View root, AppCompatTextView labelText,
          ImageView iconView, TextView captionText) {
        super(bindingComponent, root, 2);
        this.iconView = iconView;
        this.labelText = labelText;
        this.captionText = captionText;
    }

    public abstract void setStrings(@Nullable LocalizableStrings strings);
    public abstract void setColors(@Nullable Colors colors);
}
