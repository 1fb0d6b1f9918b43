/*
 * Abstract binding base for a header with an ImageButton and two AppCompatTextView lines. It also
 * holds Colors and Drawables fields, which subclasses set through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public abstract class TwoLineHeaderBinding extends ViewDataBinding {
    public Colors colors;
    public Drawables drawables;
    public final androidx.appcompat.widget.AppCompatTextView firstLine;
    public final ImageButton button;
    public final androidx.appcompat.widget.AppCompatTextView secondLine;

    public TwoLineHeaderBinding(Object dataBinding, View view, ImageButton value, AppCompatTextView textFirstLine, AppCompatTextView textSecondLine) {
        // Reserves two local observable slots. The button is passed first, ahead of both text
        // lines, so callers must keep that order.
        super(dataBinding, view, 2);
        this.button = value;
        this.firstLine = textFirstLine;
        this.secondLine = textSecondLine;
    }

    abstract public void setColors(Colors colors);

    abstract public void setDrawables(Drawables drawables);

}
