/*
 * Abstract base for a binding that observes a single Colors object. The 1 passed to the base
 * constructor is the number of observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBaseBinding4 extends ViewDataBinding {
	public Colors colors;

	public abstract void setColors(Colors colors);

	public ColorsBaseBinding4(Object _bindingComponent, View _root) {
		super(_bindingComponent, _root, 1);
	}

}
