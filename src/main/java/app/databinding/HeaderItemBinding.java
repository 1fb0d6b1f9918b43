/*
 * Abstract binding for a header row with an AppCompat title, an icon and a subtitle. It stores a
 * nullable Colors variable and declares setters for colors and strings, but has no strings field
 * of its own.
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

public abstract class HeaderItemBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleText;
    // variables
    @Nullable
    public Colors colors;

    public HeaderItemBinding(
        @Nullable
        Object bindingComponent,
        @NonNull
        View root,
        @NonNull
        AppCompatTextView titleText,
        @NonNull
        ImageView iconView,
        @NonNull
        TextView subtitleText) {
        // Reserves two observable-field slots, so a subclass can register both the colors and the
        // strings objects passed to its setters.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(@Nullable Colors colors);
    public abstract void setStrings(@Nullable LocalizableStrings LocalizableStrings);
}
