/*
 * Abstract base for a binding with an image view, a title text and a subtitle text, plus a public
 * Colors field that subclasses fill through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ShopCartImageBinding extends ViewDataBinding {
	public Colors colors;
    public final ImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

	public abstract void setColors(Colors colors);

	public ShopCartImageBinding(Object _bindingComponent, View _root,
		ImageView imageView
, AppCompatTextView titleView
, AppCompatTextView subtitleView
) {
		// The 2 sets how many observed local fields subclasses may register: slots 0 and 1.
		super(_bindingComponent, _root, 2);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
	}

}
