/*
 * Abstract binding for a footer with one button and three text views. It holds a nullable Colors
 * variable and declares setColors and setStrings, but keeps no strings field, and its getStrings
 * accessor returns null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FooterBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    // variables
    @Nullable
    public Colors colors;

    public FooterBinding(
        @Nullable
        Object bindingComponent,
        @NonNull
        View root,
        @NonNull
        MaterialButton button,
        @NonNull
        TextView firstText,
        @NonNull
        TextView secondText,
        @NonNull
        TextView thirdText) {
        // Reserves two observable-field slots, 0 and 1, for subclass registrations, although only
        // colors is stored as a field here.
        super(bindingComponent, root, 2);
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setColors(@Nullable Colors colors);
    public abstract void setStrings(@Nullable LocalizableStrings LocalizableStrings);

    /**
     * This layout keeps no strings (setStrings drops them); with setStrings it makes the "strings"
     * property.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        // The result is null whatever setStrings received, so any caller must handle a null
        // strings object.
        return null;
    }
}
