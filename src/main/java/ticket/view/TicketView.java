/*
 * Draws one ticket row and reports taps on it. The constructor inflates the row layout, hands the
 * app state's colors and strings to the data binding and caches every child view in public fields.
 * bind fills those views from a Ticket, an accessory choice and optional detail text, stores the
 * listener and tags the container with the ticket. onClick later reads that tag back and forwards
 * it to the stored listener. bindTicketSlot, bindTicketState and bindTicketDetails each call bind
 * and then hide or show the type container.
 */
package ticket.view;

import app.backgrounds.BindingInflater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import store.StateStore;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketType;
import com.solbevia.fespli.model.TicketTypeCategory;
import com.quarizo.fes.R;

import app.databinding.FiveTextBinding;

import app.analytics.events.ImageViewKt;

import app.action.AppState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.artistdetail.ArtistDetailBaseView;

import java.util.Arrays;

import util.ViewUtils;

public class TicketView extends ArtistDetailBaseView implements View.OnClickListener {

    /**
     * A shared instance of a nested class that has no members.
     */
    public static final Companion Companion = new Companion();

    /**
     * The layout is attached to this view, so the lookups below search its children. A lookup
     * returning null makes checkNotNullExpressionValue throw rather than store null.
     */
    public TicketView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        FiveTextBinding binding = (FiveTextBinding) BindingInflater.inflate(this, R.layout.id_ticket, true);
        StateStore store = ViewUtils.getAppState(context);
        LocalizableStrings strings = null;
        AppState state;
        Colors colors;
        // Colors and strings are read from the store in two separate passes. Each ends up null
        // when there is no store or no state, and the binding still receives that null.
        if (store != null && (state = (AppState) store.getState()) != null) {
            colors = state.getColors();
        } else {
            colors = null;
        }
        binding.setColors(colors);
        StateStore stringsStore = ViewUtils.getAppState(context);
        if (stringsStore != null) {
            AppState stringsState = (AppState) stringsStore.getState();
            if (stringsState != null) {
                strings = stringsState.getStrings();
            }
        }
        binding.setStrings(strings);
        // Applies colors and strings immediately rather than on the next frame, before the views
        // are fetched.
        binding.executePendingBindings();

