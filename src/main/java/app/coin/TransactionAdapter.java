/*
 * Lists coin transactions in a RecyclerView, one cell per transaction showing a quantity, icon,
 * time, title, subtitle and reference number. onCreateViewHolder builds the single
 * coin_transaction_cell holder for view type 0, the only type getItemViewType reports, and
 * onBindViewHolder fills it from the transaction at the same index. The transaction's type decides
 * three things together: the quantity's color, the string key of the quantity format, and a plus
 * or minus icon, with ordinal 0 treated apart from ordinals 1 and 2.
 */
package app.coin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.callbacks2.DateFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.R;


import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import ticket.ViewExtensionsKt;

import unnamed.CoinTransaction;
import unnamed.EnumUtils;
import unnamed.Helpers;

import util.ViewUtils;

public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionBaseViewHolder> {

    /** The list of coin transaction items to display (read-only after construction). */
    @NonNull public final List<CoinTransaction> items;

    /** Base class for the view holders of this adapter. */
    public abstract static class TransactionBaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * The marker argument is ignored; the subclass passes null.
         */
        public TransactionBaseViewHolder(View view, DefaultConstructorMarker marker) {
            super(view);
        }
    }

    /**
     * View holder for a single transaction. Binds to R.id.coin_transaction_cell_* views.
     */
    public static final class TransactionViewHolder extends TransactionBaseViewHolder {

        @NonNull public final ImageView icon;
        @NonNull public final TextView  quantity;
        @NonNull public final TextView time;

        @NonNull public final TextView title;
        @NonNull public final TextView subtitle;
        @NonNull public final TextView refNumber;

        /**
         * Resolves all six child views once; each id must exist in the inflated layout or the
         * not-null check throws.
         */
        public TransactionViewHolder(View view) {
            super(view, null);
            View iconView = view.findViewById(R.id.coin_transaction_cell_icon);
            Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.coin_transaction_cell_icon)");
            icon = (ImageView) iconView;
            View quantityView = view.findViewById(R.id.coin_transaction_cell_quantity);
            Intrinsics.checkNotNullExpressionValue(quantityView, "view.findViewById(R.id.c…ransaction_cell_quantity)");
            quantity = (TextView) quantityView;
            View timeView = view.findViewById(R.id.coin_transaction_cell_time);
            Intrinsics.checkNotNullExpressionValue(timeView, "view.findViewById(R.id.coin_transaction_cell_time)");
            time = (TextView) timeView;
            View titleView = view.findViewById(R.id.coin_transaction_cell_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.c…n_transaction_cell_title)");
            title = (TextView) titleView;
            View subtitleView = view.findViewById(R.id.coin_transaction_cell_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.c…ransaction_cell_subtitle)");
            subtitle = (TextView) subtitleView;
            View refNumberView = view.findViewById(R.id.coin_transaction_cell_ref_number);
            Intrinsics.checkNotNullExpressionValue(refNumberView, "view.findViewById(R.id.c…nsaction_cell_ref_number)");
            refNumber = (TextView) refNumberView;
        }
    }

    /** Maps view type ordinals to the branches of onCreateViewHolder. */
    public static final class ViewTypeMapping {
        public static final int[] mapping;

        static {
            // One slot per value of EnumUtils.values(1), with only index 0 set to 1; all other
            // ordinals map to 0 and reach the default branch of onCreateViewHolder.
            int[] values = new int[EnumUtils.values(1).length];
            values[0] = 1;
            mapping = values;
        }
    }

    public TransactionAdapter(@NonNull List<CoinTransaction> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionBaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CoinTransaction item = items.get(position);
        // Only TransactionViewHolder is bound; other holders are skipped.
        if (holder instanceof TransactionViewHolder) {
            TransactionViewHolder vh = (TransactionViewHolder) holder;
            Intrinsics.checkNotNullParameter(item, "item");
            View itemView = vh.itemView;
            Context c = itemView.getContext();
            int type = item.type;
            Intrinsics.checkNotNullExpressionValue(c, "c");
            // A type of 0 throws a NullPointerException here, and the same check repeats before
            // each later use of the type.
            if (type == 0) {
                throw null;
            }
            // The first type counts as a credit and uses the success color
            int ordinal = EnumUtils.ordinal(type);
            int color;
            // Ordinals 1 and 2 share the theme text color from Colors.Companion; any ordinal past
            // 2 throws NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                color = ViewExtensionsKt.textColor(Colors.Companion, c);
            } else {
                Integer successColor = ViewUtils.findColor(c, "colorSuccess");
                // A theme color named colorSuccess wins; only when findColor returns null does the
                // app's R.color.colorSuccess resource apply.
                color = successColor == null ? ViewUtils.getColor(c, R.color.colorSuccess) : successColor.intValue();
            }
            vh.quantity.setTextColor(color);
            ViewExtensionsKt.applySecondaryTextStyle(vh.time);
            ViewExtensionsKt.applyPrimaryTextStyle(vh.title);
            ViewExtensionsKt.applySecondaryTextStyle(vh.subtitle);
            ViewExtensionsKt.applySecondaryTextStyle(vh.refNumber);
            int delta = item.delta;
            if (item.type == 0) {
                throw null;
            }
            // Builds the key from the type's mode name lowercased with Locale.ROOT, so a mode name
            // ABC gives coin_transaction_abc_format whatever the device locale.
            String format = ViewUtils.getString(c, "coin_transaction_" + Helpers.getModeName(item.type).toLowerCase(Locale.ROOT) + "_format");
            // Only the magnitude is shown, so deltas of -5 and 5 both format as 5 and the color
            // and icon carry the direction; Integer.MIN_VALUE stays negative because Math.abs has
            // no positive int for it. A missing format string yields an empty quantity.
            ViewUtils.setText(vh.quantity, String.format(
                    format == null ? "" : format, Arrays.copyOf(new Object[] { Math.abs(delta) }, 1)));
            ImageView icon = vh.icon;
            Image image;
            if (item.type == 0) {
                throw null;
            } else {
                // Ordinal 0 gets the plus_circle image and ordinals 1 and 2 the minus_circle
                // image, matching the color split above.
                switch (EnumUtils.ordinal(item.type)) {
                    case 0:
                        image = ViewUtils.getImage(c, "plus_circle");
                        break;
                    case 1:
                    case 2:
                        image = ViewUtils.getImage(c, "minus_circle");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            ImageViewKt.setImage(icon, image, null, null, null, false,
                    null, 62);
            // The time text comes from DateFormatter applied to createdAt; title, subtitle and
            // reference number are copied straight from the item.
            ViewUtils.setText(vh.time, DateFormatter.format(item.createdAt));
            ViewUtils.setText(vh.title, item.title);
            ViewUtils.setText(vh.subtitle, item.subtitle);
            ViewUtils.setText(vh.refNumber, item.refNumber);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TransactionBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Finds the value whose ordinal equals viewType; for view type 0 the mapping entry is 1
        // and a coin_transaction_cell holder is inflated, a matched ordinal with entry 0 throws
        // NoWhenBranchMatchedException, and no match throws NoSuchElementException.
        for (int type : EnumUtils.values(1)) {
            if (EnumUtils.ordinal(type) == viewType) {
                switch (ViewTypeMapping.mapping[EnumUtils.ordinal(type)]) {
                    case 1:
                        return new TransactionViewHolder(BindingInflater.inflate(parent, R.layout.coin_transaction_cell));
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public int getItemViewType(int i) {
        // Every row reports 0, the one type onCreateViewHolder can build.
        return 0;
    }

}
