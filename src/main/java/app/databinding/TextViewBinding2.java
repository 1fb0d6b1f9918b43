package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of WindowBackgroundFrameBinding (layout merch_order_item_section): the views its layout
 * binds, in the order its constructor passes them, and the values it paints them from.
 */
public abstract class TextViewBinding2 extends ViewDataBinding {

    public final TextView textView;
    public Colors colors;

    protected TextViewBinding2(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 1);
        this.textView = textView;
    }

    public abstract void setColors(Colors colors);
}
