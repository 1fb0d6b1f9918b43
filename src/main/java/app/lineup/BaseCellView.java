package app.lineup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.state.LineupItem;

/**
 * The frame a lineup cell (list, grid, merch) builds itself in. Lists bind cells through this
 * type; each cell overrides the binds it supports. The selectable, editable and default forms bind
 * highlighted, and the two-argument bind not highlighted.
 */
public class BaseCellView extends FrameLayout {
    public BaseCellView(Context context) {
        super(context);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows item; cells that bind through bindItem get the call there. */
    public void bind(LineupItem item, boolean highlighted, CarouselItemListener listener) {
        bindItem(item, highlighted, listener);
    }

    public void bindItem(LineupItem item, boolean highlighted, CarouselItemListener listener) {
    }

    public void bind(LineupItem item, CarouselItemListener listener) {
        bind(item, false, listener);
    }

    public void bindSelectable(LineupItem item, CarouselItemListener listener) {
        bind(item, true, listener);
    }

    public void bindEditable(LineupItem item, CarouselItemListener listener) {
        bind(item, true, listener);
    }

    public void bindItemDefault(LineupItem item, CarouselItemListener listener) {
        bind(item, true, listener);
    }
}
