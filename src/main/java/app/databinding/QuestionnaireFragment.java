/*
 * Holds six header views and a Colors value for a generated subclass to paint from, and requires
 * that subclass to supply both setters. The 2 passed to ViewDataBinding is the number of local
 * observable fields a subclass can register.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of BlockPassHeaderBinding (layout block_pass_header): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from.
 */
public abstract class QuestionnaireFragment extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView thirdView;
    public final TextView fourthView;
    public final TextView fifthView;
    /**
     * Not final and not set anywhere here, so it stays null until something assigns it.
     */
    public Colors mcolors;

    /**
     * Five of the six views share the TextView type, so a swapped argument still compiles but
     * binds the wrong view; order is the only link between each field and its view.
     */
    protected QuestionnaireFragment(Object bindingComponent, View root, TextView titleView, ImageView imageView, TextView subtitleView, TextView thirdView, TextView fourthView, TextView fifthView) {
        super(bindingComponent, root, 2);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    public abstract void setColors(Colors colors);
    public abstract void setLocalizableStrings(LocalizableStrings localizableStrings);
}
