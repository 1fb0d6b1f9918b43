/*
 * Abstract binding base that declares only setColors and reserves three local observable slots for
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SingleColorBinding3  extends ViewDataBinding {

    public SingleColorBinding3(Object dataBinding, View view) {
        super(dataBinding, view, 3);
    }

    abstract public void setColors(Colors colors);

}
