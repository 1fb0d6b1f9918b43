/*
 * Feeds a RecyclerView with the reservation screen's rows: category headings, reservation cards, a
 * pass carousel, a space pass summary, task rows, info rows and empty spacer rows. getItemViewType
 * maps each item class to a code from 0 to 6. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder copies the item at the same position into that holder. The event
 * listener from the constructor goes to five of the seven holder kinds at creation, and the HTML
 * text host renders task messages. Most layouts are data-bound and take their colors from the app
 * state of a store looked up from the parent.
 */
package app.reservations;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.Reservation;
import com.quarizo.fes.R;

import app.databinding.ColorViewsBinding;
import app.databinding.SingleColorBinding2;
import app.databinding.ButtonTextPairBinding;
import app.databinding.ThreeViewColorsBinding;
import app.databinding.ReservationsInfoBinding;

import app.backgrounds.BackgroundBindingAdapter;
import app.backgrounds.BindingInflater;
import app.action.AppState;
import store.StateStore;
import app.analytics.events.ImageViewKt;
import app.pass.ui.PassBlockView;
import app.ui.HtmlTextHost;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import unnamed.EnumLabels;
import unnamed.EnumUtils;
import unnamed.TicketUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class ReservationsAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order, kept by reference; every override uses position as an index into this
     * list.
     */
    public final List<ReservationItem> items;
    /**
     * Passed to each pass carousel holder when it is created; no other code in this class reads
     * it.
     */
    public final int carouselWidth;
    /**
     * Shared by the card, carousel, space pass, task and info holders; category rows and empty
     * rows get none.
     */
    public final ReservationEventListener listener;
    /**
     * Read only during binding, to render task messages as link text.
     */
    public final HtmlTextHost simpleHtmlable;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReservationViewHolder holder = (ReservationViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReservationItem item = this.items.get(position);
        if (holder instanceof ReservationViewHolder.CategoryViewHolder) {
            if (item instanceof ReservationItem.CategoryItem) {
                ReservationViewHolder.CategoryViewHolder categoryHolder = (ReservationViewHolder.CategoryViewHolder)holder;
                ReservationItem.CategoryItem categoryItem = (ReservationItem.CategoryItem)item;
                Intrinsics.checkNotNullParameter(categoryItem, "item");
                // The divider is hidden above the first row only, so the list does not open with a
                // line; a category at any later position shows it.
                if (position == 0) {
                    ViewUtils.hide(categoryHolder.divider);
                } else {
                    ViewUtils.show(categoryHolder.divider);
                }

                categoryHolder.titleView.setText(categoryItem.category.getTitle());
                ViewUtils.setText(categoryHolder.subtitleView, categoryItem.category.getSubtitle());
            }
        } else if (holder instanceof ReservationViewHolder.ReservationCardViewHolder) {
            if (item instanceof ReservationItem.ReservationCardItem) {
                ReservationViewHolder.ReservationCardViewHolder cardHolder = (ReservationViewHolder.ReservationCardViewHolder)holder;
                ReservationItem.ReservationCardItem cardItem = (ReservationItem.ReservationCardItem)item;
                Intrinsics.checkNotNullParameter(cardItem, "item");
                Context context = cardHolder.itemView.getContext();
                TextView titleView = cardHolder.titleView;
                Reservation reservation = cardItem.reservation;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                ViewUtils.setText(titleView, reservation.getButtonText(context));
                TextView subtitleView = cardHolder.subtitleView;
                Reservation cardReservation = cardItem.reservation;
                Objects.requireNonNull(cardReservation);
                // Subtitle text is set only while acceptance is open; the subtitle view itself is
                // shown or hidden further down to match.
                ViewUtils.setText(subtitleView, cardReservation.isAcceptanceOpen() ? ViewUtils.getLocalizedString(context, "reservation_disclosure_available") : null);
                Integer colorValue;
                int color;
                // Open reservations use the primary theme colors, full image opacity and a click
                // listener. Closed ones use quarternary text colors, an image alpha taken from
                // that color, and no listener, so tapping them does nothing.
                if (cardItem.reservation.isAcceptanceOpen()) {
                    View background = cardHolder.backgroundView;
                    // A missing theme attribute yields null, and the color then falls back to 0,
                    // which is a transparent color int.
                    Integer attrColor = ViewUtils.getColorAttr(context, "colorPrimary");
                    if (attrColor == null) {
                        color = 0;
                    } else {
                        color = attrColor;
                    }

                    background.setBackgroundColor(color);
                    TextView titleLabel = cardHolder.titleView;
                    attrColor = ViewUtils.getColorAttr(context, "textColorPrimary");
                    if (attrColor == null) {
                        color = 0;
                    } else {
                        color = attrColor;
                    }

                    titleLabel.setTextColor(color);
                    TextView subtitleLabel = cardHolder.subtitleView;
                    attrColor = ViewUtils.getColorAttr(context, "textColorPrimary");
                    if (attrColor == null) {
                        color = 0;
                    } else {
                        color = attrColor;
                    }

                    subtitleLabel.setTextColor(color);
                    attrColor = ViewUtils.getColorAttr(context, "textColorPrimary");
                    if (attrColor != null) {
                        colorValue = attrColor;
                    } else {
                        colorValue = 0;
                    }

                    color = colorValue;
                    ImageViewCompat.setImageTintList(cardHolder.imageView, ColorStateList.valueOf(color));
                    // Reset to fully opaque because a recycled holder may still carry the reduced
                    // alpha set for a closed card.
                    cardHolder.imageView.setAlpha(1.0F);
                    cardHolder.cardBackground.setOnClickListener(cardHolder);
                    ViewUtils.show(cardHolder.subtitleView);
                } else {
                    View background = cardHolder.backgroundView;
                    View itemView = cardHolder.itemView;
                    // The closed background comes from a resource looked up on the item view,
                    // while the other closed colors come from theme attributes.
                    colorValue = EnumLabels.getIntegerResource(itemView, "view.context", "secondaryGroupedBackground");
                    if (colorValue == null) {
                        color = 0;
                    } else {
                        color = colorValue;
                    }

                    background.setBackgroundColor(color);
                    TextView titleLabel = cardHolder.titleView;
                    colorValue = ViewUtils.getColorAttr(context, "textColorQuarternary");
                    if (colorValue == null) {
                        color = 0;
                    } else {
                        color = colorValue;
                    }

                    titleLabel.setTextColor(color);
                    TextView subtitleLabel = cardHolder.subtitleView;
                    colorValue = ViewUtils.getColorAttr(context, "textColorQuarternary");
                    if (colorValue == null) {
                        color = 0;
                    } else {
                        color = colorValue;
                    }

                    subtitleLabel.setTextColor(color);
                    colorValue = ViewUtils.getColorAttr(context, "textColorQuarternary");
                    if (colorValue == null) {
                        color = 0;
                    } else {
                        color = colorValue;
                    }

                    ImageViewCompat.setImageTintList(cardHolder.imageView, ColorStateList.valueOf(color));
                    // The image alpha follows the tint's own alpha channel. For example, a color
                    // of 0x61000000 gives 97 / 255, about 0.38, and a missing attribute gives
                    // color 0 and so alpha 0.
                    cardHolder.imageView.setAlpha((float)Color.alpha(color) / 255.0F);
                    // Clearing the listener keeps a recycled card from staying clickable after it
                    // turns into a closed one.
                    cardHolder.cardBackground.setOnClickListener(null);
                    ViewUtils.hide(cardHolder.subtitleView);
                }

                // Set for open and closed cards alike, so the tag always holds the reservation now
                // shown.
                cardHolder.cardBackground.setTag(cardItem.reservation);
            }
        } else if (holder instanceof ReservationViewHolder.PassCarouselViewHolder) {
            if (item instanceof ReservationItem.PassCarouselItem) {
                ReservationViewHolder.PassCarouselViewHolder carouselHolder = (ReservationViewHolder.PassCarouselViewHolder)holder;
                ReservationItem.PassCarouselItem carouselItem = (ReservationItem.PassCarouselItem)item;
                Intrinsics.checkNotNullParameter(carouselItem, "carousel");
                // Each bind installs a fresh nested adapter built from this carousel item, so a
                // recycled holder never shows the previous item's passes.
                carouselHolder.recyclerView.setHasFixedSize(true);
                carouselHolder.recyclerView.setLayoutManager(carouselHolder.layoutManager);
                carouselHolder.recyclerView.setAdapter(new ReservationAdapter(carouselItem, carouselHolder.listener));
            }
        } else if (holder instanceof ReservationViewHolder.SpacePassViewHolder) {
            if (item instanceof ReservationItem.SpacePassItem) {
                ReservationViewHolder.SpacePassViewHolder spaceHolder = (ReservationViewHolder.SpacePassViewHolder)holder;
                ReservationItem.SpacePassItem spaceItem = (ReservationItem.SpacePassItem)item;
                Intrinsics.checkNotNullParameter(spaceItem, "item");
                Context context = spaceHolder.itemView.getContext();
                // Only the first pass supplies the title and the icon. When there are no passes,
                // the whole bind is skipped and no view is touched.
                Pass pass = CollectionsKt.firstOrNull(spaceItem.pass.getPasses());
                if (pass != null) {
                    // Reference numbers split at "#" into pairs; the list is not used further
                    ArrayList referencePairs = new ArrayList<>();
                    Iterator<Pass> passIterator = spaceItem.pass.getPasses().iterator();

                    while(passIterator.hasNext()) {
                        String referenceNumber = passIterator.next().getReferenceNumber();
                        if (referenceNumber != null) {
                            // Splits with no limit: "A#12" gives the pair ("A", "12"), while "A12"
                            // or "A#1#2" produce a part count other than two and are skipped.
                            List parts = kotlin.text.StringsKt.split(referenceNumber, new String[]{"#"}, false, 0);
                            if (parts.size() == 2) {
                                referencePairs.add(new Pair(parts.get(0), parts.get(1)));
                            }
                        }
                    }

                    // The tag holds the whole pass group, not only the first pass.
                    spaceHolder.backgroundView.setTag(spaceItem.pass);
                    spaceHolder.backgroundView.setOnClickListener(spaceHolder);
                    TextView titleView = spaceHolder.titleView;
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    ViewUtils.setText(titleView, ViewUtils.getLocalizedString(context, "pass_space_title"));
                    ViewUtils.setText(spaceHolder.subtitleView, ViewUtils.getLocalizedString(context, "pass_space_subtitle"));
                    ViewUtils.setText(spaceHolder.areaNameView, pass.getTitle());
                    ViewUtils.setText(spaceHolder.areaLabelView, ViewUtils.getLocalizedString(context, "pass_space_area"));
                    String icon = pass.getIcon();
                    // The icon is looked up as a drawable named with the prefix map_icon_. When
                    // there is no icon name or no such drawable, the icon view is hidden.
                    Image iconImage = icon != null ? ViewUtils.getDrawableByName(context, Intrinsics.stringPlus("map_icon_", icon)) : null;
                    ImageView iconView = spaceHolder.iconView;
                    if (iconImage != null) {
                        ViewUtils.show(iconView);
                        ImageViewKt.setImage(spaceHolder.iconView, iconImage, null, null, null, false, null, 62);
                    } else {
                        ViewUtils.hide(iconView);
                    }

                    HashMap<String, ArrayList<String>> blocks = spaceItem.pass.mapPassCodes(context);
                    LinearLayout blocksLayout = spaceHolder.blocksLayout;
                    // Cleared first so that rebinding a recycled row does not append a second set
                    // of blocks.
                    blocksLayout.removeAllViews();
                    Set blockKeys = blocks.keySet();
                    Intrinsics.checkNotNullExpressionValue(blockKeys, "blocks.keys");
                    // HashMap iteration order is unspecified, so the keys are sorted to keep the
                    // blocks in the same order on every bind.
                    Iterator keyIterator = CollectionsKt.sorted(blockKeys).iterator();
                    // Counts the blocks added so far; only the first block is added without a top
                    // margin.
                    int blockCount = 0;

                    while(keyIterator.hasNext()) {
                        ++blockCount;
                        String blockName = (String)keyIterator.next();
                        PassBlockView blockView = new PassBlockView(context);
                        String format = ViewUtils.getLocalizedString(context, "pass_block_format");
                        String blockValue = "";
                        // A missing format string becomes empty before the block name is formatted
                        // into it.
                        if (format == null) {
                            format = "";
                        }

                        String blockTitle = EnumLabels.formatArgs(new Object[]{blockName}, 1, format, "format(format, *args)");
                        ArrayList<String> values = blocks.get(blockName);
                        if (values != null) {
                            // Joins all codes with commas and no length limit, for example ["A1",
                            // "B2"] gives "A1,B2"; a key with no list keeps the empty string.
                            blockValue = CollectionsKt.joinToString(values, ",", "", "", -1, "...", null);
                        }

                        blockView.setTexts(blockTitle, blockValue);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (blockCount > 1) {
                            // Every block after the first gets a 2 dp gap above it, converted to
                            // pixels for the screen's density.
                            params.topMargin = (int)ViewUtils.dpToPx(context, 2.0F);
                        }

                        blockView.setLayoutParams(params);
                        blocksLayout.addView(blockView);
                    }

                    ViewUtils.setText(spaceHolder.buttonTitleView, ViewUtils.getLocalizedString(context, "reservation_display_pass"));
                }
            }
        } else if (holder instanceof ReservationViewHolder.TaskViewHolder) {
            if (item instanceof ReservationItem.TaskItem) {
                ReservationViewHolder.TaskViewHolder taskHolder = (ReservationViewHolder.TaskViewHolder)holder;
                ReservationItem.TaskItem taskItem = (ReservationItem.TaskItem)item;
                HtmlTextHost simpleHtmlable = this.simpleHtmlable;
                Intrinsics.checkNotNullParameter(taskItem, "item");
                Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
                TextView titleView = taskHolder.titleView;
                // Title, message and button text are each chosen by the action's variant: a
                // reservation action reads them from its reservation, a message action from its
                // own fields, and any other variant throws.
                ReservationAction task = taskItem.task;
                Intrinsics.checkNotNullExpressionValue(taskHolder.itemView.getContext(), "view.context");
                Objects.requireNonNull(task);
                String title;
                if (task instanceof ReservationAction.MakeReservationAction) {
                    title = ((ReservationAction.MakeReservationAction)task).reservation.title;
                } else {
                    if (!(task instanceof ReservationAction.MessageAction)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    title = ((ReservationAction.MessageAction)task).title;
                }

                ViewUtils.setText(titleView, title);
                TextView messageView = taskHolder.messageView;
                task = taskItem.task;
                Intrinsics.checkNotNullExpressionValue(taskHolder.itemView.getContext(), "view.context");
                Objects.requireNonNull(task);
                String message;
                if (task instanceof ReservationAction.MakeReservationAction) {
                    message = ((ReservationAction.MakeReservationAction)task).reservation.subtitle;
                } else {
                    if (!(task instanceof ReservationAction.MessageAction)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    message = ((ReservationAction.MessageAction)task).message;
                }

                // The message is rendered by the HTML host as link text, unlike the title and the
                // button text, which go through ViewUtils.setText.
                simpleHtmlable.showLinkText(messageView, message);
                AppCompatButton buttonView = taskHolder.buttonView;
                task = taskItem.task;
                Context context = taskHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                Objects.requireNonNull(task);
                String buttonTitle;
                if (task instanceof ReservationAction.MakeReservationAction) {
                    buttonTitle = ((ReservationAction.MakeReservationAction)task).reservation.getButtonText(context);
                } else {
                    if (!(task instanceof ReservationAction.MessageAction)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    buttonTitle = ((ReservationAction.MessageAction)task).buttonTitle;
                }

                ViewUtils.setText(buttonView, buttonTitle);
                taskHolder.buttonView.setOnClickListener(taskHolder);
                // The button carries the task as its tag, replaced on each bind, and the holder
                // itself is the button's click listener.
                taskHolder.buttonView.setTag(taskItem.task);
            }
        } else if (holder instanceof ReservationViewHolder.InfoViewHolder) {
            if (item instanceof ReservationItem.InfoItem) {
                ReservationViewHolder.InfoViewHolder infoHolder = (ReservationViewHolder.InfoViewHolder)holder;
                ReservationItem.InfoItem infoItem = (ReservationItem.InfoItem)item;
                Intrinsics.checkNotNullParameter(infoItem, "item");
                // Whether a divider shows is decided by the item itself, not by its position as it
                // is for categories.
                if (infoItem.needDivider) {
                    ViewUtils.show(infoHolder.dividerView);
                } else {
                    ViewUtils.hide(infoHolder.dividerView);
                }

                infoHolder.titleView.setText(infoItem.item.getName());
                // The tag holds the whole info item, not only its inner entry.
                infoHolder.backgroundView.setTag(infoItem);
                infoHolder.backgroundView.setOnClickListener(infoHolder);
            }
        } else {
            boolean isEmpty = holder instanceof ReservationViewHolder.EmptyViewHolder;
        }

    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store may be null; every data-bound layout then gets null colors instead of the app
        // state's colors.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        Objects.requireNonNull(BackgroundBindingAdapter.INSTANCE);
        // Pick the view type whose ordinal equals the requested type
        for (int type : EnumUtils.indices(7)) {
            // A viewType that no index matches ends in the NoSuchElementException at the end of
            // the method.
            if (EnumUtils.typeAt(type) == viewType) {
                AppState state;
                ReservationViewHolder holder;
                // These case codes must stay in step with getItemViewType, from 0 for categories
                // to 6 for empty rows.
                switch (EnumUtils.typeAt(type)) {
                    case 0:
                        ThreeViewColorsBinding categoryBinding = (ThreeViewColorsBinding)BindingInflater.inflate(parent, R.layout.reservations_category, false);
                        if (store != null) {
                            state = (AppState)store.state;
                        } else {
                            state = null;
                        }

                        categoryBinding.setColors(state != null ? state.colors : null);
                        // Applies the colors immediately, so the row shows them before its first
                        // layout rather than a frame later.
                        categoryBinding.executePendingBindings();
                        View categoryRoot = categoryBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(categoryRoot, "binding.root");
                        holder = new ReservationViewHolder.CategoryViewHolder(categoryRoot);
                        break;
                    case 1:
                        ColorViewsBinding reservationBinding = (ColorViewsBinding)BindingInflater.inflate(parent, R.layout.reservations_reservation, false);
                        if (store != null) {
                            state = (AppState)store.state;
                        } else {
                            state = null;
                        }

                        reservationBinding.setColors(state != null ? state.colors : null);
                        reservationBinding.executePendingBindings();
                        View reservationRoot = reservationBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(reservationRoot, "binding.root");
                        holder = new ReservationViewHolder.ReservationCardViewHolder(reservationRoot, this.listener);
                        break;
                    case 2:
                        // Carousel and space pass rows are inflated without data binding and so
                        // receive no colors from the app state.
                        LayoutInflater carouselInflater = LayoutInflater.from(parent.getContext());
                        View carouselView = carouselInflater.inflate(R.layout.reservations_pass_carousel, parent, false);
                        Intrinsics.checkNotNullExpressionValue(carouselView, "view");
                        // The carousel width from the constructor reaches this holder kind only.
                        holder = new ReservationViewHolder.PassCarouselViewHolder(carouselView, this.carouselWidth, this.listener);
                        break;
                    case 3:
                        LayoutInflater spacePassInflater = LayoutInflater.from(parent.getContext());
                        View spacePassView = spacePassInflater.inflate(R.layout.reservations_space_pass, parent, false);
                        Intrinsics.checkNotNullExpressionValue(spacePassView, "view");
                        holder = new ReservationViewHolder.SpacePassViewHolder(spacePassView, this.listener);
                        break;
                    case 4:
                        ButtonTextPairBinding taskBinding = (ButtonTextPairBinding)BindingInflater.inflate(parent, R.layout.reservations_task, false);
                        if (store != null) {
                            state = (AppState)store.state;
                        } else {
                            state = null;
                        }

                        taskBinding.setColors(state != null ? state.colors : null);
                        taskBinding.executePendingBindings();
                        View taskRoot = taskBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(taskRoot, "binding.root");
                        holder = new ReservationViewHolder.TaskViewHolder(taskRoot, this.listener);
                        break;
                    case 5:
                        ReservationsInfoBinding infoBinding = (ReservationsInfoBinding)BindingInflater.inflate(parent, R.layout.reservations_info, false);
                        if (store != null) {
                            state = (AppState)store.state;
                        } else {
                            state = null;
                        }

                        infoBinding.setColors(state != null ? state.colors : null);
                        infoBinding.executePendingBindings();
                        View infoRoot = infoBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(infoRoot, "binding.root");
                        holder = new ReservationViewHolder.InfoViewHolder(infoRoot, this.listener);
                        break;
                    case 6:
                        SingleColorBinding2 spaceBinding = (SingleColorBinding2)BindingInflater.inflate(parent, R.layout.reservations_space, false);
                        if (store != null) {
                            state = (AppState)store.state;
                        } else {
                            state = null;
                        }

                        spaceBinding.setColors(state != null ? state.colors : null);
                        spaceBinding.executePendingBindings();
                        View spaceRoot = spaceBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(spaceRoot, "binding.root");
                        holder = new ReservationViewHolder.EmptyViewHolder(spaceRoot);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                return holder;
            }
        }

        // Thrown when viewType matches none of the codes, for example 7 or a negative value.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * The items, listener and host are null-checked; carouselWidth is stored as given, without any
     * range check.
     */
    public ReservationsAdapter(List<? extends ReservationItem> items, int carouselWidth, ReservationEventListener listener, HtmlTextHost simpleHtmlable) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        this.items = (List<ReservationItem>)items;
        this.carouselWidth = carouselWidth;
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each item class maps to one code, and an unknown class throws, so a new row kind needs a
        // branch here and a matching case in onCreateViewHolder.
        ReservationItem item = this.items.get(position);
        if (item instanceof ReservationItem.CategoryItem) {
            return 0;
        } else if (item instanceof ReservationItem.ReservationCardItem) {
            return 1;
        } else if (item instanceof ReservationItem.PassCarouselItem) {
            return 2;
        } else if (item instanceof ReservationItem.SpacePassItem) {
            return 3;
        } else if (item instanceof ReservationItem.TaskItem) {
            return 4;
        } else if (item instanceof ReservationItem.InfoItem) {
            return 5;
        } else {
            if (item instanceof ReservationItem.EmptyItem) {
                return 6;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
