/*
 * Shows a list of UserIdentifierItem values. The subclass of each item chooses a view type.
 * onCreateViewHolder inflates a data-bound layout for that type and themes it from the store
 * reached through the parent, and onBindViewHolder then fills in the holder. Section rows need no
 * binding, value rows show their string, and the button row forwards clicks to the listener given
 * to the constructor. The item list is kept without copying, so every position refers to the
 * caller's list.
 */
package user.identifier;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;

import app.databinding.ButtonBinding2;
import app.databinding.ColorsStringsFieldsBinding;
import app.databinding.TextColorBinding4;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.action.AppState;

import app.dialog.FespliStore;

import app.backgrounds.BindingInflater;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;

/**
 * ユーザIDを表示するRecyclerViewのAdapter。
 */
public final class UserIdentifierAdapter extends RecyclerView.Adapter {
    
    /**
     * The cast in the constructor only widens the element type, so this field refers to the same
     * list object the caller passed in.
     */
    public final List<UserIdentifierItem> items;
    public final UserIdentifierListener listener;
    
    public UserIdentifierAdapter(List<? extends UserIdentifierItem> items, UserIdentifierListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<UserIdentifierItem>) items;
        this.listener = listener;
    }
    
    public int getItemCount() {
        return items.size();
    }
    
    /**
     * Maps the item subclass to a view type: SectionItem gives 0, ValueItem gives 1 and Button
     * gives 2. These numbers must match the codes that onCreateViewHolder compares against. Any
     * other subclass throws NoWhenBranchMatchedException.
     */
    public int getItemViewType(int position) {
        UserIdentifierItem item = items.get(position);
        int viewType;
        if (item instanceof UserIdentifierItem.SectionItem) {
            viewType = 0;
        } else if (item instanceof UserIdentifierItem.ValueItem) {
            viewType = 1;
        } else {
            if (!(item instanceof UserIdentifierItem.Button)) {
                throw new NoWhenBranchMatchedException();
            }
            viewType = 2;
        }
        return viewType;
    }
    
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast runs before the null check, so a holder of another type fails here with a
        // ClassCastException.
        IdentifierViewHolder viewHolder = (IdentifierViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        UserIdentifierItem item = items.get(position);
        
        // Section rows have no content of their own to bind.
        if (viewHolder instanceof UserIdentifierAdapter.IdentifierViewHolder.SectionViewHolder) {
            return;
        }
        
        if (viewHolder instanceof UserIdentifierAdapter.IdentifierViewHolder.ValueViewHolder) {
            // The holder type and the item type are checked separately; if they ever disagree, the
            // row is left unbound rather than failing.
            if (item instanceof UserIdentifierItem.ValueItem) {
                UserIdentifierAdapter.IdentifierViewHolder.ValueViewHolder valueHolder = (UserIdentifierAdapter.IdentifierViewHolder.ValueViewHolder) viewHolder;
                UserIdentifierItem.ValueItem valueItem = (UserIdentifierItem.ValueItem) item;
                Intrinsics.checkNotNullParameter(valueItem, "item");
                ViewUtils.bindText(valueHolder.valueText, valueItem.value);
            }
            return;
        }
        
        if (viewHolder instanceof UserIdentifierAdapter.IdentifierViewHolder.ButtonViewHolder) {
            if (item instanceof UserIdentifierItem.Button) {
                UserIdentifierAdapter.IdentifierViewHolder.ButtonViewHolder buttonHolder = (UserIdentifierAdapter.IdentifierViewHolder.ButtonViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter((UserIdentifierItem.Button) item, "item");
                // The holder itself is the click listener, so setting it again on every bind has
                // the same effect and keeps a recycled button wired to its holder's listener.
                buttonHolder.button.setOnClickListener(buttonHolder);
            }
            return;
        }
        
    }
    
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store is reached through the parent's context and may be null; in that case each
        // branch below passes null colors and strings to its binding.
        FespliStore lens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Searches the values from EnumUtils.getAllValues(3) for the one whose code equals
        // viewType, then branches on that code. If no value matches, the loop ends and
        // NoSuchElementException is thrown.
        for (int mode : EnumUtils.getAllValues(3)) {
            if ((EnumUtils.getCode(mode) == viewType ? 1 : 0) != 0) {
                int code = EnumUtils.getCode(mode);
                IdentifierViewHolder viewHolder;
                if (code == 0) {
                    ColorsStringsFieldsBinding binding = (ColorsStringsFieldsBinding) BindingInflater.inflate(parent, R.layout.user_identifier_section, false);
                    AppState theme = lens != null ? lens.state : null;
                    binding.setColors(theme != null ? theme.colors : null);
                    binding.setStrings(theme != null ? theme.strings : null);
                    // executePendingBindings applies colors and strings at once, so the header is
                    // styled before it is first laid out rather than on a later frame.
                    binding.executePendingBindings();
                    View view = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    viewHolder = new UserIdentifierAdapter.IdentifierViewHolder.SectionViewHolder(view);
                }
                
                else if (code == 1) {
                    // The value layout only takes colors; its text is set per item in
                    // onBindViewHolder.
                    TextColorBinding4 binding = (TextColorBinding4) BindingInflater.inflate(parent, R.layout.user_identifier_value, false);
                    AppState theme = lens != null ? lens.state : null;
                    binding.setColors(theme != null ? theme.colors : null);
                    binding.executePendingBindings();
                    View view = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    viewHolder = new UserIdentifierAdapter.IdentifierViewHolder.ValueViewHolder(view);
                }
                
                else if (code == 2) {
                    ButtonBinding2 binding = (ButtonBinding2) BindingInflater.inflate(parent, R.layout.user_identifier_edit_button, false);
                    AppState theme = lens != null ? lens.state : null;
                    binding.setColors(theme != null ? theme.colors : null);
                    binding.setStrings(theme != null ? theme.strings : null);
                    binding.executePendingBindings();
                    View view = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    // Only the button holder needs the adapter's listener, which it calls from
                    // onClick.
                    viewHolder = new UserIdentifierAdapter.IdentifierViewHolder.ButtonViewHolder(view, listener);
                }
                
                else {
                    throw new NoWhenBranchMatchedException();
                }
                
                return viewHolder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
    
    /**
     * Common base for the three holder kinds. Each subclass passes null for the
     * DefaultConstructorMarker parameter, which is not used.
     */
    public abstract static class IdentifierViewHolder extends RecyclerView.ViewHolder {
        public IdentifierViewHolder(View view, DefaultConstructorMarker marker) {
            super(view);
        }
        
        public static final class SectionViewHolder extends IdentifierViewHolder {
            public SectionViewHolder(View view) {
                super(view, null);
            }
        }
        
        public static final class ValueViewHolder extends IdentifierViewHolder {
            public final TextView valueText;
            
            public ValueViewHolder(View view) {
                super(view, null);
                // The lookup is checked for null and then cast, so a layout without this id fails
                // when the holder is created, not later at bind time.
                View valueTextView = view.findViewById(R.id.user_identifier_value);
                Intrinsics.checkNotNullExpressionValue(valueTextView, "view.findViewById(R.id.user_identifier_value)");
                valueText = (TextView) valueTextView;
            }
        }
        
        public static final class ButtonViewHolder extends IdentifierViewHolder implements View.OnClickListener {
            public final UserIdentifierListener listener;
            public final MaterialButton button;
            
            public ButtonViewHolder(View view, UserIdentifierListener userIdentifierListener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(userIdentifierListener, "listener");
                this.listener = userIdentifierListener;
                View buttonView = view.findViewById(R.id.user_identifier_button);
                Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.user_identifier_button)");
                this.button = (MaterialButton) buttonView;
            }
            
            /**
             * Ignores which view was clicked and reports one event with no arguments, so every
             * edit button in the list triggers the same callback.
             */
            public final void onClick(View view) {
                listener.onIdentifierClicked();
            }
        }
    }

}
