/*
 * Abstract base exposing an icon view and two text views, title and subtitle, together with a
 * colors field whose setter subclasses implement. It stores the views as passed and reserves two
 * observable registration slots in the superclass for subclasses to register their inputs under.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ImageTextsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;
    public Colors colors;

    public ImageTextsBinding(Object _bindingComponent, View _root
        , ImageView iconView
        , AppCompatTextView subtitleView
        , AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, 2);
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setColors(@Nullable Colors colors);

}
