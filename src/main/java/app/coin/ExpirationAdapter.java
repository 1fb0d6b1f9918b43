/*
 * Shows coins in a RecyclerView, one cell per coin with an icon, a localized expiry-date line and
 * a formatted quantity. Every position reports view type 0, onCreateViewHolder turns that into the
 * single coin_expiration_cell holder through ViewTypeMapping, and onBindViewHolder fills that
 * holder from the coin at the same index of items.
 */
package app.coin;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.quarizo.fes.R;

import format.BatchQuantityFormatter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import ticket.ViewExtensionsKt;

import unnamed.Coin;
import unnamed.EnumUtils;

import util.ViewUtils;

public final class ExpirationAdapter extends RecyclerView.Adapter<ExpirationAdapter.ExpirationBaseViewHolder> {

    /** The list of coin items to display (read-only after construction). */
    @NonNull public final List<Coin> items;

    /** Base class for the view holders of this adapter. */
    public abstract static class ExpirationBaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * The marker argument is ignored; the subclass passes null.
         */
        public ExpirationBaseViewHolder(View view, DefaultConstructorMarker marker) {
            super(view);
        }
    }

    public static final class ExpirationViewHolder extends ExpirationBaseViewHolder {

        @NonNull public final ImageView icon;
        @NonNull public final TextView title;
        @NonNull public final TextView quantity;

        /**
         * Looks up the three child views once so binding need not search the tree again; each id
         * must exist in the inflated layout or the not-null check throws.
         */
        public ExpirationViewHolder(View view) {
            super(view, null);
            View iconView = view.findViewById(R.id.coin_expiration_cell_icon);
            Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.coin_expiration_cell_icon)");
            icon = (ImageView) iconView;
            View titleView = view.findViewById(R.id.coin_expiration_cell_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.coin_expiration_cell_title)");
            title = (TextView) titleView;
            View quantityView = view.findViewById(R.id.coin_expiration_cell_quantity);
            Intrinsics.checkNotNullExpressionValue(quantityView, "view.findViewById(R.id.c…expiration_cell_quantity)");
            quantity = (TextView) quantityView;
        }
    }

    /** Maps view type ordinals to the branches of onCreateViewHolder. */
    public static final class ViewTypeMapping {
        public static final int[] mapping;

        static {
            // The array has one slot per value from EnumUtils.values(1); only index 0 is set to 1,
            // so every other ordinal maps to 0 and reaches the default branch in
            // onCreateViewHolder.
            int[] values = new int[EnumUtils.values(1).length];
            values[0] = 1;
            mapping = values;
        }
    }

    public ExpirationAdapter(@NonNull List<Coin> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @NonNull
    @Override
    public ExpirationBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Creation fails with a NullPointerException when BatchQuantityFormatter.instance is null.
        Objects.requireNonNull(BatchQuantityFormatter.instance);
        // Finds the value whose ordinal equals viewType; for view type 0 the mapping entry is 1
        // and a coin_expiration_cell holder is inflated, while a viewType matching no ordinal ends
        // in NoSuchElementException.
        for (int type : EnumUtils.values(1)) {
            if (EnumUtils.ordinal(type) == viewType) {
                switch (ViewTypeMapping.mapping[EnumUtils.ordinal(type)]) {
                    case 1:
                        return new ExpirationViewHolder(
                                BindingInflater.inflate(parent, R.layout.coin_expiration_cell));
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(@NonNull ExpirationBaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Coin item = items.get(position);
        // Only ExpirationViewHolder is bound; any other holder is left untouched.
        if (holder instanceof ExpirationViewHolder) {
            ExpirationViewHolder vh = (ExpirationViewHolder) holder;
            Intrinsics.checkNotNullParameter(item, "item");
            View itemView = vh.itemView;
            Context c = itemView.getContext();
            ImageView icon = vh.icon;
            Intrinsics.checkNotNullExpressionValue(c, "c");
            ImageViewKt.setImage(icon, ViewUtils.getImage(c, "coin_icon"), null, null,
                    null, false, null, 62);
            ViewExtensionsKt.applyPrimaryTextStyle(vh.title);
            ViewExtensionsKt.applyPrimaryTextStyle(vh.quantity);
            String expireAtText = null;
            // A coin without expireAt leaves expireAtText null, and that null is what goes to the
            // title view.
            if (item.expireAt != null) {
                String expireAtFormat = ViewUtils.getString(c, "coin_expiration_expire_at_format");
                Locale locale = Locale.getDefault();
                // The skeleton asks for year, weekday, month, day and 24-hour time, and the
                // platform returns a pattern with those fields arranged for the default locale.
                String pattern = DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm");
                String date = new SimpleDateFormat(pattern, locale).format(item.expireAt);
                // If the coin_expiration_expire_at_format string is missing, the format is empty,
                // so String.format ignores the date and yields an empty string.
                expireAtText = String.format(expireAtFormat == null ? "" : expireAtFormat,
                        Arrays.copyOf(new Object[] { date }, 1));
            }
            ViewUtils.setText(vh.title, expireAtText);
            String quantityFormat = ViewUtils.getString(c, "coin_expiration_quantity_format");
            // The same empty-format fallback applies to the quantity line.
            ViewUtils.setText(vh.quantity, String.format(
                    quantityFormat != null ? quantityFormat : "", Arrays.copyOf(new Object[] { item.quantity }, 1)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Always 0, so every cell uses the one view type onCreateViewHolder builds.
        return 0;
    }

}
