/*
 * RecyclerView adapter for the admission registration list. Each registration item gets one card
 * showing who it is for, the undated questionnaire buttons, a row of date toggles and a completion
 * button. An optional trailing card offers to add a companion. Rows below items.size() are date
 * cards (view type 0), and the one extra row after them is the action card (type 1), present only
 * while items.size() is at most companionLimit. Both holder kinds share the listener, card colors
 * come from the AppState found through the parent view, and binding resets recycled views before
 * filling them.
 */
package admission;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;

import app.backgrounds.BindingInflater;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketType;
import com.solbevia.fespli.model.TicketTypeCategory;
import com.solbevia.fespli.view.ButtonToggleGroup;
import com.quarizo.fes.R;

import app.databinding.CardInfoBinding;
import app.databinding.ColoredButtonBinding;

import app.analytics.events.ImageViewKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import app.state.Customer;

import store.StateStore;

import app.ui.HtmlTextHost;

import unnamed.TicketUtils;
import unnamed.EnumUtils;
import util.ViewUtils;
import kotlin.collections.CollectionsKt;
import androidx.core.widget.TextViewCompat;

public final class AdmissionRegistrationAdapter extends RecyclerView.Adapter<AdmissionViewHolder> {
    /**
     * Rows in display order; items.get(position) is only reached for positions below its size.
     */
    public final List<AdmissionRegistrationItem> items;
    /**
     * The add-companion card is shown while items.size() is at most this value.
     */
    public final int companionLimit;
    public final RegistrationListener listener;
    /**
     * Handed to action holders so the companion message is rendered with links.
     */
    public final HtmlTextHost simpleHtmlable;

