package widgets;

import android.content.Context;
import android.widget.LinearLayout;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row with one cell per congestion status (the legend above the congestion list).
 * CongestionAdapter fills it: it inflates the cells, adds them to container and keeps them in
 * itemViews so the next bind can remove them again.
 */
public final class StatusesView extends LinearLayout {
    /** Top margin of each cell, in dp. */
    public final float itemTopMargin = 8f;
    /** The row the cells go into; the view itself. */
    public final LinearLayout container;
    /** The cells added by the last bind. */
    public final List<View> itemViews = new ArrayList<>();

    public StatusesView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = this;
    }
}
