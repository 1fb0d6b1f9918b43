/*
 * Holds and binds the two row views of the transfer list. HeaderViewHolder fills its description
 * as link text through the HTML host. InvitationViewHolder derives its title, detail and icon from
 * the transfer method's name and reports taps to the listener. View lookups happen once in each
 * constructor, while bind may run many times as rows are recycled.
 */
package app.party.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;
import util.ViewUtils;

import com.quarizo.fes.R;

import java.util.Locale;

/** Party RecyclerViewの項目を表示するViewHolder */
public abstract class PartyViewHolder extends RecyclerView.ViewHolder {
    public PartyViewHolder(View view) {
        super(view);
    }

    public static final class HeaderViewHolder extends PartyViewHolder implements InsetItemDecoration.NoInset {
        public final View view;
        public final HtmlTextHost simpleHtmlable;
        public final TextView descriptionView;

        public HeaderViewHolder(View view, HtmlTextHost simpleHtmlable) {
            super(view);
            this.view = view;
            this.simpleHtmlable = simpleHtmlable;
            descriptionView = (TextView) view.findViewById(R.id.party_detail_header_description);
        }

        public final void bind(PartyListItem.HeaderItem item) {
            Context context = view.getContext();
            simpleHtmlable.showLinkText(descriptionView, ViewUtils.localizedString(context, "ticket_transfer_description"));
        }
    }

    public static final class InvitationViewHolder extends PartyViewHolder implements View.OnClickListener {
        public final View view;
        public final TransferMethodListener listener;
        public final View backgroundView;
        public final TextView titleView;
        public final TextView detailView;
        public final ImageView iconView;

        public InvitationViewHolder(View view, TransferMethodListener listener) {
            super(view);
            this.view = view;
            this.listener = listener;
            backgroundView = view.findViewById(R.id.party_invitation_item_background);
            titleView = (TextView) view.findViewById(R.id.party_invitation_item_title);
            detailView = (TextView) view.findViewById(R.id.party_invitation_item_detail);
            iconView = (ImageView) view.findViewById(R.id.party_invitation_item_icon);
        }

        public final void bind(PartyListItem.InvitationItem item) {
            // The click listener and tag are reset on every bind, so a recycled row reports the
            // method it shows now, not the one it was first bound to.
            backgroundView.setOnClickListener(this);
            backgroundView.setTag(item.method);
            Context titleContext = view.getContext();
            String titleName = item.method.name().toLowerCase(Locale.ROOT);
            ViewUtils.applyText(titleView, ViewUtils.localizedString(titleContext, "ticket_transfer_method_" + titleName));
            Context detailContext = view.getContext();
            String detailName = item.method.name().toLowerCase(Locale.ROOT);
            ViewUtils.applyText(detailView, ViewUtils.localizedString(detailContext, "ticket_transfer_method_" + detailName + "_detail"));
            Context iconContext = view.getContext();
            String iconName = item.method.name().toLowerCase(Locale.ROOT);
            iconView.setImageDrawable(ViewUtils.drawableNamed(iconContext, iconName));
        }

        @Override
        public final void onClick(View v) {
            // Only a TransferMethod tag reaches the listener. A null view, a missing tag or a tag
            // of any other type is ignored.
            TransferMethod method = null;
            Object tag;
            if (v == null) {
                tag = null;
            } else {
                tag = v.getTag();
            }
            if (tag instanceof TransferMethod) {
                method = (TransferMethod) tag;
            }
            if (method == null) {
                return;
            }
            listener.onTransferMethodClick(method);
        }
    }
}
