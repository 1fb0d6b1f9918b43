/*
 * Abstract binding base that holds one button together with the Colors and LocalizableStrings a
 * subclass sets through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract  class  ButtonBinding4  extends ViewDataBinding {

    public final AppCompatButton button;

    public ButtonBinding4(Object dataBinding, View view, AppCompatButton value) {
        // Three is the number of local observable slots the library allocates for the subclass's
        // updateRegistration calls.
        super(dataBinding, view, 3);
        this.button = value;
    }
    public Colors colors;
    public LocalizableStrings strings;


    abstract public void setColors(Colors colors);

    abstract public void setDrawables(Drawables drawables);

    abstract public void setStrings(LocalizableStrings strings);

}
