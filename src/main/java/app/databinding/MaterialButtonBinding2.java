/*
 * Abstract data-binding holder for a layout that pairs a Material button with a label, and that
 * stores colors and strings models for subclasses to apply through the abstract setters.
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

public abstract class MaterialButtonBinding2 extends ViewDataBinding {

    public Colors colors;
    public LocalizableStrings strings;
    public final MaterialButton button;
    public final TextView label;

    /**
     * The 2 passed up is the base binding's count of observable local fields: one for colors, one
     * for strings.
     */
    public MaterialButtonBinding2(@NonNull Object bindingComponent, @NonNull View root, MaterialButton button, TextView label) {
        super(bindingComponent, root, 2
        );
        this.button = button;
        this.label = label;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);
}
