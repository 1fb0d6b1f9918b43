/*
 * Abstract binding base that holds only a Colors model. It reserves one observed slot and leaves
 * setColors to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding4 extends ViewDataBinding  {

    public Colors colors;

    public ColorsOnlyBinding4(Object component, View root) {
        super(component, root, 1);
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