    @Override
    public AdmissionViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The store found through the parent may be null, in which case colors stay null for the
        // inflated card.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Searches for the type whose viewTypeOf equals the requested viewType; if none matches,
        // the NoSuchElementException at the end is thrown.
        for (int type : EnumUtils.typesOf(2)) {
            if (EnumUtils.viewTypeOf(type) == viewType) {
                int value = EnumUtils.viewTypeOf(type);
                Colors colors = null;
                AdmissionViewHolder holder;
                // Value 0 inflates the date card layout, 1 the action layout, and any other value
                // throws.
                if (value != 0) {
                    if (value != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    final ColoredButtonBinding binding1 = (ColoredButtonBinding) BindingInflater.inflate(parent, R.layout.admission_registration_action, false);
                    if (store != null) {
                        AppState appState = (AppState) store.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    // executePendingBindings applies the colors immediately, so the root view is
                    // styled before the holder is created.
                    binding1.setColors(colors);
                    binding1.executePendingBindings();
                    View root = binding1.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    holder = new AdmissionViewHolder.ActionViewHolder(
                            root,
                            this.listener,
                            this.simpleHtmlable
                    );
                } else {
                    CardInfoBinding binding = (CardInfoBinding) BindingInflater.inflate(parent, R.layout.admission_registration_item, false);
                    if (store != null) {
                        AppState appState = (AppState) store.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    RegistrationListener listener = this.listener;
                    holder = new AdmissionViewHolder.DateViewHolder(root, listener);
                }
                return holder;
            }
        }

        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(AdmissionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof AdmissionViewHolder.DateViewHolder) {
            AdmissionViewHolder.DateViewHolder dateHolder = (AdmissionViewHolder.DateViewHolder) holder;
            final AdmissionRegistrationItem item = this.items.get(position);
            Intrinsics.checkNotNullParameter(item, "item");
            dateHolder.view.setTag(item);
            final Context c = dateHolder.view.getContext();
            Customer customer = item.customer;
            // Account holder: fixed avatar user_avatar_0 and the admission_user subtitle.
            if (Intrinsics.areEqual(customer, Customer.NoneCustomer.instance)) {
                ViewUtils.show(dateHolder.headerView);
                ImageView headerImage = dateHolder.headerImage;
                Intrinsics.checkNotNullExpressionValue(c, "c");
                ImageViewKt.setImage(headerImage,
                        ViewUtils.getImage(c, "user_avatar_0"),
                        null,
                        null,
                        null,
                        false,
                        null,
                        62);
                ViewUtils.setText(
                        dateHolder.headerSubtitle,
                        ViewUtils.getBundleString(c, "admission_user")
                );
                ViewUtils.setText(dateHolder.headerTitle, item.customerName);
            } else if (customer instanceof Customer.CompanionCustomer) {
                ViewUtils.show(dateHolder.headerView);
                // Slots are zero-based but shown one-based: companion slot 0 gives number 1,
                // avatar user_avatar_1 and a subtitle formatted with 1.
                int number = ((Customer.CompanionCustomer) item.customer).number + 1;
                ImageView headerImage = dateHolder.headerImage;
                Intrinsics.checkNotNullExpressionValue(c, "c");
                final StringBuilder avatarName = new StringBuilder();
                avatarName.append("user_avatar_");
                avatarName.append(number);
                ImageViewKt.setImage(headerImage,
                        ViewUtils.getImage(c, avatarName.toString()),
                        null,
                        null,
                        null,
                        false,
                        null,
                        62);
                final String format = ViewUtils.getBundleString(c, "admission_companion_format");
                // A missing format string is replaced by an empty one, so the subtitle becomes
                // blank instead of failing.
                String subtitle = String.format(format == null ? "" : format, Arrays.copyOf(new Object[]{Integer.valueOf(number)}, 1));
                Intrinsics.checkNotNullExpressionValue(subtitle, "format(format, *args)");
                ViewUtils.setText(dateHolder.headerSubtitle, subtitle);
                ViewUtils.setText(dateHolder.headerTitle, item.customerName);
            } else if (customer instanceof Customer.TicketCustomer) {
                int ticketId = ((Customer.TicketCustomer) item.customer).ticket.getId();
                // Ticket avatars cycle through four images by id, e.g. ticket id 10 gives 10 % 4 =
                // 2, so ticket_avatar_2 is used.
                int avatarIndex = ticketId % 4;
                ViewUtils.show(dateHolder.headerView);
                ImageView headerImage = dateHolder.headerImage;
                Intrinsics.checkNotNullExpressionValue(c, "c");
                final StringBuilder builder = new StringBuilder();
                builder.append("ticket_avatar_");
                builder.append(avatarIndex);
                ImageViewKt.setImage(headerImage,
                        ViewUtils.getImage(c, builder.toString()),
                        null,
                        null,
                        null,
                        false,
                        null,
                        62);
                Ticket ticket = ((Customer.TicketCustomer) item.customer).ticket;
                String[] parts = new String[4];
                TicketType ticketType = ticket.getType();
                parts[0] = ticketType.getTitle();
                parts[1] = ticketType.getSubtitle();
                TicketTypeCategory category = ticketType.getCategory();
                parts[2] = category == null ? null : category.getTitle();
                String agencyFormat;
                String agencyText;
                // The agency part is set only when the ticket has an agency and the format string
                // exists; otherwise it stays null.
                if (ticket.getAgency() != null && (agencyFormat = ViewUtils.getBundleString(c, "ticket_registration_from_agency")) != null) {
                    agencyText = String.format(agencyFormat, Arrays.copyOf(new Object[]{ticket.getAgency()}, 1));
                    Intrinsics.checkNotNullExpressionValue(agencyText, "format(format, *args)");
                } else {
                    agencyText = null;
                }
                parts[3] = agencyText;
                // Null parts are dropped, so a type with title "T", no subtitle and category "C"
                // shows "T, C".
                Iterable partList = CollectionsKt.listOfNotNull(parts);
                ArrayList<String> presentParts = new ArrayList<>();
                for (String part : (Iterable<String>) partList) {
                    if (part != null) {
                        presentParts.add(part);
                    }
                }
                // Joined with a comma and space and a limit of -1 (no limit), so the "..."
                // truncation text never appears.
                ViewUtils.setText(dateHolder.headerSubtitle, CollectionsKt.joinToString(presentParts, ", ", "", "", -1, "...", null));
                ViewUtils.setText(dateHolder.headerTitle, ((Customer.TicketCustomer) item.customer).ticket.getName());
            }

            TextView dateDescription = dateHolder.dateDescription;
            Intrinsics.checkNotNullExpressionValue(c, "c");
            ViewUtils.setText(
                    dateDescription,
                    ViewUtils.getBundleString(c, "admission_date_description")
            );
            // Cleared first because the holder may be recycled from another item.
            dateHolder.normalContainer.removeAllViews();
            // The null key holds the questionnaires not tied to any date; if it is absent, no
            // buttons are added.
            List<Questionnaire> questionnaires = item.questionnairesMap.get(null);
            if (questionnaires != null) {
                int index = 0;

                for (Iterator<Questionnaire> iterator = questionnaires.iterator(); iterator.hasNext(); ++index) {
                    Questionnaire questionnaire = iterator.next();
                    // Spacers go only between buttons, so three buttons get two spacers.
                    if (index != 0) {
                        dateHolder.addSpacer(dateHolder.normalContainer);
                    }

                    RegistrationStatus status = item.answerStateMap.get(questionnaire);
                    // A questionnaire with no entry in the status map is shown as NOT_REGISTERED.
                    if (status == null) {
                        status = RegistrationStatus.NOT_REGISTERED;
                    }

                    dateHolder.addQuestionnaireButton(dateHolder.normalContainer, status, questionnaire);
                }
            }

            // The dates block is hidden when the item has no dates.
            if (item.dates.isEmpty()) {
                ViewUtils.hide(dateHolder.dateContainer);
            } else {
                ViewUtils.show(dateHolder.dateContainer);
            }

            // The toggle row appears only with two or more dates, so a single date is shown
            // without a choice.
            if (item.dates.size() <= 1) {
                ViewUtils.hide(dateHolder.datesToggle);
            } else {
                ViewUtils.show(dateHolder.datesToggle);
            }

            // Old buttons and the checked state are cleared before rebuilding from this item's
            // dates.
            dateHolder.datesToggle.removeAllViews();
            MaterialButtonToggleGroup toggleGroup = dateHolder.datesToggle;
            toggleGroup.clearChecked();

            for (FestivalDate date : item.dates) {
                MaterialButton materialButton = new MaterialButton(dateHolder.view.getContext(), null, R.attr.actionBarButtonStyle);
                // Each button's view id is the date id, which is what check(selectedId) below
                // targets.
                materialButton.setId(date.getId());
                materialButton.setText(date.getTitle());
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(materialButton, (int) ViewUtils.dpToPx(c, 10.0F), (int) ViewUtils.dpToPx(c, 13.0F), 1, 0);
                materialButton.setInsetTop(0);
                materialButton.setInsetBottom(0);
                // Zero width with weight 1 splits the row equally among the dates. The height is
                // WRAP_CONTENT.
                materialButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                materialButton.setMinimumHeight(0);
                materialButton.setMinHeight(0);
                dateHolder.datesToggle.addView(materialButton);
            }

            ButtonToggleGroup datesToggle = dateHolder.datesToggle;
            // Removing before adding keeps the holder registered only once across repeated binds.
            datesToggle.listeners.remove(dateHolder);
            datesToggle.listeners.add(dateHolder);
            dateHolder.completionButton.setText(ViewUtils.getBundleString(c, "admission_completion_button"));
            dateHolder.completionButton.setOnClickListener(dateHolder);
            FestivalDate selectedDate = item.selectedDate;
            Integer selectedId;
            if (selectedDate == null) {
                selectedId = null;
            } else {
                selectedId = selectedDate.getId();
            }

            // With no selected date the completion button is updated for null; otherwise the date
            // button with the matching id is checked.
            if (selectedId == null) {
                dateHolder.updateCompletionButton((FestivalDate) null);
            } else {
                dateHolder.datesToggle.check(selectedId);
            }
        } else if (holder instanceof AdmissionViewHolder.ActionViewHolder) {
            // Trailing card: title, linked message and button text come from localized strings,
            // and the holder itself handles the button click.
            final AdmissionViewHolder.ActionViewHolder actionHolder = (AdmissionViewHolder.ActionViewHolder) holder;
            TextView titleView = actionHolder.titleView;
            Context titleContext = actionHolder.view.getContext();
            Intrinsics.checkNotNullExpressionValue(titleContext, "view.context");
            ViewUtils.setText(
                    titleView,
                    ViewUtils.getBundleString(titleContext, "admission_companion_title")
            );
            HtmlTextHost htmlSource = actionHolder.htmlSource;
            final TextView messageView = actionHolder.messageView;
            Context messageContext = actionHolder.view.getContext();
            Intrinsics.checkNotNullExpressionValue(messageContext, "view.context");
            htmlSource.showLinkText(messageView,
                    ViewUtils.getBundleString(messageContext, "admission_companion_message")
            );
            final MaterialButton actionButton = actionHolder.actionButton;
            final Context buttonContext = actionHolder.view.getContext();
            Intrinsics.checkNotNullExpressionValue(buttonContext, "view.context");
            ViewUtils.setText(
                    actionButton,
                    ViewUtils.getBundleString(buttonContext, "admission_companion_add")
            );
            actionHolder.actionButton.setOnClickListener(actionHolder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 items, positions 0 and 1 get view type 0 and position 2 gets 1.
        return position < this.items.size() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: companionLimit 3 with 3 items gives 4 rows including the action card; with 4
        // items there are 4 rows and no action card.
        return this.items.size() <= this.companionLimit ? this.items.size() + 1 : this.items.size();
    }

    public AdmissionRegistrationAdapter(List<AdmissionRegistrationItem> items, int companionLimit, RegistrationListener listener, HtmlTextHost simpleHtmlable) {
        this.items = items;
        this.companionLimit = companionLimit;
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
    }
}
