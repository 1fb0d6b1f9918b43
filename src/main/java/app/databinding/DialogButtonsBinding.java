/*
 * Abstract binding for a dialog layout with a toolbar and a row holding a primary and a secondary
 * button. It keeps nullable Colors and LocalizableStrings variables and declares setColors and
 * setStrings for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    public Colors colors;
    @Nullable
    public LocalizableStrings strings;

    public DialogButtonsBinding(
        @Nullable
        Object bindingComponent,
        @NonNull
        View root,
        @NonNull
        LinearLayout buttonRow,
        @NonNull
        MaterialButton primaryButton,
        @NonNull
        MaterialButton secondaryButton,
        @NonNull
        Toolbar toolbar) {
        // Reserves two observable-field slots, one per declared variable, so a subclass calling
        // updateRegistration has indices 0 and 1.
        super(bindingComponent, root, 2);
        this.buttonRow = buttonRow;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
    }

    public abstract void setColors(@Nullable Colors colors);
    /**
     * The parameter has the same name as its type, so inside an implementation that name means the
     * value rather than the class.
     */
    public abstract void setStrings(@Nullable LocalizableStrings LocalizableStrings);
}
