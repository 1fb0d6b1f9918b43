package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Base of WindowBackgroundFrameBinding (layout merch_order_item_section): ColorsBaseBinding, which
 * the merch order adapter casts the section row's binding to, plus the text view the binding paints.
 */
public abstract class TextViewBinding2 extends ColorsBaseBinding {

    public final TextView textView;

    protected TextViewBinding2(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root);
        this.textView = textView;
    }
}
