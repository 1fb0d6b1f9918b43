/*
 * Abstract data binding that holds title, subtitle and caption TextViews plus a Colors variable
 * whose setter subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ThreeTextBinding5 extends ViewDataBinding {
    public final TextView caption;
    public final TextView subtitle;
    public final TextView title;
    public Colors colors;

    public abstract void setColors(Colors colors);

    public ThreeTextBinding5(Object bindingComponent, View view, TextView title, TextView subtitle, TextView caption) {
        // Reserves one local-field slot; views are stored by parameter name, in the order title,
        // subtitle, caption.
        super(bindingComponent, view, 1);
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }
}
