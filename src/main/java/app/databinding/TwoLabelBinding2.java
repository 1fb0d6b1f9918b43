/*
 * Abstract binding base with two final TextViews, one observable slot and a Colors field that
 * subclasses set through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

abstract public class TwoLabelBinding2  extends ViewDataBinding {
    public Colors colors;
    public final TextView firstText;
    public final TextView secondText;

    public TwoLabelBinding2(Object dataBinding, View view, TextView mFirst, TextView mSecond) {
        // Reserves one local observable slot for a subclass's single registration.
        super(dataBinding, view,  1);
        this.firstText = mFirst;
        this.secondText = mSecond;
    }

    abstract public void setColors(Colors colors);

}
