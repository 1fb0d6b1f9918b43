package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of PartyInvitationItemBinding (layout party_invitation_item): the views its layout binds,
 * in the order its constructor passes them, and the values it paints them from.
 */
public abstract class TitleImageBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;
    public final ImageView imageView;
    public final ImageView secondImageView;
    public final AppCompatTextView subtitleView;
    public Colors colors;
    public LocalizableStrings strings;

    protected TitleImageBinding(Object bindingComponent, View root, AppCompatTextView titleView, ImageView imageView, ImageView secondImageView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, 2);
        this.titleView = titleView;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
