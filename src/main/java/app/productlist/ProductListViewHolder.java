/*
 * Holds the views for the two product list row types. Each subclass looks its views up by id once,
 * in the constructor, and checks them for null, so a layout lacking an id fails when the holder is
 * created rather than on bind. The header holder also keeps the HTML renderer that the adapter
 * passes in.
 */
package app.productlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.HtmlTextHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.quarizo.fes.R;

import java.util.Objects;

public abstract class ProductListViewHolder extends RecyclerView.ViewHolder {

    public static final class HeaderViewHolder extends ProductListViewHolder {
        public final HtmlTextHost htmlRenderer;
        public final TextView messageView;

        public HeaderViewHolder(View view, HtmlTextHost htmlTextHost) {
            super(view, null);
            Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");

            this.htmlRenderer = htmlTextHost;
            View findViewById = view.findViewById(R.id.product_list_header_message);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.p\u2026duct_list_header_message)");
            // The cast throws if the id refers to a view that is not a TextView.
            this.messageView = (TextView) findViewById;
        }
    }

    public static final class CellViewHolder extends ProductListViewHolder {

        public CellViewHolder(View view) {
            super(view, null);
            View findViewById = view.findViewById(R.id.product_list_cell_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.product_list_cell_title)");
            TextView titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.product_list_cell_detail);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.product_list_cell_detail)");
            TextView detailView = (TextView) findViewById2;
        }

        public final void bind(ProductListItem.CellItem cellItem) {
            Intrinsics.checkNotNullParameter(cellItem, "item");

            Objects.requireNonNull(cellItem.detail);
            throw null;
        }
    }

    /**
     * The marker parameter is unused; both subclasses pass null and only the view reaches the
     * RecyclerView base class.
     */
    public ProductListViewHolder(View view, DefaultConstructorMarker marker) {
        super(view);
    }
}
