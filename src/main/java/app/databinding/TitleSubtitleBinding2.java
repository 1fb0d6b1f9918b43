/*
 * Abstract binding with one Colors variable in a single observed slot plus a title and a subtitle
 * view supplied by the concrete layout binding; subclasses implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TitleSubtitleBinding2 extends ViewDataBinding {

    public Colors colors;
    /**
     * Both view fields are final and assigned once from the constructor arguments.
     */
    public final AppCompatTextView titleView;
    public final TextView subtitleView;

    public TitleSubtitleBinding2(Object bindingComponent, View root
        , AppCompatTextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors(Colors colors);

}
