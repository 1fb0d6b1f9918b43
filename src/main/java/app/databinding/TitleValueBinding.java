/*
 * Abstract data binding that holds title and value TextViews and a Colors variable whose setter
 * subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TitleValueBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView value;
    public Colors colors;

    public abstract void setColors(Colors colors);

    public TitleValueBinding(Object bindingComponent, View view, TextView title, TextView value) {
        // Reserves a single local-field slot, id 0, for updateRegistration.
        super(bindingComponent, view, 1);
        this.title = title;
        this.value = value;
    }
}
