/*
 * Shows pickup dates in a RecyclerView, grouped under category header rows. Each PickupListItem's
 * class decides its view type. onCreateViewHolder inflates the matching layout through
 * BindingInflater and gives the holder the shared PickupDateClickListener, and onBindViewHolder
 * hands the wrapped category or date to the holder's update. Each holder themes its views, sets
 * their texts, stores the model object in a view tag and registers itself as click listener, so a
 * tap goes straight from holder to listener with the tapped object. Date rows also ask the
 * listener whether their date is selected, which picks the button's label and colours.
 */
package app.pickupdate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Availability;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.PickupDate;
import com.solbevia.fespli.model.PickupDateCategory;
import com.quarizo.fes.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import theme.ThemeUtils;

import util.ViewUtils;

public final class PickupDateAdapter extends RecyclerView.Adapter<PickupDateAdapter.PickupDateViewHolder> {

    /**
     * The caller's list, cast rather than copied; every call reads positions from it.
     */
    @NonNull public final List<PickupListItem> items;
    @NonNull public final PickupDateClickListener listener;

    @SuppressWarnings("unchecked")
    public PickupDateAdapter(@NonNull List<? extends PickupListItem> items, @NonNull PickupDateClickListener listener) {
        this.items = (List<PickupListItem>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type comes from the item's class: CategoryListItem gives 0 and DateListItem
        // gives 1, while any other subclass throws NoWhenBranchMatchedException.
        PickupListItem item = items.get(position);
        if (item instanceof PickupListItem.CategoryListItem) {
            return PickupListItem.ViewType.CategoryViewType.getTypeValue();
        } else if (item instanceof PickupListItem.DateListItem) {
            return PickupListItem.ViewType.DateViewType.getTypeValue();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @NonNull
    @Override
    public final PickupDateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType's mapping; an unknown int makes valueOfInt throw
        // NoSuchElementException first.
        switch (PickupListItem.ViewType.valueOfInt(viewType)) {
            case DateViewType: {
                return new PickupDateViewHolder.DateViewHolder(BindingInflater.inflate(parent, R.layout.pickup_date_cell), listener);
            }
            case CategoryViewType: {
                return new PickupDateViewHolder.CategoryViewHolder(BindingInflater.inflate(parent, R.layout.pickup_date_category), listener);
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull PickupDateViewHolder holder, int position) {
        PickupListItem item = items.get(position);
        // A holder and item of different kinds are left unbound, with no error.
        if (holder instanceof PickupDateViewHolder.CategoryViewHolder && item instanceof PickupListItem.CategoryListItem) {
            ((PickupDateViewHolder.CategoryViewHolder) holder).update(((PickupListItem.CategoryListItem) item).category);
        } else if (holder instanceof PickupDateViewHolder.DateViewHolder && item instanceof PickupListItem.DateListItem) {
            ((PickupDateViewHolder.DateViewHolder) holder).update(((PickupListItem.DateListItem) item).date);
        }
    }


    public static abstract class PickupDateViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the row view that is also passed to the superclass; DateViewHolder.update reads
         * its context from here.
         */
        @NonNull public final View itemView;
        public PickupDateViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Header row for a PickupDateCategory; taps on its background report that category.
         */
        public static final class CategoryViewHolder extends PickupDateViewHolder implements View.OnClickListener {
            @NonNull public final PickupDateClickListener listener;
            @NonNull public final View container;
            @NonNull public final View background;
            @NonNull public final TextView title;
            @NonNull public final TextView subtitle;

            public CategoryViewHolder(@NonNull View view, @NonNull PickupDateClickListener listener) {
                super(view);
                this.listener = listener;
                container = view.findViewById(R.id.pickup_date_category_container);
                background = view.findViewById(R.id.pickup_date_category_background);
                title = view.findViewById(R.id.pickup_date_category_title);
                subtitle = view.findViewById(R.id.pickup_date_category_subtitle);
            }
            /**
             * Runs on every bind, so a recycled row is themed again and its tag is replaced with
             * the new category.
             */
            void update(@NonNull PickupDateCategory category) {
                ThemeUtils.applyBackground(container);
                ViewUtils.setOptionalText(title, category.getTitle());
                ThemeUtils.applyPrimaryTextColor(title);
                ViewUtils.setOptionalText(subtitle, category.getSubtitle());
                ThemeUtils.applySecondaryTextColor(subtitle);

                background.setTag(category);
                // Registering again on each bind has no extra effect, because the holder itself is
                // the listener and the category is read from the tag.
                background.setOnClickListener(this);
            }

            @Override
            public final void onClick(View view) {
                // Taps on a view whose tag is not a PickupDateCategory, a null view included, do
                // nothing.
                Object item = view == null ? null : view.getTag();
                if (!(item instanceof PickupDateCategory)) {
                    return;
                }
                listener.onCategoryClick((PickupDateCategory) item);
            }
        }

        /**
         * Date row whose button reports taps to the listener; its label and colours show the
         * listener's selection state at bind time.
         */
        public static final class DateViewHolder extends PickupDateViewHolder implements View.OnClickListener {
            @NonNull public final PickupDateClickListener listener;
            @NonNull public final View container;
            @NonNull public final TextView title;
            @NonNull public final TextView subtitle;
            @NonNull public final TextView availability;
            @NonNull public final MaterialButton button;

            public DateViewHolder(@NonNull View view, @NonNull PickupDateClickListener listener) {
                super(view);
                this.listener = listener;
                container = view.findViewById(R.id.pickup_date_cell_container);
                title = view.findViewById(R.id.pickup_date_cell_title);
                subtitle = view.findViewById(R.id.pickup_date_cell_subtitle);
                availability = view.findViewById(R.id.pickup_date_cell_availability);
                button = view.findViewById(R.id.pickup_date_cell_button);
            }
            void update(@NonNull PickupDate pickupDate) {
                Context context = itemView.getContext();
                ThemeUtils.applyBackground(container);
                ThemeUtils.applyPrimaryTextColor(title);
                ViewUtils.setOptionalText(title, pickupDate.getTitle());
                ThemeUtils.applySecondaryTextColor(subtitle);
                ViewUtils.setOptionalText(subtitle, pickupDate.getSubtitle());
                // With no availability the text is set to null; otherwise the availability's
                // localized label is shown.
                ViewUtils.setOptionalText(availability, pickupDate.getAvailability() == null ? null : pickupDate.getAvailability().localizedLabel(context));
                Integer color = pickupDate.getAvailability() == null ? null : pickupDate.getAvailability().textColorRes(context);
                // Falls back to R.color.textColorTertiary when there is no availability or
                // textColorRes yields null.
                availability.setTextColor(color == null ? ViewUtils.getColor(context, R.color.textColorTertiary) : color);

                // The date goes on the button's tag, so onClick can report it without knowing the
                // position.
                button.setTag(pickupDate);
                button.setOnClickListener(this);
                // the Availability constant with ordinal 3
                if (pickupDate.getAvailability() == Availability.values()[3]) {
                    // This check runs before the selection check, so a date with this availability
                    // shows "select" with the disabled icon tint even when the listener reports it
                    // selected.
                    button.setText(ViewUtils.localizedString(itemView.getContext(), "select"));
                    ThemeUtils.applySecondaryTextColor(button);
                    button.setIconTint(ColorStateList.valueOf(ThemeUtils.disabledColor(Colors.Companion, context)));
                    button.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.backgroundColor(Colors.Companion, context)));
                } else if (!listener.isDateSelected(pickupDate)) {
                    button.setText(ViewUtils.localizedString(itemView.getContext(), "select"));
                    ThemeUtils.applyUnselectedButtonStyle(button);
                    button.setIconTint(ColorStateList.valueOf(ThemeUtils.onAccentColor(Colors.Companion, context)));
                    button.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.accentColor(Colors.Companion, context)));
                } else {
                    // A selected date shows "unselect" with the primary icon tint on the
                    // background colour, the reverse of the accent look of the unselected state.
                    button.setText(ViewUtils.localizedString(itemView.getContext(), "unselect"));
                    ThemeUtils.applySelectedButtonStyle(button);
                    button.setIconTint(ColorStateList.valueOf(ThemeUtils.primaryColor(Colors.Companion, context)));
                    button.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.backgroundColor(Colors.Companion, context)));
                }
            }

            @Override
            public final void onClick(@Nullable View view) {
                Object item = view == null ? null : view.getTag();
                // Only PickupDate tags are reported; a null view or any other tag is ignored.
                if (!(item instanceof PickupDate)) {
                    return;
                }
                listener.onDateClick((PickupDate) item);
            }
        }
    }
}
