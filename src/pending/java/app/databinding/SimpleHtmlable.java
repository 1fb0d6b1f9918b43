package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

/**
 * Base of ArtistDetailLinkBinding (layout artist_detail_link): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from.
 */
public abstract class SimpleHtmlable extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public Colors mColors;
    public Drawables mDrawables;

    protected SimpleHtmlable(Object bindingComponent, View root, AppCompatTextView titleText) {
        super(bindingComponent, root, 2);
        this.titleText = titleText;
    }

    public abstract void setColors(Colors colors);
    public abstract void setDrawables(Drawables drawables);
}
