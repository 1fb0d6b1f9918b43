/*
 * Feeds a RecyclerView with checkout rows of four kinds: blank spacers, images, a completion
 * header and title/detail cells. getItemViewType turns each item's subclass into a number from 0
 * to 3. onCreateViewHolder inflates the layout for that number, and onBindViewHolder fills the
 * holder from the item at the same position. The item list and the HTML text host are set once in
 * the constructor and shared by every bind. The numbers used in the two type methods must stay in
 * step, or rows get the wrong layout.
 */
package app.checkout2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

import kotlin.NoWhenBranchMatchedException;

import format.PriceFormatter;

import app.analytics.events.ImageViewKt;

import app.backgrounds.BindingInflater;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import unnamed.EnumUtils;
import unnamed.StringBuilders;

import util.ViewUtils;


/**
 * The list passed in is stored as is, with no copy made here, so later changes to it only appear
 * after the RecyclerView is told to refresh.
 */
public final class CheckoutAdapter extends RecyclerView.Adapter {

    /**
     * Used only when binding the completion header, to render its message text.
     */
    public final HtmlTextHost htmlable;
    /**
     * Read by position in every adapter callback, so its order is the on-screen order of the rows.
     */
    public final List<CheckoutItem> items;

    /**
     * Both arguments are checked for null up front, so a missing one fails at construction rather
     * than during the first bind.
     */
    public CheckoutAdapter(List<? extends CheckoutItem> list, HtmlTextHost htmlTextHost) {
        Intrinsics.checkNotNullParameter((Object) list, "items");
        Intrinsics.checkNotNullParameter((Object) htmlTextHost, "simpleHtmlable");
        this.items = (List<CheckoutItem>) list;
        this.htmlable = htmlTextHost;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * These numbers are the ones onCreateViewHolder switches on: spacer 0, image 1, completion 2,
     * cell 3. An item of any other CheckoutItem subclass throws NoWhenBranchMatchedException, so a
     * new item kind needs a case both here and in onCreateViewHolder.
     */
    public int getItemViewType(int i) {
        CheckoutItem checkoutItem = (CheckoutItem) this.items.get(i);
        if (checkoutItem instanceof CheckoutItem.SpaceItem) {
            return 0;
        }
        if (checkoutItem instanceof CheckoutItem.ImageItem) {
            return 1;
        }
        if (checkoutItem instanceof CheckoutItem.CompleteItem) {
            return 2;
        }
        if (checkoutItem instanceof CheckoutItem.CellItem) {
            return 3;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Each branch checks both the holder kind and the item kind. If they disagree, nothing is
     * written and the recycled holder keeps whatever it showed before.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter((Object) baseViewHolder, "holder");
        CheckoutItem checkoutItem = (CheckoutItem) this.items.get(i);
        if (baseViewHolder instanceof SpaceViewHolder) {
            View view = baseViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // Spacer rows carry no data, so on every bind only the styling is applied to the whole
            // row.
            ViewUtils.styleSpace(view);
        } else if (baseViewHolder instanceof ImageViewHolder) {
            if (checkoutItem instanceof CheckoutItem.ImageItem) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) baseViewHolder;
                CheckoutItem.ImageItem imageItem = (CheckoutItem.ImageItem) checkoutItem;
                Intrinsics.checkNotNullParameter((Object) imageItem, "item");
                FrameLayout frameLayout = imageViewHolder.container;
                Context context = imageViewHolder.itemView.getContext();
                // A color found under the name fill takes precedence. Only when that lookup
                // returns null does the packaged R.color.fill resource paint the container.
                Integer fillColor = ViewUtils.findColor(context, "fill");
                frameLayout.setBackgroundColor(fillColor != null ? fillColor.intValue() : ViewUtils.getColor(context, R.color.fill));
                ImageViewKt.setImage(imageViewHolder.imageView, imageItem.image, null, null, null, false, null, 62);
            }
        } else if (baseViewHolder instanceof CompleteViewHolder) {
            if (checkoutItem instanceof CheckoutItem.CompleteItem) {
                CompleteViewHolder completeViewHolder = (CompleteViewHolder) baseViewHolder;
                CheckoutItem.CompleteItem completeItem = (CheckoutItem.CompleteItem) checkoutItem;
                HtmlTextHost htmlTextHost = this.htmlable;
                Intrinsics.checkNotNullParameter((Object) completeItem, "item");
                Intrinsics.checkNotNullParameter((Object) htmlTextHost, "simpleHtmlable");
                Context context = completeViewHolder.itemView.getContext();
                // Both icons are looked up by name from the context on every bind, not taken from
                // the item.
                ImageViewKt.setImage(completeViewHolder.icon, ViewUtils.findImage(context, "check_circle"), null, null, null, false, null, 62);
                ImageViewKt.setImage(completeViewHolder.coinIcon, ViewUtils.findImage(context, "coin_icon"), null, null, null, false, null, 62);
                // The checkout's coin quantity is the only item-specific value in this row; the
                // title and message come from named strings.
                completeViewHolder.coinQuantity.setText(PriceFormatter.format(completeItem.checkout.coinQuantity, context));
                ViewUtils.setTextOrHide(completeViewHolder.title, ViewUtils.findString(context, "checkout_complete_header_title"));
                // The message goes through the shared HTML text host instead of a plain setText,
                // so the host decides how links in the named string are shown.
                htmlTextHost.showLinkText(completeViewHolder.message, ViewUtils.findString(context, "checkout_complete_header_message"));
            }
        } else if ((baseViewHolder instanceof CellViewHolder) && (checkoutItem instanceof CheckoutItem.CellItem)) {
            CellViewHolder cellViewHolder = (CellViewHolder) baseViewHolder;
            CheckoutItem.CellItem cellItem = (CheckoutItem.CellItem) checkoutItem;
            Intrinsics.checkNotNullParameter((Object) cellItem, "item");
            cellViewHolder.title.setText(cellItem.title);
            ImageViewKt.setImageOrHide(cellViewHolder.icon, cellItem.icon, null, 62);
            cellViewHolder.detail.setText(cellItem.detail);
            // Copied on every bind so that isExempt on this holder reports the flag of the item
            // now bound, not the one from the holder's previous use.
            cellViewHolder.needsDivider = cellItem.needsDivider;
        }
    }

