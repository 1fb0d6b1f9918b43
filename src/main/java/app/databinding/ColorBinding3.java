/*
 * Abstract binding base with one observable slot and a public Colors field that subclasses fill
 * through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

abstract public class ColorBinding3 extends ViewDataBinding {

    public Colors colors;

    public ColorBinding3(Object value, View view) {
        super(value, view, 1);
    }

    abstract public void setColors(Colors colors);

}
