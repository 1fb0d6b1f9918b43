/*
 * Feeds a RecyclerView list whose rows are either a header or transfer-method invitations.
 * getItemViewType maps each item to a view type, and onCreateViewHolder inflates the matching
 * data-bound layout and fills it with colors and strings from the store's app state.
 * onBindViewHolder then hands each item to a holder of the same kind. Taps go through the listener
 * given to invitation holders, and header text goes through the HTML host.
 */
package app.party.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;
import app.action.AppState;
import app.databinding.TextColorBinding5;
import app.databinding.TitleImageBinding;
import store.StateStore;
import app.ui.HtmlTextHost;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;

import unnamed.EnumUtils;
import unnamed.TicketUtils;
public final class PartyAdapter extends RecyclerView.Adapter<PartyViewHolder> {
    public final List<PartyListItem> items;
    public final TransferMethodListener listener;
    public final HtmlTextHost simpleHtmlable;

    public PartyAdapter(List<? extends PartyListItem> items, TransferMethodListener listener, HtmlTextHost simpleHtmlable) {
        // The caller's list is stored by reference, not copied, and is read on every count, type
        // and bind call.
        this.items = (List<PartyListItem>) items;
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final PartyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store may be null, and so may its state. Every read below checks both and falls back
        // to null colors or strings.
        app.dialog.FespliStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Picks the entry whose ordinal equals the requested view type. Because getItemViewType
        // returns only 0 or 1, ordinal 0 builds the header and any other ordinal builds an
        // invitation row. If no entry matches, the loop ends and the exception below is thrown.
        for (int type : EnumUtils.values(2)) {
            if (EnumUtils.ordinal(type) == viewType) {
                int ordinal = EnumUtils.ordinal(type);
                LocalizableStrings strings = null;
                Colors colors = null;
                PartyViewHolder holder;
                if (ordinal != 0) {
                    TitleImageBinding binding = (TitleImageBinding) BindingInflater.inflate(parent, R.layout.party_invitation_item, false);
                    AppState state;
                    Colors invitationColors;
                    if (store != null && (state = (AppState) store.state) != null) {
                        invitationColors = state.colors;
                    } else {
                        invitationColors = null;
                    }
                    binding.setColors(invitationColors);
                    if (store != null) {
                        AppState stringsState = (AppState) store.state;
                        if (stringsState != null) {
                            strings = stringsState.strings;
                        }
                    }
                    binding.setStrings(strings);
                    // Applies the colors and strings now, so they are in place before the holder
                    // is built around the root view.
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    holder = new PartyViewHolder.InvitationViewHolder(root, listener);
                } else {
                    TextColorBinding5 binding = (TextColorBinding5) BindingInflater.inflate(parent, R.layout.party_detail_header, false);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    holder = new PartyViewHolder.HeaderViewHolder(root, simpleHtmlable);
                }
                return holder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final void onBindViewHolder(PartyViewHolder holder, int position) {
        PartyListItem item = items.get(position);
        // If the holder and the item are of different kinds, the row is skipped silently and keeps
        // whatever it was last bound to.
        if (holder instanceof PartyViewHolder.HeaderViewHolder) {
            if (item instanceof PartyListItem.HeaderItem) {
                ((PartyViewHolder.HeaderViewHolder) holder).bind((PartyListItem.HeaderItem) item);
            }
        } else if (holder instanceof PartyViewHolder.InvitationViewHolder && item instanceof PartyListItem.InvitationItem) {
            ((PartyViewHolder.InvitationViewHolder) holder).bind((PartyListItem.InvitationItem) item);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        PartyListItem item = items.get(position);
        int viewType;
        // Only HeaderItem maps to 0. Every other subclass, including InvitationItem, maps to 1,
        // which onCreateViewHolder turns into an invitation row.
        if (item instanceof PartyListItem.HeaderItem) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }
}
