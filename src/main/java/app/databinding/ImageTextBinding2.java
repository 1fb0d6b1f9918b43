/*
 * Abstract base holding an image view and a label passed in by a subclass, plus a colors reference
 * in mColors. It reserves one observed-field slot and leaves setColors to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors mColors;
    public final android.widget.ImageView image;
    public final androidx.appcompat.widget.AppCompatTextView label;

    public ImageTextBinding2(Object bindingComponent, View root,
        android.widget.ImageView image, androidx.appcompat.widget.AppCompatTextView label) {
        super(bindingComponent, root, 1);
        this.image = image;
        this.label = label;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
