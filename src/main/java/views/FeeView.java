/*
 * Lays out one horizontal row with a secondary-coloured label and a primary-coloured amount,
 * padded 16dp at the sides and 8dp above and below; bind replaces both texts.
 */
package views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An order's fee row: the fee's name on the left and its formatted amount on the right. */
public class FeeView extends LinearLayout {
    public final TextView titleView;
    public final TextView priceView;

    public FeeView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = OrderRowStyle.dp(context, 16);
        setPadding(padding, OrderRowStyle.dp(context, 8), padding, OrderRowStyle.dp(context, 8));
        titleView = OrderRowStyle.text(context, 14, OrderRowStyle.TEXT_SECONDARY);
        priceView = OrderRowStyle.text(context, 14, OrderRowStyle.TEXT_PRIMARY);
        priceView.setGravity(Gravity.END);
        // A zero width with weight 1 gives the title all the space the price leaves, which pushes
        // the price to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(CharSequence title, CharSequence price) {
        titleView.setText(title);
        priceView.setText(price);
    }
}
