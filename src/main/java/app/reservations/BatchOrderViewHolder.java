/*
 * Holders for the three batch order row kinds, each looking up its child views by id once, at
 * construction. The batch row and footer holders are their own click listeners and forward taps to
 * the BatchOrderListener they are given; the adapter attaches them as listeners during binding.
 */
package app.reservations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;

public abstract class BatchOrderViewHolder extends RecyclerView.ViewHolder {
    public BatchOrderViewHolder(View view) {
        super(view);
    }

    public static final class SectionHeaderHolder extends BatchOrderViewHolder {
        /**
         * The root view is kept so binding can reach a Context for the label and icon.
         */
        public final View view;
        public final ImageView icon;
        public final TextView title;

        public SectionHeaderHolder(View view) {
            super(view);
            this.view = view;
            icon = (ImageView) view.findViewById(R.id.reservation_order_batch_section_header_icon);
            title = (TextView) view.findViewById(R.id.reservation_order_batch_section_header_title);
        }
    }

    public static final class BatchItemHolder extends BatchOrderViewHolder implements View.OnClickListener {
        public final BatchOrderListener listener;
        /**
         * The view that takes row taps and carries the bound item as its tag.
         */
        public final View background;
        public final TextView title;

        public BatchItemHolder(View view, BatchOrderListener listener) {
            super(view);
            this.listener = listener;
            background = view.findViewById(R.id.reservation_order_batch_item_background);
            title = (TextView) view.findViewById(R.id.reservation_order_batch_item_title);
        }

        /**
         * Reads the BatchItem that the adapter stored as the view's tag; a null view or any other
         * tag is ignored, so a tap before binding calls nothing.
         */
        @Override
        public final void onClick(View v) {
            BatchOrderItem.BatchItem item = null;
            Object tag;
            if (v == null) {
                tag = null;
            } else {
                tag = v.getTag();
            }
            if (tag instanceof BatchOrderItem.BatchItem) {
                item = (BatchOrderItem.BatchItem) tag;
            }
            if (item == null) {
                return;
            }
            listener.onBatchItemClick(item.priority, item.index);
        }
    }

    public static final class FooterHolder extends BatchOrderViewHolder implements View.OnClickListener {
        public final BatchOrderListener listener;
        public final MaterialButton addButton;

        public FooterHolder(View view, BatchOrderListener listener) {
            super(view);
            this.listener = listener;
            addButton = (MaterialButton) view.findViewById(R.id.reservation_order_batch_footer_add_button);
        }

        /**
         * Calls onAddClick only when the clicked view's id is the add button, so a null view or
         * any other view does nothing.
         */
        @Override
        public final void onClick(View v) {
            Integer id;
            if (v == null) {
                id = null;
            } else {
                id = v.getId();
            }
            if (id != null && id.intValue() == R.id.reservation_order_batch_footer_add_button) {
                listener.onAddClick();
            }
        }
    }
}
