/*
 * Draws a full-width line one dp tall in the shared separator colour; the constructor and refresh
 * both apply that colour through bind.
 */
package views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A 1dp separator line between order list sections. */
public class DividerView extends View {

    public DividerView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OrderRowStyle.dp(context, 1)));
        bind();
    }

    public void bind() {
        setBackgroundColor(OrderRowStyle.SEPARATOR);
    }

    public void refresh() {
        bind();
    }
}
