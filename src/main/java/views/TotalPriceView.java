package views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An order's total row: a title (the app's "total_price" string when it has one) and the total,
 * which the list sets on priceView after bind().
 */
public class TotalPriceView extends LinearLayout {
    public final TextView titleView;
    public final TextView priceView;
    public final TextView priceText;

    public TotalPriceView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = OrderRowStyle.dp(context, 16);
        setPadding(padding, OrderRowStyle.dp(context, 12), padding, OrderRowStyle.dp(context, 12));
        titleView = OrderRowStyle.text(context, 15, OrderRowStyle.TEXT_PRIMARY);
        priceView = OrderRowStyle.text(context, 17, OrderRowStyle.TEXT_PRIMARY);
        priceText = priceView;
        priceView.setGravity(Gravity.END);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind() {
        titleView.setText(OrderRowStyle.string(getContext(), "total_price"));
        priceView.setText(null);
    }

    public void refresh() {
        bind();
    }
}
