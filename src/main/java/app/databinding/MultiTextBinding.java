/*
 * Abstract base binding holding five text views, one of them an AppCompat badge, plus a nullable
 * colors model; subclasses bind the colors to these views through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MultiTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView badgeText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final android.widget.TextView tertiaryText;
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors colors;

    /**
     * Parameter order differs from field order: footer comes first, then badge, primary, secondary
     * and tertiary.
     */
    public MultiTextBinding(Object bindingComponent, @NonNull View root, @NonNull android.widget.TextView footerText, @NonNull androidx.appcompat.widget.AppCompatTextView badgeText, @NonNull android.widget.TextView primaryText, @NonNull android.widget.TextView secondaryText, @NonNull android.widget.TextView tertiaryText) {
        // One observable local field slot is reserved, matching the single colors variable.
        super(bindingComponent, root, 1);
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
