/*
 * Abstract holder for a layout with a MaterialButton, a FrameLayout and five text views, each
 * stored once by the constructor; subclasses supply setColors, and passing 1 to ViewDataBinding
 * reserves one observable slot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ShopActionBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public Colors colors;
    public final FrameLayout container;
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    public abstract void setColors(Colors colors);

    /**
     * The argument order differs from the field declaration order; each view is assigned to its
     * field by name, not by position.
     */
    public ShopActionBinding(Object bindingComponent, View view, MaterialButton actionButton, FrameLayout container, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(bindingComponent, view, 1);
        this.actionButton = actionButton;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
