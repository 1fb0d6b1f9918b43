package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of AreaTicketBinding (layout area_ticket): the views its layout binds, in the order its
 * constructor passes them, and the values it paints them from.
 */
public abstract class AreaTicketBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final AppCompatTextView subtitleText;
    public final FrameLayout container;
    public final TextView detailText;
    public final TextView captionText;
    public final TextView footerText;
    public Colors colors;

    protected AreaTicketBaseBinding(Object bindingComponent, View root, TextView titleText, AppCompatTextView subtitleText, FrameLayout container, TextView detailText, TextView captionText, TextView footerText) {
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.detailText = detailText;
        this.captionText = captionText;
        this.footerText = footerText;
    }
}