    /**
     * The requested number is matched against the ordinals listed by EnumUtils, and the matching
     * ordinal picks one of four layouts. Each holder looks up its child views once here, so
     * binding only has to set content.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter((Object) viewGroup, "parent");
        Objects.requireNonNull(StringBuilders.checkoutViewTypes);
        // Find the view type whose ordinal matches the requested type
        for (int viewType : EnumUtils.values(4)) {
            if (EnumUtils.ordinal(viewType) == i) {
                int ordinal = EnumUtils.ordinal(viewType);
                BaseViewHolder baseViewHolder;
                if (ordinal == 0) {
                    baseViewHolder = new SpaceViewHolder(BindingInflater.inflate(viewGroup, R.layout.checkout_space));
                } else if (ordinal == 1) {
                    baseViewHolder = new ImageViewHolder(BindingInflater.inflate(viewGroup, R.layout.checkout_image));
                } else if (ordinal == 2) {
                    baseViewHolder = new CompleteViewHolder(BindingInflater.inflate(viewGroup, R.layout.checkout_complete));
                } else if (ordinal == 3) {
                    baseViewHolder = new CellViewHolder(BindingInflater.inflate(viewGroup, R.layout.checkout_cell));
                } else {
                    // Reached only if a listed view type matches the requested number but has an
                    // ordinal outside 0 to 3.
                    throw new NoWhenBranchMatchedException();
                }
                return baseViewHolder;
            }
        }
        // Thrown when the requested number is not the ordinal of any listed view type.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Common parent, so onBindViewHolder can cast any holder from this adapter. The second
     * constructor argument is not used, and every subclass here passes null.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view, DefaultConstructorMarker marker) {
            super(view);
        }
    }

    /**
     * Cell row holder; it is the only holder here whose isExempt answer changes from item to item.
     */
    public static final class CellViewHolder extends BaseViewHolder implements InsetItemDecoration.InsetExempt {

