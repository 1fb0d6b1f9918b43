/*
 * Abstract base holding a title TextView, an AppCompat subtitle view and a Colors model, with one
 * observable slot that subclasses use when they implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    public final android.widget.TextView title;
    public final androidx.appcompat.widget.AppCompatTextView subtitle;
    public com.solbevia.fespli.model.Colors colors;

    public TitleSubtitleBinding(Object _bindingComponent, View _root, android.widget.TextView title, androidx.appcompat.widget.AppCompatTextView subtitle) {
        super(_bindingComponent, _root, 1);
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
