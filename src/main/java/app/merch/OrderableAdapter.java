/*
 * Renders a list of Section entries in a RecyclerView: spacers, variation headers with an optional
 * thumbnail, and orderable cells with an availability label and an action button. getItemViewType
 * numbers the Section subclasses 0 to 2. onCreateViewHolder maps those numbers to a data-bound
 * layout styled from the current AppState, and onBindViewHolder fills each holder. Cell buttons
 * carry their MerchOrderable as a tag and report clicks through the holder to the
 * OrderableClickListener. Spacers and variation headers have no click handling.
 */
package app.merch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ButtonTextBindingBase;
import app.databinding.GroupedBackgroundBinding5;
import app.databinding.MerchVariationBinding;
import app.ui.InsetItemDecoration;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Availability;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.MerchOrderable;
import com.quarizo.fes.R;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import app.image.ImageBindingAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import store.StateStore;

import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class OrderableAdapter extends RecyclerView.Adapter {
    public final OrderableClickListener listener;
    /**
     * Positions index straight into this list. Every element must be a Spacer, VariationSection or
     * Cell, or getItemViewType throws.
     */
    public final List<Section> orderables;

    /**
     * Common base for the three holders; it keeps the root view so binding code can reach its
     * context.
     */
    public abstract static class OrderableViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        /**
         * Caches the cell's labels and button. On bind, the button gets the MerchOrderable as its
         * tag and this holder as its listener, which onClick relies on to find what was tapped.
         */
        public static final class OrderableCellViewHolder extends OrderableViewHolder implements View.OnClickListener {
            public final MaterialButton actionButton;
            public final TextView availabilityText;
            public final OrderableClickListener listener;
            public final TextView subtitleText;
            public final TextView titleText;

            public OrderableCellViewHolder(View view, OrderableClickListener orderableClickListener) {
                super(view);
                Intrinsics.checkNotNullParameter(orderableClickListener, "listener");
                this.listener = orderableClickListener;
                // These ids must exist in merch_orderable_cell, the layout onCreateViewHolder
                // inflates for this holder; a missing one throws in the null check right after it.
                View availabilityView = view.findViewById(R.id.merch_orderable_cell_availability);
                Intrinsics.checkNotNullExpressionValue(availabilityView, "view.findViewById(R.id.m…erable_cell_availability)");
                this.availabilityText = (TextView) availabilityView;
                View titleView = view.findViewById(R.id.merch_orderable_cell_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.merch_orderable_cell_title)");
                this.titleText = (TextView) titleView;
                View subtitleView = view.findViewById(R.id.merch_orderable_cell_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.m…_orderable_cell_subtitle)");
                this.subtitleText = (TextView) subtitleView;
                View buttonView = view.findViewById(R.id.merch_orderable_cell_button);
                Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.m…ch_orderable_cell_button)");
                this.actionButton = (MaterialButton) buttonView;
            }

            @Override
            public void onClick(View view) {
                // A null view, or a tag that is not a MerchOrderable, is ignored.
                Object tag = view == null ? null : view.getTag();
                MerchOrderable merchOrderable = null;
                if (tag instanceof MerchOrderable) {
                    merchOrderable = (MerchOrderable) tag;
                }
                if (merchOrderable != null) {
                    this.listener.onOrderableClick(merchOrderable);
                }
            }

            // Maps Availability ordinals to the branches used when binding the button.
            public static final class WhenMappings {
                public static final int[] $SwitchMap$com$solbevia$fespli$model$Availability;

                static {
                    // Sized to Availability.values(). Only index 3 is set to 1 and every other
                    // entry stays 0, so only the Availability with ordinal 3 gets the
                    // windowBackgroundTint button style in onBindViewHolder.
                    int[] mapping = new int[Availability.values().length];
                    mapping[3] = 1;
                    $SwitchMap$com$solbevia$fespli$model$Availability = mapping;
                }
            }
        }

        /**
         * onBindViewHolder binds nothing to this holder; its layout gets colors only once, at
         * creation.
         */
        public static final class SpaceViewHolder extends OrderableViewHolder implements InsetItemDecoration.NoInset {
            public SpaceViewHolder(View view) {
                super(view);
            }
        }

        public static final class VariationSectionViewHolder extends OrderableViewHolder implements InsetItemDecoration.NoInset {
            public final ImageView image;
            public final View itemView;
            public final TextView subtitle;
            public final TextView title;

            /**
             * These ids come from merch_orderable_variation_section; the image's visibility is
             * switched on each bind.
             */
            public VariationSectionViewHolder(View view) {
                super(view);
                this.itemView = view;
                View imageView = view.findViewById(R.id.merch_orderable_variation_section_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "view.findViewById(R.id.m…_variation_section_image)");
                this.image = (ImageView) imageView;
                View titleView = view.findViewById(R.id.merch_orderable_variation_section_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.m…_variation_section_title)");
                this.title = (TextView) titleView;
                View subtitleView = view.findViewById(R.id.merch_orderable_variation_section_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.m…riation_section_subtitle)");
                this.subtitle = (TextView) subtitleView;
            }
        }

        public OrderableViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public OrderableAdapter(List<? extends Section> list, OrderableClickListener orderableClickListener) {
        Intrinsics.checkNotNullParameter(orderableClickListener, "listener");
        // Only the listener is null-checked; the list must be non-null for getItemCount.
        this.orderables = (List<Section>) list;
        this.listener = orderableClickListener;
    }

    @Override
    public int getItemCount() {
        return this.orderables.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Spacer is 0, VariationSection 1 and Cell 2, the same numbers onCreateViewHolder branches
        // on. Any other subclass, or a null entry, reaches the throw.
        Section section = this.orderables.get(position);
        if (section instanceof Section.Spacer) {
            return 0;
        }
        if (section instanceof Section.VariationSection) {
            return 1;
        }
        if (section instanceof Section.Cell) {
            return 2;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // lens may be null; each branch then binds null colors, and cells also bind null strings.
        StateStore lens = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        // The view types are plain ints (EnumUtils.values), so there is no companion to check.
        // Resolves the view type back to its enum entry.
        for (int type : EnumUtils.values(3)) {
            // A viewType with no matching ordinal ends the loop and throws NoSuchElementException.
            // Otherwise 0 builds a spacer, 1 a variation header and 2 a cell.
            if (EnumUtils.ordinal(type) == viewType) {
                int ordinal = EnumUtils.ordinal(type);
                // Both start null and are filled from AppState only in the branch that needs them,
                // so a missing store or state binds nulls.
                LocalizableStrings strings = null;
                Colors colors = null;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        MerchVariationBinding variationSectionBinding = (MerchVariationBinding) BindingInflater.inflate(viewGroup, R.layout.merch_orderable_variation_section, false);
                        if (lens != null) {
                            AppState appState = (AppState) lens.getValue();
                            if (appState != null) {
                                colors = appState.colors;
                            }
                        }
                        // executePendingBindings applies the colors right away, so the holder is
                        // styled before its first bind.
                        variationSectionBinding.setColors(colors);
                        variationSectionBinding.executePendingBindings();
                        View root = variationSectionBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return new OrderableViewHolder.VariationSectionViewHolder(root);
                    } else if (ordinal == 2) {
                        ButtonTextBindingBase buttonTextBindingBase = (ButtonTextBindingBase) BindingInflater.inflate(viewGroup, R.layout.merch_orderable_cell, false);
                        // Cells bind strings from AppState as well as colors; lens.getValue() is
                        // read twice here, once for each.
                        AppState cellState = lens == null ? null : (AppState) lens.getValue();
                        buttonTextBindingBase.setColors(cellState == null ? null : cellState.colors);
                        if (lens != null) {
                            AppState appState2 = (AppState) lens.getValue();
                            if (appState2 != null) {
                                strings = appState2.strings;
                            }
                        }
                        buttonTextBindingBase.setStrings(strings);
                        buttonTextBindingBase.executePendingBindings();
                        View cellRoot = buttonTextBindingBase.getRoot();
                        Intrinsics.checkNotNullExpressionValue(cellRoot, "binding.root");
                        // Only cell holders receive the adapter's listener; spacer and header
                        // holders get none.
                        return new OrderableViewHolder.OrderableCellViewHolder(cellRoot, this.listener);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    // In the spacer branch only colors are bound, and SpaceViewHolder keeps no
                    // view references.
                    GroupedBackgroundBinding5 spaceBinding = (GroupedBackgroundBinding5) BindingInflater.inflate(viewGroup, R.layout.merch_orderable_space, false);
                    if (lens != null) {
                        AppState appState3 = (AppState) lens.getValue();
                        if (appState3 != null) {
                            colors = appState3.colors;
                        }
                    }
                    spaceBinding.setColors(colors);
                    spaceBinding.executePendingBindings();
                    View spaceRoot = spaceBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(spaceRoot, "binding.root");
                    return new OrderableViewHolder.SpaceViewHolder(spaceRoot);
                }
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Section section = this.orderables.get(position);
        // Spacers need no data, so the whole body is skipped for them. A holder and section of
        // different kinds also leave the view untouched.
        if (!(holder instanceof OrderableViewHolder.SpaceViewHolder)) {
            if (holder instanceof OrderableViewHolder.VariationSectionViewHolder) {
                if (section instanceof Section.VariationSection) {
                    OrderableViewHolder.VariationSectionViewHolder variationSectionViewHolder = (OrderableViewHolder.VariationSectionViewHolder) holder;
                    Section.VariationSection variationSection = (Section.VariationSection) section;
                    Intrinsics.checkNotNullParameter(variationSection, "item");
                    // A null thumbnail hides the image and skips loading. The else branch must
                    // show it again, because an earlier bind may have hidden this recycled holder.
                    if (variationSection.variation.getThumbnail() == null) {
                        ViewUtils.hide(variationSectionViewHolder.image);
                    } else {
                        ViewUtils.show(variationSectionViewHolder.image);
                        ImageBindingAdapter.loadImage(variationSectionViewHolder.image, variationSection.variation.getThumbnail());
                    }
                    ViewUtils.bindText(variationSectionViewHolder.title, variationSection.variation.getTitle());
                    ViewUtils.bindText(variationSectionViewHolder.subtitle, variationSection.variation.getSubtitle());
                }
            } else if ((holder instanceof OrderableViewHolder.OrderableCellViewHolder) && (section instanceof Section.Cell)) {
                OrderableViewHolder.OrderableCellViewHolder orderableCellViewHolder = (OrderableViewHolder.OrderableCellViewHolder) holder;
                Section.Cell cell = (Section.Cell) section;
                Intrinsics.checkNotNullParameter(cell, "item");
                // The root's context serves the string, color and theme lookups for the whole
                // cell.
                Context context = orderableCellViewHolder.itemView.getContext();
                TextView availabilityText = orderableCellViewHolder.availabilityText;
                Availability availability = cell.orderable.getAvailability();
                String str = null;
                // A null availability gives a null label for bindText.
                if (availability != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    str = availability.localizedLabel(context);
                }
                ViewUtils.bindText(availabilityText, str);
                TextView coloredAvailabilityText = orderableCellViewHolder.availabilityText;
                Availability colorAvailability = cell.orderable.getAvailability();
                // The text color falls back to the textColorTertiary resource when the
                // availability is null or textColorRes returns null.
                Integer textColorRes = colorAvailability == null ? null : colorAvailability.textColorRes(context);
                if (textColorRes == null) {
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    textColorRes = Integer.valueOf(ViewUtils.getColor(context, R.color.textColorTertiary));
                }
                coloredAvailabilityText.setTextColor(textColorRes.intValue());
                ViewUtils.bindText(orderableCellViewHolder.titleText, cell.title);
                ViewUtils.bindText(orderableCellViewHolder.subtitleText, cell.subtitle);
                // A null availability gives -1, and any ordinal other than 3 gives 0; both take
                // the colorPrimary style in the else branch. Example: ordinal 3 reads mapping[3] =
                // 1, so the button gets the windowBackgroundTint background with tertiary text.
                if ((cell.orderable.getAvailability() == null ? -1 : OrderableViewHolder.OrderableCellViewHolder.WhenMappings.$SwitchMap$com$solbevia$fespli$model$Availability[cell.orderable.getAvailability().ordinal()]) == 1) {
                    MaterialButton tintedButton = orderableCellViewHolder.actionButton;
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    // Each color is read from the theme attribute first and falls back to the
                    // same-named color resource when themeColor returns null.
                    Integer backgroundTint = ViewUtils.themeColor(context, "windowBackgroundTint");
                    tintedButton.setBackgroundTintList(ColorStateList.valueOf(backgroundTint == null ? ViewUtils.getColor(context, R.color.windowBackgroundTint) : backgroundTint.intValue()));
                    MaterialButton textButton = orderableCellViewHolder.actionButton;
                    Integer tertiaryText = ViewUtils.themeColor(context, "textColorTertiary");
                    textButton.setTextColor(tertiaryText != null ? tertiaryText.intValue() : ViewUtils.getColor(context, R.color.textColorTertiary));
                } else {
                    MaterialButton primaryButton = orderableCellViewHolder.actionButton;
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    // The same theme-then-resource lookup, with a colorPrimary background and
                    // textColorPrimary text.
                    Integer primaryTint = ViewUtils.themeColor(context, "colorPrimary");
                    primaryButton.setBackgroundTintList(ColorStateList.valueOf(primaryTint == null ? ViewUtils.getColor(context, R.color.colorPrimary) : primaryTint.intValue()));
                    MaterialButton primaryTextButton = orderableCellViewHolder.actionButton;
                    Integer primaryText = ViewUtils.themeColor(context, "textColorPrimary");
                    primaryTextButton.setTextColor(primaryText != null ? primaryText.intValue() : ViewUtils.getColor(context, R.color.textColorPrimary));
                }
                // The tag is set again on every bind because holders are recycled; onClick reads
                // it to report the orderable.
                orderableCellViewHolder.actionButton.setTag(cell.orderable);
                // The holder, not the adapter, is the click listener, so each cell forwards to the
                // listener it was built with.
                orderableCellViewHolder.actionButton.setOnClickListener(orderableCellViewHolder);
            }
        }
    }
}
