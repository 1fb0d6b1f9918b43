/*
 * Declares the shared base for card-style bindings: it holds seven view references handed in by a
 * concrete subclass, plus a public Colors value. The subclass's setColors implementation is
 * expected to store that value and trigger a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class CardItemBinding extends ViewDataBinding {
    public Colors colors;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final android.widget.TextView detailText;
    public final androidx.appcompat.widget.AppCompatTextView actionText;

    public CardItemBinding(final Object bindingComponent, final View root, final androidx.cardview.widget.CardView cardView,
                final android.widget.FrameLayout frameLayout, final android.widget.ImageView imageView,
                final android.widget.TextView titleText, final androidx.appcompat.widget.AppCompatTextView subtitleText,
                final android.widget.TextView detailText, final androidx.appcompat.widget.AppCompatTextView actionText) {
        // The 1 is the count of observable local fields this binding tracks. Subclasses register
        // the Colors object in that single slot, so their onFieldChange receives it as local field
        // 0.
        super(bindingComponent, root, 1);
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionText = actionText;
    }
    /**
     * Each implementation should assign the colors field and schedule a rebind, so the view colors
     * follow the new palette on the next binding pass.
     */
    public abstract void setColors(Colors colors);

}
