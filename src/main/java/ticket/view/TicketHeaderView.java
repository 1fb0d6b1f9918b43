/*
 * Shows a ticket header: the constructor inflates the header layout, hands the app state's colors
 * to the data binding and caches the icon, id label, title and category views in public fields.
 * bindTicket then fills those cached views from a Ticket. The title gets the id run through the
 * "ticket_id_format" string, the label gets the "ticket_detail_header_id" string, the icon gets a
 * numbered avatar drawable and the category view gets the type's category title. bindTicket reads
 * the fields the constructor sets, and the getters and setters read or swap those same fields.
 */
package ticket.view;

import app.backgrounds.BindingInflater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import store.StateStore;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketTypeCategory;
import com.quarizo.fes.R;

import app.databinding.ThreeTextBinding5;

import app.analytics.events.ImageViewKt;

import app.action.AppState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.artistdetail.ArtistDetailBaseView;

import java.util.Arrays;

import util.ViewUtils;

public class TicketHeaderView extends ArtistDetailBaseView {

    /**
     * Inflation attaches the layout to this view, so the findViewById lookups below search its
     * children. Any lookup that returns null makes checkNotNullExpressionValue throw instead of
     * leaving a null field.
     */
    public TicketHeaderView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThreeTextBinding5 binding = (ThreeTextBinding5) BindingInflater.inflate(this, R.layout.id_ticket_header, true);
        StateStore store = ViewUtils.getAppState(context);
        AppState state;
        Colors colors;
        // Colors stay null when there is no store or the store holds no state, and the binding
        // still receives that null.
        if (store != null && (state = (AppState) store.getState()) != null) {
            colors = state.getColors();
        } else {
            colors = null;
        }
        binding.setColors(colors);
        // Applies the colors immediately rather than on the next frame, before the child views are
        // looked up.
        binding.executePendingBindings();

        View foundIconImageView = findViewById(R.id.id_ticket_header_icon);
        Intrinsics.checkNotNullExpressionValue(foundIconImageView, "findViewById(R.id.id_ticket_header_icon)");
        iconImageView = (ImageView)foundIconImageView;
        View foundIdLabelTextView = findViewById(R.id.id_ticket_header_id_label);
        Intrinsics.checkNotNullExpressionValue(foundIdLabelTextView, "findViewById(R.id.id_ticket_header_id_label)");
        idLabelTextView = (TextView)foundIdLabelTextView;
        View foundTitleTextView = findViewById(R.id.id_ticket_header_title);
        Intrinsics.checkNotNullExpressionValue(foundTitleTextView, "findViewById(R.id.id_ticket_header_title)");
        titleTextView = (TextView)foundTitleTextView;
        View foundCategoryTextView = findViewById(R.id.id_ticket_header_category);
        Intrinsics.checkNotNullExpressionValue(foundCategoryTextView, "findViewById(R.id.id_ticket_header_category)");
        categoryTextView = (TextView)foundCategoryTextView;
    }

    /**
     * Writes all four cached views from the ticket, so the title, label, icon and category never
     * keep values from an earlier call.
     */
    @Override
    public void bindTicket(@NotNull final Ticket ticket) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");

        String format;
        TicketHeaderView ticketHeaderView = this;
        TextView titleTextView = ticketHeaderView.titleTextView;
        Context context = ticketHeaderView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String string = ViewUtils.getString(context, "ticket_id_format");
        // A missing pattern sets null title text. Otherwise the id fills the pattern: for example,
        // "No. %d" with id 42 gives "No. 42", and a specifier that cannot take an Integer makes
        // String.format throw.
        if (string == null) {
            format = null;
        } else {
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(ticket.getId());
            format = String.format(string, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        }
        titleTextView.setText(format);


        TextView idLabelTextView = ticketHeaderView.idLabelTextView;
        Context labelContext = ticketHeaderView.getContext();
        Intrinsics.checkNotNullExpressionValue(labelContext, "context");
        // The label comes from a fixed string key, not from the ticket, so it reads the same for
        // every ticket.
        ViewUtils.setTextOrHide(idLabelTextView, ViewUtils.getString(labelContext, "ticket_detail_header_id"));
        int id = ticket.getId();
        // One of four avatar images, picked by the ticket id
        int i = id % 4;
        ImageView iconImageView = ticketHeaderView.iconImageView;
        Context avatarContext = ticketHeaderView.getContext();
        Intrinsics.checkNotNullExpressionValue(avatarContext, "context");
        // Java's % keeps the sign of the id, so id 10 gives 2 and "ticket_avatar_2", while id -3
        // gives -3 and "ticket_avatar_-3".
        Drawable drawable = ViewUtils.getDrawable(avatarContext, Intrinsics.stringPlus("ticket_avatar_", Integer.valueOf(i)));
        String categoryTitle = null;
        ImageViewKt.setImage(iconImageView, drawable, null, null, null, false, null, 62);

        TextView categoryTextView = ticketHeaderView.categoryTextView;
        TicketTypeCategory category = ticket.getType().getCategory();
        // A ticket type with no category passes null to setTextOrHide.
        if (category != null) {
            categoryTitle = category.getTitle();
        }
        ViewUtils.setTextOrHide(categoryTextView, categoryTitle);
    }

    @NotNull
    public final TextView getCategoryTextView() {
        return this.categoryTextView;
    }


    @NotNull
    public final ImageView getIconImageView() {
        return this.iconImageView;
    }

    @NotNull
    public final TextView getIdLabelTextView() {
        return this.idLabelTextView;
    }


    @NotNull
    public final TextView getTitleTextView() {
        return this.titleTextView;
    }

    public final void setCategoryTextView(@NotNull final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.categoryTextView = textView;
    }

    public final void setIconImageView(@NotNull final ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.iconImageView = imageView;
    }


    public final void setIdLabelTextView(@NotNull final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.idLabelTextView = textView;
    }


    public final void setTitleTextView(@NotNull final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.titleTextView = textView;
    }


    /**
     * These fields are public and non-final, and are set only by the constructor or the setters.
     * bindTicket reads them at call time, so a setter changes which view later binds write to.
     */
    public TextView titleTextView;

    public TextView categoryTextView;
    public TextView idLabelTextView;
    public ImageView iconImageView;
}
