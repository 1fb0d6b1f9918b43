package views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An order list section header: one line of secondary text (the order's creation date). */
public class SectionHeaderView extends LinearLayout {
    public final TextView titleView;
    public final TextView createdAtText;

    public SectionHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = OrderRowStyle.dp(context, 16);
        setPadding(padding, padding, padding, OrderRowStyle.dp(context, 8));
        titleView = OrderRowStyle.text(context, 13, OrderRowStyle.TEXT_SECONDARY);
        createdAtText = titleView;
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Clears what a recycled header showed before its new text is set. */
    public void bind() {
        titleView.setText(null);
    }

    public void refresh() {
        bind();
    }
}
