/*
 * Abstract binding base holding one title text view and a Colors value, with a single observable
 * slot. Subclasses must implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBindingBase2 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    public Colors colors;

    public ColorsBindingBase2(Object bindingComponent, @NonNull View root_, @NonNull AppCompatTextView titleText) {
        super(bindingComponent, root_, 1);
        this.titleText = titleText;
    }
    public abstract void setColors(@Nullable Colors colors);
}
