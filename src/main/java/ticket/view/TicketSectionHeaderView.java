/*
 * Shows a ticket section header, built the same way as the ticket header but with its own layout
 * and view ids. The constructor inflates the layout, passes the app state's colors to the data
 * binding and caches the icon, id label, title and category views in public fields. bindTicket
 * fills them from a Ticket: the title gets the id formatted by "ticket_id_format", the label gets
 * the "ticket_id" string, the icon gets a numbered avatar drawable and the category view gets the
 * type's category title. The getters and setters expose and replace the cached views that
 * bindTicket writes to.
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

import app.databinding.ThreeTextBinding6;

import app.analytics.events.ImageViewKt;

import app.action.AppState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.artistdetail.ArtistDetailBaseView;

import java.util.Arrays;

import util.ViewUtils;

public class TicketSectionHeaderView extends ArtistDetailBaseView {

    /**
     * The layout is attached to this view, so findViewById finds its children. A lookup that
     * returns null fails in checkNotNullExpressionValue with an exception, so the fields are never
     * left null by the constructor.
     */
    public TicketSectionHeaderView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThreeTextBinding6 binding = (ThreeTextBinding6) BindingInflater.inflate(this, R.layout.id_ticket_section_header, true);
        StateStore store = ViewUtils.getAppState(context);
        AppState state;
        Colors colors;
        // With no store, or a store holding no state, colors remain null and the binding is given
        // null.
        if (store != null && (state = (AppState) store.getState()) != null) {
            colors = state.getColors();
        } else {
            colors = null;
        }
        binding.setColors(colors);
        // Runs the pending binding now, so the colors are applied before the views are fetched.
        binding.executePendingBindings();

        View foundIconImageView = findViewById(R.id.id_ticket_section_header_icon);
        Intrinsics.checkNotNullExpressionValue(foundIconImageView, "findViewById(R.id.id_ticket_section_header_icon)");
        iconImageView = (ImageView)foundIconImageView;
        View foundIdLabelTextView = findViewById(R.id.id_ticket_section_header_id_label);
        Intrinsics.checkNotNullExpressionValue(foundIdLabelTextView, "findViewById(R.id.id_tic\u2026_section_header_id_label)");
        idLabelTextView = (TextView)foundIdLabelTextView;
        View foundTitleTextView = findViewById(R.id.id_ticket_section_header_title);
        Intrinsics.checkNotNullExpressionValue(foundTitleTextView, "findViewById(R.id.id_ticket_section_header_title)");
        titleTextView = (TextView)foundTitleTextView;
        View foundCategoryTextView = findViewById(R.id.id_ticket_section_header_category);
        Intrinsics.checkNotNullExpressionValue(foundCategoryTextView, "findViewById(R.id.id_tic\u2026_section_header_category)");
        categoryTextView = (TextView)foundCategoryTextView;
    }

    /**
     * Each call overwrites the title, label, icon and category views, so no value from an earlier
     * ticket survives.
     */
    @Override
    public void bindTicket(@NotNull final Ticket ticket) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");

        String format;
        TicketSectionHeaderView section = this;
        TextView titleTextView = section.titleTextView;
        Context context = section.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String string = ViewUtils.getString(context, "ticket_id_format");
        // If the pattern is missing, the title text is set to null. Otherwise String.format puts
        // the id into it: for example, "#%d" with id 5 gives "#5", and a specifier that cannot
        // take an Integer throws.
        if (string == null) {
            format = null;
        } else {
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(ticket.getId());
            format = String.format(string, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        }
        titleTextView.setText(format);

        TextView idLabelTextView = section.idLabelTextView;
        Context labelContext = section.getContext();
        Intrinsics.checkNotNullExpressionValue(labelContext, "context");
        // Unlike the plain header, the label here uses the "ticket_id" key, and it is identical
        // for every ticket.
        ViewUtils.setTextOrHide(idLabelTextView, ViewUtils.getString(labelContext, "ticket_id"));
        int id = ticket.getId();
        // One of four avatar images, picked by the ticket id
        int i = id % 4;
        ImageView iconImageView = section.iconImageView;
        Context avatarContext = section.getContext();
        Intrinsics.checkNotNullExpressionValue(avatarContext, "context");
        // % keeps the id's sign: id 6 gives 2 and "ticket_avatar_2", while id -2 gives
        // "ticket_avatar_-2".
        Drawable drawable = ViewUtils.getDrawable(avatarContext, Intrinsics.stringPlus("ticket_avatar_", Integer.valueOf(i)));
        String categoryTitle = null;
        ImageViewKt.setImage(iconImageView, drawable, null, null, null, false, null, 62);
        TextView categoryTextView = section.categoryTextView;
        TicketTypeCategory category = ticket.getType().getCategory();
        // When the type has no category, setTextOrHide receives null.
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
     * These are public mutable fields, set by the constructor or the setters. bindTicket writes to
     * whichever views they hold when it runs.
     */
    public TextView titleTextView;

    public TextView categoryTextView;
    public ImageView iconImageView;
    public TextView idLabelTextView;
}
