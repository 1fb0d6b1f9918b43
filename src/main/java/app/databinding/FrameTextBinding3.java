/*
 * Abstract data-binding holder for a layout with a frame, a label and two text views; concrete
 * subclasses take a colors model through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class FrameTextBinding3 extends ViewDataBinding {

    public Colors colors;
    public final FrameLayout frame;
    public final TextView label;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    /**
     * Passes 1 to the base binding as its count of observable local fields, which matches the
     * single colors variable. The four view references are fixed for the binding's lifetime.
     */
    public FrameTextBinding3(@NonNull Object bindingComponent, @NonNull View root, FrameLayout frame, TextView label, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        super(bindingComponent, root, 1
        );
        this.frame = frame;
        this.label = label;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setColors(@Nullable Colors colors);
}