        View containerView = findViewById(R.id.id_ticket_container);
        Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(R.id.id_ticket_container)");
        container = containerView;
        View foundIconImageView = findViewById(R.id.id_ticket_icon);
        Intrinsics.checkNotNullExpressionValue(foundIconImageView, "findViewById(R.id.id_ticket_icon)");
        iconImageView = (ImageView)foundIconImageView;
        View typeContainerView = findViewById(R.id.id_ticket_type_container);
        Intrinsics.checkNotNullExpressionValue(typeContainerView, "findViewById(R.id.id_ticket_type_container)");
        typeContainer = (LinearLayout)typeContainerView;
        View foundTypeTextView = findViewById(R.id.id_ticket_type);
        Intrinsics.checkNotNullExpressionValue(foundTypeTextView, "findViewById(R.id.id_ticket_type)");
        typeTextView = (TextView)foundTypeTextView;
        View foundCategoryTextView = findViewById(R.id.id_ticket_category);
        Intrinsics.checkNotNullExpressionValue(foundCategoryTextView, "findViewById(R.id.id_ticket_category)");
        categoryTextView = (TextView)foundCategoryTextView;
        View foundIdLabelTextView = findViewById(R.id.id_ticket_id_label);
        Intrinsics.checkNotNullExpressionValue(foundIdLabelTextView, "findViewById(R.id.id_ticket_id_label)");
        idLabelTextView = (TextView)foundIdLabelTextView;
        View foundIdValueTextView = findViewById(R.id.id_ticket_id_value);
        Intrinsics.checkNotNullExpressionValue(foundIdValueTextView, "findViewById(R.id.id_ticket_id_value)");
        idValueTextView = (TextView)foundIdValueTextView;
        View foundDetailTextView = findViewById(R.id.id_ticket_detail_text);
        Intrinsics.checkNotNullExpressionValue(foundDetailTextView, "findViewById(R.id.id_ticket_detail_text)");
        detailTextView = (TextView)foundDetailTextView;
        View foundCheckImageView = findViewById(R.id.id_ticket_check);
        Intrinsics.checkNotNullExpressionValue(foundCheckImageView, "findViewById(R.id.id_ticket_check)");
        checkImageView = (ImageView)foundCheckImageView;
        View foundDisclosureImageView = findViewById(R.id.id_ticket_disclosure);
        Intrinsics.checkNotNullExpressionValue(foundDisclosureImageView, "findViewById(R.id.id_ticket_disclosure)");
        disclosureImageView = (ImageView)foundDisclosureImageView;
    }

    /**
     * Fills every cached view except the type container, whose visibility only the three mode
     * methods change. Ticket and accessory are checked first, so a null throws before any view
     * changes; detail text and listener may be null.
     */
    public void bind(@NotNull final Ticket ticket, @NotNull final TicketAccessory accessory, @Nullable final String detailText, @Nullable final TicketClickListener listener) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intrinsics.checkNotNullParameter(accessory, "accessory");

        String format;
        // onClick reads this field at tap time, so a later bind or setListener changes who
        // receives the tap.
        this.listener = listener;
        // The ticket reaches onClick only through the container's tag, and setting it on each bind
        // points taps at the latest ticket.
        this.container.setTag(ticket);
        this.container.setOnClickListener(this);

        TextView typeTextView = this.typeTextView;
        TicketType type = ticket.getType();
        String title = type.getTitle();
        // The subtitle is appended after one space only when present. For example, "Day Pass" with
        // subtitle "Friday" gives "Day Pass Friday", and with no subtitle just "Day Pass".
        if (type.getSubtitle() == null) {
            format = title;
        } else {
            format = title + ' ' + type.getSubtitle();
        }
        typeTextView.setText(format);

        TextView categoryTextView = this.categoryTextView;
        TicketTypeCategory category = ticket.getType().getCategory();
        String categoryTitle = null;
        if (category != null) {
            categoryTitle = category.getTitle();
        }
        ViewUtils.setTextOrHide(categoryTextView, categoryTitle);

        TextView textView = this.idLabelTextView;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // setText is used here instead of setTextOrHide, so this label's visibility is left
        // unchanged even when the lookup returns null.
        textView.setText(ViewUtils.getString(context, "ticket_id"));


        TextView textView2 = this.idValueTextView;
        Context formatContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(formatContext, "context");
        String string = ViewUtils.getString(formatContext, "ticket_id_format");
        // The id value uses the same "ticket_id_format" pattern. A missing pattern gives null
        // text; otherwise, for example, "#%d" with id 7 gives "#7".
        if (string == null) {
            format = null;
        } else {
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(ticket.getId());
            format = String.format(string, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        }
        textView2.setText(format);


        int id = ticket.getId();
        // One of four avatar images, picked by the ticket id
        int i = id % 4;
        ImageView iconImageView = this.iconImageView;
        Context avatarContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(avatarContext, "context");
        // Id 7 gives 7 % 4 = 3 and the drawable "ticket_avatar_3". Because % keeps the sign, id -1
        // gives "ticket_avatar_-1".
        Drawable drawable = ViewUtils.getDrawable(avatarContext, Intrinsics.stringPlus("ticket_avatar_", Integer.valueOf(i)));
        ImageViewKt.setImage(iconImageView, drawable, null, null, null, false, null, 62);
        // bindTicketState and bindTicketDetails pass null here, so only bindTicketSlot can supply
        // detail text.
        ViewUtils.setTextOrHide(this.detailTextView, detailText);
        // The check mark shows only for CHECKED/UNCHECKED, the disclosure indicator only for DISCLOSURE
        Context accessoryContext;
        // Every case of both switches either sets or hides each image. No accessory value leaves
        // an image as an earlier bind left it, and NONE hides both.
        switch (accessory) {
            case CHECKED:
                accessoryContext = this.getContext();
                Intrinsics.checkNotNullExpressionValue(accessoryContext, "context");
                ImageViewKt.setImage(this.checkImageView, ViewUtils.getDrawable(accessoryContext, "checkmark_checked"), null, null, null, false, null, 62);
                break;
            case UNCHECKED:
                accessoryContext = this.getContext();
                Intrinsics.checkNotNullExpressionValue(accessoryContext, "context");
                ImageViewKt.setImage(this.checkImageView, ViewUtils.getDrawable(accessoryContext, "checkmark_unchecked"), null, null, null, false, null, 62);
                break;
            case DISCLOSURE:
            case NONE:
                ViewUtils.hideView(this.checkImageView);
        }


        switch (accessory) {
            case CHECKED:
            case UNCHECKED:
                ViewUtils.hideView(this.disclosureImageView);
                break;
            case DISCLOSURE:
                accessoryContext = this.getContext();
                Intrinsics.checkNotNullExpressionValue(accessoryContext, "context");
                ImageViewKt.setImage(this.disclosureImageView, ViewUtils.getDrawable(accessoryContext, "disclosure_indicator"), null, null, null, false, null, 62);
                break;
            case NONE:
                ViewUtils.hideView(this.disclosureImageView);
        }

    }

    /**
     * This mode alone passes detail text through and hides the type container. Accessory is not
     * checked here, but bind rejects a null one.
     */
    @Override
    public final void bindTicketSlot(@NotNull Ticket ticket, @NotNull TicketAccessory accessory, @Nullable String detailText, @Nullable TicketClickListener listener) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        this.bind(ticket, accessory, detailText, listener);
        ViewUtils.hideView(this.typeContainer);
    }

    @Override
    public final void bindTicketState(@NotNull final Ticket ticket, @Nullable final TicketClickListener listener) {
        // The accessory follows the listener: a listener gives DISCLOSURE and no listener gives
        // NONE, so a row without a tap handler shows neither image.
        Intrinsics.checkNotNullParameter(ticket, "ticket");

        TicketAccessory accessory;
        if (listener != null ) {
            accessory = TicketAccessory.DISCLOSURE;
        } else {
            accessory = TicketAccessory.NONE;
        }
        this.bind(ticket, accessory, null, listener);

        ViewUtils.showView(this.typeContainer);
    }

    /**
     * The caller picks the accessory, while detail text is null and the type container is shown.
     */
    @Override
    public final void bindTicketDetails(@NotNull final Ticket ticket, @NotNull final TicketAccessory accessory, @Nullable final TicketClickListener listener) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intrinsics.checkNotNullParameter(accessory, "accessory");
        this.bind(ticket, accessory, null, listener);
        ViewUtils.showView(this.typeContainer);
    }

    @NotNull
    public final TextView getCategoryTextView() {
        return this.categoryTextView;
    }

    @NotNull
    public final ImageView getCheckImageView() {
        return this.checkImageView;
    }

    @NotNull
    public final View getContainer() {
        return this.container;
    }

    @NotNull
    public final TextView getDetailTextView() {
        return this.detailTextView;
    }

    @NotNull
    public final ImageView getDisclosureImageView() {
        return this.disclosureImageView;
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
    public final TextView getIdValueTextView() {
        return this.idValueTextView;
    }

    /**
     * This is the only getter marked nullable, since bind and setListener both accept null.
     */
    @Nullable
    public final TicketClickListener getListener() {
        return this.listener;
    }


    @NotNull
    public final LinearLayout getTypeContainer() {
        return this.typeContainer;
    }

    @NotNull
    public final TextView getTypeTextView() {
        return this.typeTextView;
    }




    /**
     * Does nothing when the view is null, its tag is not a Ticket or no listener is stored.
     * Otherwise the listener receives this row and the tagged ticket.
     */
    @Override
    public final void onClick(@Nullable final View v) {
        Ticket ticket = null;
        Object tag;
        if (v == null) {
            tag = null;
        } else {
            tag = v.getTag();
        }
        if (tag instanceof Ticket) {
            ticket = (Ticket) tag;
        }


        if (ticket != null) {
            TicketClickListener clickListener = this.listener;
            if (clickListener != null) {
                clickListener.onTicketClick(this, ticket);
            }
        }
    }


    public final void setCategoryTextView(@NotNull final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.categoryTextView = textView;
    }


    public final void setCheckImageView(@NotNull final ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.checkImageView = imageView;
    }

    /**
     * Replacing the container moves neither the tag nor the click listener to the new view, since
     * only bind sets them.
     */
    public final void setContainer(@NotNull final View contain) {
        Intrinsics.checkNotNullParameter(contain, "<set-?>");
        this.container = contain;
    }

    public final void setDetailTextView(@NotNull final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.detailTextView = textView;
    }

    public final void setDisclosureImageView(@NotNull final ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.disclosureImageView = imageView;
    }


    public final void setIconImageView(@NotNull final ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.iconImageView = imageView;
    }

    public final void setIdLabelTextView(@NotNull final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.idLabelTextView = textView;
    }


    public final void setIdValueTextView(@NotNull final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.idValueTextView = textView;
    }

    /**
     * Takes effect on the next tap without a rebind, because onClick reads this field.
     */
    public final void setListener(@Nullable final TicketClickListener ticketClickListener) {
        this.listener = ticketClickListener;
    }


    public final void setTypeContainer(@NotNull final LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.typeContainer = linearLayout;
    }

    public final void setTypeTextView(@NotNull final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.typeTextView = textView;
    }


    public static final class Companion {
    }
    /**
     * These fields are assigned from the inflated layout in the constructor and replaced only by
     * the setters. bind and the mode methods use whatever views they hold at call time.
     */
    public TextView categoryTextView;
    public ImageView checkImageView;
    public View container;
    public TextView detailTextView;
    public ImageView disclosureImageView;
    public ImageView iconImageView;
    public TextView idLabelTextView;
    public TextView idValueTextView;

    /**
     * The listener stays null until bind or setListener stores one, and while it is null onClick
     * skips the callback.
     */
    public TicketClickListener listener;
    public LinearLayout typeContainer;
    public TextView typeTextView;




}
