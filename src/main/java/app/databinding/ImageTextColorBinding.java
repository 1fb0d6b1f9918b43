/*
 * Abstract data-binding base for a layout with an icon image and title and subtitle text views. It
 * holds a Colors value that concrete subclasses apply through their setColors implementation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ImageTextColorBinding extends ViewDataBinding {
    public final ImageView icon;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public Colors colors;

    public ImageTextColorBinding(Object _bindingComponent, View _root
            , ImageView icon
            , AppCompatTextView titleView
            , AppCompatTextView subtitleView
    ) {
        // Reserves one observed local field slot for the Colors value.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors(Colors colors);
}
