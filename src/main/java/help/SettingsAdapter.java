/*
 * Shows a settings list of header and help rows in a RecyclerView and reports taps on help rows to
 * a SettingsListener. Each row supplies its own view type, onCreateViewHolder inflates a
 * data-bound layout coloured from the app's StateStore, and onBindViewHolder fills in the header
 * title or the help name. The adapter itself is the click listener for every item row: binding
 * stores the row as the background's tag, and onClick reads it back.
 */
package help;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;

import com.quarizo.fes.R;

import app.databinding.GroupedHeaderBinding;
import app.databinding.SettingsItemBinding;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.action.AppState;

import store.StateStore;

import app.ui.InsetItemDecoration;

import unnamed.EnumUtils;

import util.ViewUtils;

public final class SettingsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Kept by reference, not copied; callers must notify the adapter after changing it.
     */
    public final List<SettingsRow> items;
    public final SettingsListener listener;

    public SettingsAdapter(List<? extends SettingsRow> items, SettingsListener listener) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<SettingsRow>)items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SettingsRow row = this.items.get(position);
        // The row decides its own type; the value returned is EnumUtils.code of it, which
        // onCreateViewHolder matches against again.
        int viewType = row.getViewType();
        return EnumUtils.code(viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SettingsViewHolder holder;
        // Scans EnumUtils.entries(2) for the entry whose code equals viewType; code 0 builds a
        // header and code 1 builds an item, and when nothing matches, a NoSuchElementException is
        // thrown.
        for (int type : EnumUtils.entries(2)) {
            if (EnumUtils.code(type) == viewType) {
                switch (EnumUtils.code(type)) {
                case 0:
                    GroupedHeaderBinding binding = (GroupedHeaderBinding) BindingInflater.inflate(parent, R.layout.settings_header, false);
                    Context context = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                    // Colours come from the AppState held by the context's store; without a store
                    // or a state, the binding receives null colours.
                    StateStore store = ViewUtils.getStore(context);
                    AppState state = store != null ? (AppState) store.state : null;
                    binding.setColors(state != null ? state.colors : null);
                    // Applies the colours at once, so the view is styled before it is returned.
                    binding.executePendingBindings();
                    View headerView = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(headerView, "binding.root");
                    holder = new SettingsViewHolder.HeaderViewHolder(headerView);
                    break;
                case 1:
                    SettingsItemBinding itemBinding = (SettingsItemBinding) BindingInflater.inflate(parent, R.layout.settings_item, false);
                    Context itemContext = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(itemContext, "parent.context");
                    StateStore itemStore = ViewUtils.getStore(itemContext);
                    AppState itemState = itemStore != null ? (AppState) itemStore.state : null;
                    itemBinding.setColors(itemState != null ? itemState.colors : null);
                    itemBinding.executePendingBindings();
                    View view = itemBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    SettingsViewHolder.ItemViewHolder itemViewHolder = new SettingsViewHolder.ItemViewHolder(view);
                    holder = itemViewHolder;
                    // One listener, the adapter, serves all item rows and is attached once per
                    // holder; the row to report arrives later through the tag.
                    itemViewHolder.background.setOnClickListener(this);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
                }
                return holder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingsViewHolder holder = (SettingsViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SettingsRow row = this.items.get(position);
        // A mismatched holder and row return without binding anything.
        if (holder instanceof SettingsViewHolder.HeaderViewHolder) {
            if (!(row instanceof SettingsRow.HeaderRow)) return;
            ((SettingsViewHolder.HeaderViewHolder)holder).title.setText(((SettingsRow.HeaderRow)row).name);
        } else {
            // Only HelpRows on item holders are bound; the row goes into the background's tag so
            // onClick can find it.
            if (!(holder instanceof SettingsViewHolder.ItemViewHolder) || !(row instanceof SettingsRow.HelpRow)) return;
            ((SettingsViewHolder.ItemViewHolder)holder).background.setTag(row);
            ((SettingsViewHolder.ItemViewHolder)holder).name.setText(((SettingsRow.HelpRow)row).help.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a HelpRow tag, including a null view, are ignored.
        Object tag = v == null ? null : v.getTag();
        SettingsRow.HelpRow row = tag instanceof SettingsRow.HelpRow ? (SettingsRow.HelpRow)tag : null;
        if (row == null) return;
        this.listener.onItemClick(row);
    }

    /**
     * Base type so onBindViewHolder can branch on the concrete holder; the marker argument is
     * unused.
     */
    public abstract static class SettingsViewHolder extends RecyclerView.ViewHolder {
        public SettingsViewHolder(View itemView, DefaultConstructorMarker marker) {
            super(itemView);
        }

        public static final class HeaderViewHolder extends SettingsViewHolder
            implements InsetItemDecoration.NoInset
        {
            public final TextView title;

            public HeaderViewHolder(View view) {
                super(view, null);
                View titleView = view.findViewById(R.id.settings_header_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.settings_header_title)");
                this.title = (TextView)titleView;
            }
        }

        public static final class ItemViewHolder extends SettingsViewHolder {
            /**
             * Holds the same view that was passed to the base constructor.
             */
            public final View itemView;
            public final View background;
            public final TextView name;

            public ItemViewHolder(View view) {
                super(view, null);
                this.itemView = view;
                View backgroundView = view.findViewById(R.id.settings_item_background);
                Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.settings_item_background)");
                this.background = backgroundView;
                View nameView = view.findViewById(R.id.settings_item_name);
                Intrinsics.checkNotNullExpressionValue(nameView, "view.findViewById(R.id.settings_item_name)");
                this.name = (TextView)nameView;
            }
        }
    }
}
