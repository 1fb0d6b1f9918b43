/*
 * Feeds a RecyclerView from a list of ProductListItem values, with one view type per item
 * subclass. getItemViewType maps HeaderItem to 0 and CellItem to 1. onCreateViewHolder inflates
 * the layout for that number, applies colors taken from the app state and wraps the view in the
 * matching holder. onBindViewHolder then pairs each holder with its item, and header holders
 * receive the shared HTML renderer so their message goes through it.
 */
package app.productlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.SingleLabelBinding;
import app.databinding.TextPairBinding;
import app.ui.HtmlTextHost;

import kotlin.jvm.internal.Intrinsics;

import com.quarizo.fes.R;

import store.StateStore;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

@SuppressWarnings("WeakerAccess")
public final class ProductListAdapter extends RecyclerView.Adapter<ProductListViewHolder> {
    public final List<ProductListItem> items;
    public final HtmlTextHost htmlRenderer;

    public ProductListAdapter(List<? extends ProductListItem> items, HtmlTextHost simpleHtmlable) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");

        // The list is kept by reference, not copied; the unchecked cast only widens the element
        // type for reading.
        this.items = (List<ProductListItem>) items;
        this.htmlRenderer = simpleHtmlable;
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers returned here must match the case labels in onCreateViewHolder; for example,
        // a HeaderItem at position 0 gives type 0, which builds a HeaderViewHolder.
        final ProductListItem productListItem = items.get(position);
        if (productListItem instanceof ProductListItem.HeaderItem) {
            return 0;
        } else if (productListItem instanceof ProductListItem.CellItem) {
            return 1;
        } else {
            // Any other subclass fails loudly instead of being given a wrong layout.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        final ProductListItem item = items.get(position);

        // Both the holder and the item are type-checked, and a mismatched pair is skipped; a
        // mismatch cannot occur while getItemViewType and onCreateViewHolder agree on the numbers.
        if (holder instanceof ProductListViewHolder.HeaderViewHolder) {
            if (item instanceof ProductListItem.HeaderItem) {
                final ProductListViewHolder.HeaderViewHolder headerViewHolder = (ProductListViewHolder.HeaderViewHolder) holder;
                ProductListItem.HeaderItem headerItem = (ProductListItem.HeaderItem) item;
                Intrinsics.checkNotNullParameter(headerItem, "item");
                // The holder's own renderer and message view do the rendering; the adapter only
                // supplies the message text.
                headerViewHolder.htmlRenderer.renderLinkText(headerViewHolder.messageView, headerItem.message);
            }
        } else if (holder instanceof ProductListViewHolder.CellViewHolder) {
            if (item instanceof ProductListItem.CellItem) {
                final ProductListViewHolder.CellViewHolder cellViewHolder = (ProductListViewHolder.CellViewHolder) holder;
                final ProductListItem.CellItem cellItem = (ProductListItem.CellItem) item;
                cellViewHolder.bind(cellItem);
                throw null;
            }
        }
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store may be null; the color lines below allow for that.
        final StateStore context = TicketUtils.getStateStore(parent, "parent", "parent.context");

        // Scans for the entry whose ordinal equals viewType; if none matches, the loop ends and
        // the NoSuchElementException at the bottom is thrown.
        for (int type : EnumUtils.values(2)) {
            if (EnumUtils.ordinal(type) == viewType) {
                switch (EnumUtils.ordinal(type)) {
                    case 0: {
                        final SingleLabelBinding headerBinding = (SingleLabelBinding) BindingInflater.inflate(parent, R.layout.product_list_header, false);
                        // With no store or no state the binding gets null colors instead of
                        // failing; executePendingBindings applies them at once, before the view is
                        // first drawn.
                        headerBinding.setColors(context != null && (context.state != null) ? ((AppState) context.state).colors : null);
                        headerBinding.executePendingBindings();

                        final View headerBindingRoot = headerBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(headerBindingRoot, "binding.root");
                        return new ProductListViewHolder.HeaderViewHolder(headerBindingRoot, htmlRenderer);
                    }
                    case 1: {
                        final TextPairBinding cellBinding = (TextPairBinding) BindingInflater.inflate(parent, R.layout.product_list_cell, false);
                        cellBinding.setColors(context != null && (context.state != null) ? ((AppState) context.state).colors : null);
                        cellBinding.executePendingBindings();

                        final View cellBindingRoot = cellBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(cellBindingRoot, "binding.root");
                        return new ProductListViewHolder.CellViewHolder(cellBindingRoot);
                    }
                }
                // Reached only when an ordinal matches viewType but is neither 0 nor 1.
                throw new NoWhenBranchMatchedException();
            }
        }

        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
