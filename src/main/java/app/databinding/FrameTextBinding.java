/*
 * Abstract base holding seven views of a frame layout for a subclass to bind: the frame, an image
 * and five text views. It also holds the Colors model, which the subclass sets through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {

    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView imageView;
    public final androidx.appcompat.widget.AppCompatTextView label;
    public final androidx.appcompat.widget.AppCompatTextView subtitle;
    public final android.widget.TextView plainText;
    public final androidx.appcompat.widget.AppCompatTextView caption;
    public final androidx.appcompat.widget.AppCompatTextView footer;
    public com.solbevia.fespli.model.Colors colors;

    public FrameTextBinding(Object _bindingComponent, View _root, android.widget.FrameLayout frameLayout, android.widget.ImageView imageView, androidx.appcompat.widget.AppCompatTextView label, androidx.appcompat.widget.AppCompatTextView subtitle, android.widget.TextView plainText, androidx.appcompat.widget.AppCompatTextView caption, androidx.appcompat.widget.AppCompatTextView footer) {
        // The 1 declares one observable local field, which is the slot a subclass uses for the
        // Colors model.
        super(_bindingComponent, _root, 1);
        // The views are assigned once here and are final. Only colors can change afterwards.
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.label = label;
        this.subtitle = subtitle;
        this.plainText = plainText;
        this.caption = caption;
        this.footer = footer;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
