/*
 * Abstract binding that exposes an ImageView and an AppCompatTextView, handed in by a subclass
 * constructor, plus a colors variable; the subclass supplies setColors and uses the single
 * observer slot reserved here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ImageTextBinding3 extends ViewDataBinding {

    // views
    public final android.widget.ImageView imageView;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    // variables
    public Colors mColors;

    public ImageTextBinding3(Object bindingComponent, View root, android.widget.ImageView imageView
        , androidx.appcompat.widget.AppCompatTextView titleView) {
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.titleView = titleView;
    }
    public abstract void setColors(Colors colors);
}
