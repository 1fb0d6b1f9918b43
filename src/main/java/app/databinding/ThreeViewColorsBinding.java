/*
 * Abstract base for a binding with one general view and two text views, plus a public Colors field
 * that subclasses fill through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ThreeViewColorsBinding extends ViewDataBinding {
	public Colors colors;
    public final View primaryView;
    public final TextView secondaryView;
    public final TextView tertiaryView;

	public abstract void setColors(Colors colors);

	public ThreeViewColorsBinding(Object _bindingComponent, View _root,
		View primaryView
, TextView secondaryView
, TextView tertiaryView
) {
		// The 1 is the number of observed local fields, so subclasses register only slot 0.
		super(_bindingComponent, _root, 1);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
	}

}
