/*
 * Abstract binding base that exposes the CardView of a card layout; a subclass implements
 * setColors to apply the Colors model, and the super call reserves one observed field slot.
 */
package app.databinding;

import android.view.View;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public CardBinding(Object _bindingComponent, View _root, androidx.cardview.widget.CardView cardView) {
        super(_bindingComponent, _root, 1);
        this.cardView = cardView;
    }
}
