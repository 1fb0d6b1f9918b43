/*
 * Feeds a RecyclerView with party invitation rows: a header with description text, section titles,
 * one row per invitation method and ticket views. getItemViewType maps each PartyItem subclass to
 * a CellType number, and onCreateViewHolder maps that number back to inflate the matching layout
 * and holder. onBindViewHolder then fills the holder from the item at the same position. Colors
 * and strings come from the AppState in the StateStore reached through the context, and are passed
 * as null when there is no store. Taps reach the InvitationListener through the holders, which the
 * adapter builds with that listener.
 */
package app.partydetail;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppConstants;
import ui.artistdetail.ArtistDetailBaseView;
import app.databinding.TextColorBinding5;
import app.databinding.TitleColorsBindingBase;
import app.databinding.TitleImageBinding;
import kotlin.NoWhenBranchMatchedException;
import app.backgrounds.BindingInflater;
import app.partydetail.PartyInvitationHolder.HeaderHolder;
import app.partydetail.PartyInvitationHolder.InvitationHolder;
import app.partydetail.PartyInvitationHolder.SectionHeaderHolder;
import app.partydetail.PartyInvitationHolder.TicketHolder;
import com.quarizo.fes.R;
import app.action.AppState;
import store.StateStore;
import app.ui.HtmlTextHost;
import util.ViewUtils;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class PartyDetailAdapter2 extends RecyclerView.Adapter<PartyInvitationHolder> {
    /**
     * The caller's list itself, not a copy: the cast does not copy anything, so later changes to
     * that list show up in getItemCount and binding.
     */
    public final List<PartyItem> items;
    public final InvitationListener listener;
    /**
     * Passed only to HeaderHolder, which uses it to show the description text.
     */
    public final HtmlTextHost simpleHtmlable;

    @SuppressWarnings("unchecked")
    public PartyDetailAdapter2(
            List<? extends PartyItem> items,
            InvitationListener listener,
            HtmlTextHost simpleHtmlable
    ) {
        this.items = (List<PartyItem>) items;
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        PartyItem item = items.get(position);
        CellType type;
        // A FooterItem is drawn with the Header cell; e.g. the list [FooterItem, SectionHeader,
        // Item(EMAIL), TicketItem] yields view types 0, 1, 2, 3.
        if (item instanceof PartyItem.FooterItem) {
            type = CellType.Header;
        } else if (item instanceof PartyItem.SectionHeader) {
            type = CellType.SectionHeader;
        } else if (item instanceof PartyItem.Item) {
            type = CellType.Invitation;
        } else if (item instanceof PartyItem.TicketItem) {
            type = CellType.Ticket;
        } else {
            // Any other PartyItem subclass is rejected rather than given a default cell.
            throw new NoWhenBranchMatchedException();
        }
        return type.value;
    }

    @Override
    public final PartyInvitationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        StateStore store = ViewUtils.getStateStore(c);
        // Null when no store is reachable from the context; each binding below then gets null
        // colors and strings.
        AppState state = store == null ? null : (AppState) store.state;

        CellType cellType = null;
        // Reverse lookup of the number from getItemViewType; the first CellType with that value
        // wins, so the values must stay unique.
        for (CellType type : CellType.values()) {
            if (type.value == viewType) {
                cellType = type;
                break;
            }
        }
        // Reached only for a view type that getItemViewType never returns.
        if (cellType == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        switch (cellType) {
            case Header: {
                TextColorBinding5 binding =
                        (TextColorBinding5) BindingInflater.inflate(parent, R.layout.party_detail_header, false);
                binding.setColors(state == null ? null : state.colors);
                // Applies the colors at once, so the view is styled before the holder is returned.
                binding.executePendingBindings();
                return new HeaderHolder(binding.getRoot(), simpleHtmlable);
            }
            case SectionHeader: {
                TitleColorsBindingBase binding =
                        (TitleColorsBindingBase) BindingInflater.inflate(parent, R.layout.party_detail_section_header, false);
                binding.setColors(state == null ? null : state.colors);
                binding.executePendingBindings();
                return new SectionHeaderHolder(binding.getRoot());
            }
            case Invitation: {
                TitleImageBinding binding =
                        (TitleImageBinding) BindingInflater.inflate(parent, R.layout.party_invitation_item, false);
                binding.setColors(state == null ? null : state.colors);
                binding.setStrings(state == null ? null : state.strings);
                binding.executePendingBindings();
                return new InvitationHolder(binding.getRoot(), listener);
            }
            case Ticket: {
                // Ticket cells are created in code through the shared image loader instead of
                // inflated, so they need explicit layout params: full width, height from content.
                ArtistDetailBaseView ticketView = AppConstants.imageLoader.provideTitleIcon(c);
                ticketView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                // Theme color first, resource color as fallback
                Integer themeColor = ViewUtils.getThemeColor(c, "secondaryGroupedBackground");
                ticketView.setBackgroundColor(themeColor == null
                        ? ViewUtils.getColor(c, R.color.secondaryGroupedBackground) : themeColor);
                return new TicketHolder(ticketView, listener);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onBindViewHolder(PartyInvitationHolder holder, int position) {

        PartyItem item = items.get(position);

        // The holder type follows the view type of this same position, so holder and item normally
        // agree; if they do not, the row is left unbound instead of throwing.
        if (holder instanceof HeaderHolder) {
            if (item instanceof PartyItem.FooterItem) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                Context context = headerHolder.rootView.getContext();
                // The description is looked up by key on every bind and handed to the HtmlTextHost
                // together with the target TextView.
                headerHolder.simpleHtmlable.showLinkText(
                        headerHolder.description,
                        ViewUtils.getLocalizedString(context, "party_invitation_description")
                );
            }
        } else if (holder instanceof SectionHeaderHolder) {
            if (item instanceof PartyItem.SectionHeader) {
                ((SectionHeaderHolder) holder).title.setText(((PartyItem.SectionHeader) item).title);
            }
        } else if (holder instanceof InvitationHolder) {
            if (item instanceof PartyItem.Item) {
                InvitationHolder invitationHolder = (InvitationHolder) holder;
                InvitationMethod method = ((PartyItem.Item) item).method;
                Context context = invitationHolder.rootView.getContext();

                // The holder is the click listener and the method is the view's tag, so a recycled
                // row reports whichever method it was last bound to: onClick reads the tag back.
                invitationHolder.background.setOnClickListener(invitationHolder);
                invitationHolder.background.setTag(method);

                // Resource keys are lower-case ASCII, independent of the device locale
                String methodKey = method.name().toLowerCase(Locale.ROOT);

                // For EMAIL the keys are party_invitation_method_email and
                // party_invitation_method_email_detail, and the icon drawable key is email.
                ViewUtils.setText(
                        invitationHolder.title,
                        ViewUtils.getLocalizedString(context, "party_invitation_method_" + methodKey)
                );

                ViewUtils.setText(
                        invitationHolder.detail,
                        ViewUtils.getLocalizedString(context, "party_invitation_method_" + methodKey + "_detail")
                );

                invitationHolder.icon.setImageDrawable(ViewUtils.getDrawable(context, methodKey));
            }
        } else if (holder instanceof TicketHolder) {
            if (item instanceof PartyItem.TicketItem) {
                TicketHolder ticketHolder = (TicketHolder) holder;
                // The holder is passed as the TicketClickListener, so ticket taps come back
                // through TicketHolder.onTicketClick to the listener.
                ticketHolder.ticketView.bindTicketState(((PartyItem.TicketItem) item).ticket, ticketHolder);
            }
        }
    }

    // View types of the list cells
    private enum CellType {

        /**
         * Header (0) is the cell chosen for PartyItem.FooterItem rows.
         */
        Header(0),
        SectionHeader(1),
        Invitation(2),
        Ticket(3);

        final int value;

        CellType(int value) {
            this.value = value;
        }
    }
}
