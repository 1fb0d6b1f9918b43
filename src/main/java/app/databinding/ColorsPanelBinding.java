/*
 * Abstract data-binding base for a panel bound only to Colors; ViewDataBinding is told to track
 * one observable local field for it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsPanelBinding extends ViewDataBinding {

    public Colors colors;

    public ColorsPanelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors colors);

}
