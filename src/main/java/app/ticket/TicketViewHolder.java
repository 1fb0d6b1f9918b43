/*
 * Holds the three kinds of ticket list rows. Each holder looks up its child views once in its
 * constructor and fails fast if the layout lacks them. The footer turns button taps into help or
 * send callbacks by view id, and the cell builds its ticket view in code, adds it to a container
 * and forwards ticket taps to the listener.
 */
package app.ticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.artistdetail.ArtistDetailBaseView;
import ticket.view.TicketClickListener;
import app.dialog.AppConstants;
import app.theme.ThemeResourceProvider;
import app.ui.HtmlTextHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;

public abstract class TicketViewHolder extends RecyclerView.ViewHolder {
    /**
     * The marker argument is unused; subclasses pass null.
     */
    public TicketViewHolder(View itemView, DefaultConstructorMarker marker) {
        super(itemView);
    }

    public static final class HeaderViewHolder extends TicketViewHolder {
        public final View view;
        public final HtmlTextHost htmlRenderer;
        public final TextView descriptionView;
        public final TextView sectionTitleView;

        public HeaderViewHolder(View view, HtmlTextHost simpleHtmlable) {
            super(view, null);
            Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
            this.view = view;
            this.htmlRenderer = simpleHtmlable;
            // A missing id throws here, at creation, instead of at the first bind.
            View found = view.findViewById(R.id.ticket_registration_header_description);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t\u2026ation_header_description)");
            this.descriptionView = (TextView) found;
            found = view.findViewById(R.id.ticket_registration_header_section_title);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t\u2026ion_header_section_title)");
            this.sectionTitleView = (TextView) found;
        }
    }

    public static final class FooterViewHolder extends TicketViewHolder implements View.OnClickListener {
        public final View view;
        public final MaterialButton helpButton;
        public final MaterialButton sendButton;
        public final TicketListener listener;

        @Override
        public void onClick(View clicked) {
            // A null view or an id matching neither button does nothing.
            Integer id = clicked == null ? null : clicked.getId();
            // Both buttons share this handler, which the adapter attaches at bind time.
            if (id != null && id.intValue() == R.id.ticket_registration_ticket_footer_help_button) {
                this.listener.onHelpClicked();
            } else {
                if (id != null && id.intValue() == R.id.ticket_registration_ticket_footer_send_button) {
                    this.listener.onSendClicked();
                }

            }
        }

        public FooterViewHolder(View view, TicketListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.view = view;
            this.listener = listener;
            View found = view.findViewById(R.id.ticket_registration_ticket_footer_help_button);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t\u2026icket_footer_help_button)");
            this.helpButton = (MaterialButton) found;
            found = view.findViewById(R.id.ticket_registration_ticket_footer_send_button);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t\u2026icket_footer_send_button)");
            this.sendButton = (MaterialButton) found;
        }
    }

    public static final class CellViewHolder extends TicketViewHolder implements TicketClickListener {
        public final TicketListener listener;
        public final ArtistDetailBaseView cellView;

        @Override
        public void onTicketClick(ArtistDetailBaseView v, Ticket ticket) {
            Intrinsics.checkNotNullParameter(v, "v");
            // The ticket is passed on without a null check; only the view argument is checked.
            this.listener.onTicketClicked(ticket);
        }

        public CellViewHolder(View view, TicketListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            View found = view.findViewById(R.id.ticket_registration_tickets_cell_container);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t\u2026n_tickets_cell_container)");
            // The container must be a FrameLayout in the cell layout, else the cast throws.
            ViewGroup container = (FrameLayout) found;
            AppConstants components = AppConstants.INSTANCE;
            // The provider is read from a static field at construction time.
            ThemeResourceProvider provider = AppConstants.imageLoader;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // A new ticket view is built once for each holder, not for each bind, so recycled
            // holders reuse it.
            this.cellView = provider.provideDetailIcon(context);
            // Fills the container's width and takes the height its content needs.
            this.cellView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added once here; binding only updates this view's content.
            container.addView(this.cellView);
        }
    }
}
