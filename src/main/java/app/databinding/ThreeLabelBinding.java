/*
 * Abstract binding base that holds three TextViews as final fields, with one observable slot and a
 * Colors field that subclasses set through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

abstract public class ThreeLabelBinding   extends ViewDataBinding {

    public Colors colors;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ThreeLabelBinding(Object dataBinding, View view, TextView mFirst, TextView mSecond, TextView mThird) {
        // Reserves one local observable slot for a subclass's single registration.
        super(dataBinding, view,  1);
        this.firstText = mFirst;
        this.secondText = mSecond;
        this.thirdText = mThird;
    }

    abstract public void setColors(Colors colors);

}
