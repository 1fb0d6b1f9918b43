/*
 * Abstract data-binding base that holds only a Colors value with an abstract setter. It reserves
 * one observed local field slot and exposes no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SingleColorBinding4 extends ViewDataBinding {
    public Colors colors;

    public SingleColorBinding4(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setColors(Colors colors);
}
