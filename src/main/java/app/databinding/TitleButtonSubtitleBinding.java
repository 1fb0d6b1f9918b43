/*
 * Abstract base holding a title, an action button and a subtitle handed in by a subclass
 * constructor, with public colors and strings fields for subclasses to fill. It reserves two
 * observed-field slots and, unlike the other abstract bases here, declares no abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleButtonSubtitleBinding extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    public TitleButtonSubtitleBinding(Object bindingComponent, View root,
        androidx.appcompat.widget.AppCompatTextView titleText, com.google.android.material.button.MaterialButton actionButton, androidx.appcompat.widget.AppCompatTextView subtitleText) {
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

}
