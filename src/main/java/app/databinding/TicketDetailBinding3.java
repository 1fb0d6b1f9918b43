/*
 * Abstract binding base for a ticket detail layout. It exposes ten views as final fields: a
 * header, a subtitle, three buttons, an info layout and four texts. It also holds Colors and
 * LocalizableStrings fields, which subclasses set through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketDetailBinding3 extends ViewDataBinding {
    public final AppCompatTextView headerText;
    public final TextView subtitleText;
    public final MaterialButton primaryButton;
    public final LinearLayout infoLayout;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView noteText;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final TextView footerText;


    /**
     * Each view parameter goes to the field of the same name. Several parameters share the
     * TextView or MaterialButton type, so passing two of them in swapped order still compiles and
     * binds the wrong views.
     */
    public TicketDetailBinding3(Object dataBinding,
                         View view,
                         AppCompatTextView headerText,
                         TextView subtitleText,
                         MaterialButton primaryButton,
                         LinearLayout infoLayout,
                         TextView labelText,
                         TextView valueText,
                         TextView noteText,
                         MaterialButton leftButton,
                         MaterialButton rightButton,
                         TextView footerText) {
        // Reserves two local observable slots for subclass registrations.
        super(dataBinding, view, 2);
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.infoLayout = infoLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.footerText = footerText;

    }

    public Colors colors;
    public LocalizableStrings strings;

    abstract public void setColors(Colors colors);
    abstract public void setStrings(LocalizableStrings strings);

}
