/*
 * Feeds a RecyclerView from a list of ListItem values, showing headers as title rows and choices
 * as tappable cards. getItemViewType maps each item to an int, onCreateViewHolder inflates the
 * matching binding with colors taken from the parent's AppState, and onBindViewHolder fills the
 * holder. Each item holder tags its button with the bound ChoiceItem. The adapter is registered as
 * every button's click listener, reads that tag back and passes it to ChoiceListener. The same
 * listener supplies a style per item, which picks the theme colors for the card background and the
 * button text.
 */
package app.choice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.CardBinding;
import app.databinding.TextViewBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import store.StateStore;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;

public final class ChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Gets clicks from onClick and gives every ItemViewHolder its style; each holder receives this
     * same reference.
     */
    public final ChoiceListener listener;
    /**
     * Kept by reference rather than copied, so the item count, the view types and binding all read
     * the caller's list by position.
     */
    public final List<ListItem> items;

    @Override
    public ChoiceAdapter.ChoiceViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // May be null, and so may its state; in either case both bindings below get null colors.
        final StateStore viewStore = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // View types are int-backed enum values; RecyclerView sees their ordinals.
        for (int type : EnumUtils.values(2)) {
            // Only the type whose ordinal equals viewType is built; if none matches, the loop ends
            // and the NoSuchElementException below is thrown.
            if (EnumUtils.ordinal(type) == viewType) {
                int ordinal = EnumUtils.ordinal(type);
                Colors colors = null;
                ChoiceAdapter.ChoiceViewHolder holder;
                // Ordinal 0 builds a choice card and 1 a header, the same ints getItemViewType
                // returns; any other ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    TextViewBinding binding = (TextViewBinding) BindingInflater.inflate(parent, R.layout.choice_header, false);
                    if (viewStore != null) {
                        AppState state = (AppState) viewStore.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    binding.setColors(colors);
                    // Evaluates the colors binding right away, so the new view is colored before
                    // its first bind instead of on a later frame.
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    holder = new ChoiceAdapter.ChoiceViewHolder.HeaderViewHolder(root);
                } else {
                    CardBinding binding = (CardBinding) BindingInflater.inflate(parent, R.layout.choice_item, false);
                    if (viewStore != null) {
                        AppState state = (AppState) viewStore.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    ChoiceAdapter.ChoiceViewHolder.ItemViewHolder itemHolder = new ChoiceAdapter.ChoiceViewHolder.ItemViewHolder(root, listener);
                    holder = itemHolder;
                    // The adapter handles the click rather than the holder; it finds the item
                    // through the tag that ItemViewHolder.bind puts on this button.
                    itemHolder.button.setOnClickListener(this);
                }
                return holder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceAdapter.ChoiceViewHolder viewHolder = (ChoiceAdapter.ChoiceViewHolder)holder;
        ListItem item = items.get(position);
        // A holder and an item of different kinds are skipped without error, and the view keeps
        // whatever it showed before.
        if (viewHolder instanceof ChoiceAdapter.ChoiceViewHolder.HeaderViewHolder) {
            if (item instanceof ListItem.HeaderItem) {
                ((ChoiceAdapter.ChoiceViewHolder.HeaderViewHolder)viewHolder).bind(((ListItem.HeaderItem)item));
            }
        } else {
            if (!(viewHolder instanceof ChoiceAdapter.ChoiceViewHolder.ItemViewHolder)) {
                return;
            }
            if (item instanceof ListItem.ChoiceItem) {
                ((ChoiceAdapter.ChoiceViewHolder.ItemViewHolder)viewHolder).bind(((ListItem.ChoiceItem)item));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Choice items map to 0 and headers to 1, matching the ordinals onCreateViewHolder
        // branches on; any other ListItem subclass throws.
        ListItem item = (ListItem)items.get(position);
        if (item instanceof ListItem.ChoiceItem) {
            return ((int)0);
        }
        if (item instanceof ListItem.HeaderItem) {
            return ((int)1);
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onClick(View view) {
        // A null view, or a tag that is not a ChoiceItem, ends the click without calling the
        // listener.
        Object tag = view == null ? null : view.getTag();
        ListItem.ChoiceItem item = tag instanceof ListItem.ChoiceItem ? (ListItem.ChoiceItem)tag : null;
        if (item == null) {
            return;
        }
        listener.onItemClicked(item);
    }

    public ChoiceAdapter(List<? extends ListItem> items, ChoiceListener listener) {
        super();
        // Unchecked cast; the list is only read here, so the wider element type does no harm.
        this.items = (List<ListItem>) items;
        this.listener = listener;
    }

    /**
     * Keeps the root view so that subclasses can read its Context when they resolve theme colors.
     */
    public static abstract class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public ChoiceViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public static final class HeaderViewHolder extends ChoiceAdapter.ChoiceViewHolder {
            public final TextView title;

            public HeaderViewHolder(View view) {
                super(view);
                View titleView = view.findViewById(R.id.choice_header_title);
                this.title = ((TextView)titleView);
            }

            public final void bind(ListItem.HeaderItem item) {
                // A header only shows its title; it has no click handling and no style.
                ViewUtils.setText(this.title, item.title);
            }
        }

        public static final class ItemViewHolder extends ChoiceAdapter.ChoiceViewHolder {
            public final AppCompatTextView button;
            public final CardView container;
            public final ChoiceListener listener;

            public ItemViewHolder(View view, ChoiceListener listener) {
                super(view);
                this.listener = listener;
                View containerView = view.findViewById(R.id.choice_item_container);
                this.container = ((CardView)containerView);
                View buttonView = view.findViewById(R.id.choice_item_button);
                this.button = ((AppCompatTextView)buttonView);
            }

            public final void bind(ListItem.ChoiceItem item) {
                // Setting the tag on each bind means a recycled button reports the item it shows
                // now, not the one it was first created for.
                this.button.setTag(item);
                this.button.setText(item.title);
                // The listener decides the style on every bind, so a change in style shows the
                // next time this position is bound.
                int style = this.listener.getItemStyle(item);
                // 0 stands for a missing style value
                if (style == 0) {
                    throw new NullPointerException();
                }
                View view = this.view;
                // The container is a CardView, so the background overload is picked; the button
                // below is a TextView and gets the text-color overload.
                ChoiceAdapter.ChoiceViewHolder.ItemViewHolder.bindStyle(this.container, view, style);
                AppCompatTextView button_ = this.button;
                ChoiceAdapter.ChoiceViewHolder.ItemViewHolder.bindStyle(button_, view, style);
            }

            private static void bindStyle(TextView textView, View view, int style) {
                String attrName;
                // Text color by style ordinal: 0 gives textColorPrimary, 1 gives colorPrimary and
                // 2 gives textColorSecondary.
                if (EnumUtils.ordinal(style) != 0) {
                    if (EnumUtils.ordinal(style) != 1) {
                        if (EnumUtils.ordinal(style) != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        attrName = "textColorSecondary";
                    } else {
                        attrName = "colorPrimary";
                    }
                } else {
                    attrName = "textColorPrimary";
                }
                Integer color = ViewUtils.getColorByResourceName(view.getContext(), attrName);
                // If the theme color is not found, the value falls back to 0, a fully transparent
                // color.
                int textColor = color == null ? 0 : color.intValue();
                textView.setTextColor(textColor);
            }

            private static void bindStyle(CardView cardView, View view, int style) {
                Context context = view.getContext();
                int backgroundColor;
                // Background by style ordinal: 0 is solid colorPrimary, 1 is colorPrimary with
                // alpha 38 and 2 is quaternaryFill; a color that is not found becomes 0.
                if (EnumUtils.ordinal(style) != 0) {
                    if (EnumUtils.ordinal(style) != 1) {
                        if (EnumUtils.ordinal(style) != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        Integer fill = ViewUtils.getColorByResourceName(context, "quaternaryFill");
                        backgroundColor = fill != null ? fill : 0;
                    } else {
                        Integer primary = ViewUtils.getColorByResourceName(context, "colorPrimary");
                        // primary color at about 15% opacity
                        backgroundColor = ColorUtils.setAlphaComponent(primary == null ? 0 : primary.intValue(), 38);
                    }
                } else {
                    Integer value = ViewUtils.getColorByResourceName(context, "colorPrimary");
                    backgroundColor = value != null ? value : 0;
                }
                cardView.setCardBackgroundColor(backgroundColor);
            }
        }
    }
}
