/*
 * Abstract base for a layout with title text, an image and a subtitle, all passed in by the
 * subclass constructor. It keeps colors in mColors, reserves two observed-field slots and requires
 * subclasses to implement setters for colors and strings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors mColors;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.ImageView image;
    public final android.widget.TextView subtitleText;

    public ImageTitleBinding(Object bindingComponent, View root,
        androidx.appcompat.widget.AppCompatTextView titleText, android.widget.ImageView image, android.widget.TextView subtitleText) {
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.image = image;
        this.subtitleText = subtitleText;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

}
