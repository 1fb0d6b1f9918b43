/*
 * Abstract base holding a title and a subtitle view from a subclass, with colors kept in mColors.
 * It reserves two observed-field slots and requires subclasses to implement setters for colors and
 * strings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding3 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors mColors;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.TextView subtitleText;

    public TitleSubtitleBinding3(Object bindingComponent, View root,
        androidx.appcompat.widget.AppCompatTextView titleText, android.widget.TextView subtitleText) {
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

}