        public final ImageView icon;
        /**
         * A field initializer runs after super(view) has set itemView, so this lookup sees the
         * inflated layout. Unlike the icon, it is not null-checked.
         */
        public final TextView title = ((TextView) this.itemView.findViewById(R.id.checkout_cell_title));
        public final TextView detail;
        /**
         * Starts true and is overwritten on each bind from CellItem.needsDivider.
         */
        public boolean needsDivider;

        public CellViewHolder(View view) {
            super(view, null);
            // The icon lookup is null-checked, so a layout without checkout_cell_icon fails as
            // soon as the holder is created.
            View icon = this.itemView.findViewById(R.id.checkout_cell_icon);
            Intrinsics.checkNotNullExpressionValue(icon, "view.findViewById(R.id.checkout_cell_icon)");
            this.icon = (ImageView) icon;
            this.detail = (TextView) this.itemView.findViewById(R.id.checkout_cell_detail);
            this.needsDivider = true;
        }

        /**
         * Returns the divider flag itself, so a cell bound with needsDivider true reports itself
         * as exempt.
         */
        @Override
        public boolean isExempt() {
            return this.needsDivider;
        }
    }

    /**
     * Holds the views of the completion header. Every child is looked up and null-checked at
     * creation, so a layout lacking any of the five ids fails immediately.
     */
    public static final class CompleteViewHolder extends BaseViewHolder {

        public final ImageView coinIcon;
        public final TextView coinQuantity;
        public final TextView message;

        public final ImageView icon;
        public final TextView title;

        public CompleteViewHolder(View view) {
            super(view, null);
            View icon = this.itemView.findViewById(R.id.checkout_complete_icon);
            Intrinsics.checkNotNullExpressionValue(icon, "view.findViewById(R.id.checkout_complete_icon)");
            this.icon = (ImageView) icon;
            View coinIcon = this.itemView.findViewById(R.id.checkout_complete_coin_icon);
            Intrinsics.checkNotNullExpressionValue(coinIcon, "view.findViewById(R.id.c\u2026ckout_complete_coin_icon)");
            this.coinIcon = (ImageView) coinIcon;
            View coinQuantity = this.itemView.findViewById(R.id.checkout_complete_coin_quantity);
            Intrinsics.checkNotNullExpressionValue(coinQuantity, "view.findViewById(R.id.c\u2026t_complete_coin_quantity)");
            this.coinQuantity = (TextView) coinQuantity;
            View title = this.itemView.findViewById(R.id.checkout_complete_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.checkout_complete_title)");
            this.title = (TextView) title;
            View message = this.itemView.findViewById(R.id.checkout_complete_message);
            Intrinsics.checkNotNullExpressionValue(message, "view.findViewById(R.id.checkout_complete_message)");
            this.message = (TextView) message;
        }
    }

    /**
     * Holds the image and the frame whose background is recolored on each bind.
     */
    public static final class ImageViewHolder extends BaseViewHolder {

        public final FrameLayout container;
        public final ImageView imageView;

        public ImageViewHolder(View view) {
            super(view, null);
            View container = this.itemView.findViewById(R.id.checkout_image_container);
            Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.checkout_image_container)");
            this.container = (FrameLayout) container;
            View imageView = this.itemView.findViewById(R.id.checkout_image_view);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.findViewById(R.id.checkout_image_view)");
            this.imageView = (ImageView) imageView;
        }
    }

    /**
     * Has no child views of its own; it opts out of insets through NoInset and is styled as a
     * whole in onBindViewHolder.
     */
    public static final class SpaceViewHolder extends BaseViewHolder implements InsetItemDecoration.NoInset {
        public SpaceViewHolder(View view) {
            super(view, null);
        }
    }
}
