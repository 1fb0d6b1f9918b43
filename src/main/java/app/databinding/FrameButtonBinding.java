/*
 * Abstract binding for a layout with a FrameLayout, an action button, and title and subtitle text
 * views. It holds a nullable Colors variable whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class FrameButtonBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    @Nullable
    public Colors colors;

    public FrameButtonBinding(
        @Nullable
        Object bindingComponent,
        @NonNull
        View root,
        @NonNull
        FrameLayout frameLayout,
        @NonNull
        MaterialButton actionButton,
        @NonNull
        TextView titleText,
        @NonNull
        TextView subtitleText) {
        // Reserves only one observable-field slot, index 0, which is enough for the colors
        // variable; registering a second observable would need this count raised.
        super(bindingComponent, root, 1);
        this.frameLayout = frameLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(@Nullable Colors colors);
}
