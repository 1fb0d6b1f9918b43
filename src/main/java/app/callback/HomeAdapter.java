/*
 * Drives a home-screen RecyclerView from a list of HomeItem2 rows, giving each of the six row
 * kinds it recognises its own layout and view holder. getItemViewType maps a row's class to a
 * number, onCreateViewHolder inflates the matching layout and builds the holder, and
 * onBindViewHolder fills a holder only when the holder kind and row kind agree. Clicks travel from
 * the holders to the one shared HomeListener: banner taps through MerchOrdersViewHolder, retry
 * through the achievement row, URLs through the spot button and quests through the quest cell.
 * Holders are recycled, so bind code resets the views it changes, while one-off setup such as item
 * decorations lives in the holder constructors.
 */
package app.callback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorBindingAdapters;

import app.timetable.BannerClickListener;

import app.backgrounds.BindingInflater;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.QuestStatus;
import com.quarizo.fes.R;

import app.analytics.events.ButtonStylesKt;
import app.analytics.events.ImageViewKt;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.BannerAdapter;
import app.ui.EdgeSpacingDecoration;
import app.ui.SimpleHtmlable;

import unnamed.EnumUtils;
import app.callback.HomeAdapter.HomeViewHolder.*;
import unnamed.StringBuilders;

import util.ViewUtils;

import app.ui.RecyclerViews;

public final class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Side length in pixels of the square quest image container; it is public, mutable and read at
     * each bind, so a change only affects quest rows bound afterwards.
     */
    public int itemWidth;
    /**
     * The caller's list is kept by reference, not copied; after changing it the caller must notify
     * the adapter itself.
     */
    public final List<HomeItem2> items;
    public final HomeListener listener;
    /**
     * Passed to every MessageViewHolder so message text is rendered with its links.
     */
    public final SimpleHtmlable htmlHelper;

    public HomeAdapter(int itemWidth, List<? extends HomeItem2> items, HomeListener listener, SimpleHtmlable simpleHtmlable) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        this.itemWidth = itemWidth;
        this.items = (List<HomeItem2>)items;
        this.listener = listener;
        this.htmlHelper = simpleHtmlable;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        HomeItem2 item = this.items.get(position);
        int type;
        // Any other HomeItem2 subclass throws here. A new item kind needs a number here, a case in
        // onCreateViewHolder and a branch in onBindViewHolder.
        if (item instanceof HomeItem2.Banners) type = 0;
        else if (item instanceof HomeItem2.AchievementStatus) type = 1;
        else if (item instanceof HomeItem2.Message2) type = 2;
        else if (item instanceof HomeItem2.SpotButton) type = 3;
        else if (item instanceof HomeItem2.QuestCell) type = 4;
        else if (item instanceof HomeItem2.Spacer) type = 5;
        else throw new NoWhenBranchMatchedException();
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The item types are plain ints (EnumUtils.entries), so there is no companion to check.
        HomeViewHolder holder;
        // Each candidate from EnumUtils.entries(6) is compared by its code with the requested
        // viewType; the first match picks the layout, and the cases 0 to 5 below follow the same
        // order as the numbers in getItemViewType.
        for (int type : EnumUtils.entries(6)) {
            if (EnumUtils.code(type) == viewType) {
                int code = EnumUtils.code(type);
                holder = switch (code) {
                    default -> {
                        throw new NoWhenBranchMatchedException();
                    }
                    case 0 -> {
                        // Banner rows use the merch-orders layout, whose horizontal list gets a
                        // BannerAdapter at bind time.
                        View view = BindingInflater.inflateView(viewGroup, R.layout.merches_merch_orders);
                        MerchOrdersViewHolder viewHolder = new MerchOrdersViewHolder(view, this.listener);
                        yield viewHolder;
                    }
                    case 1 -> {
                        var view = BindingInflater.inflateView(viewGroup, R.layout.rally_achievement_status);
                        var viewHolder = new AchievementStatusViewHolder(view, this.listener);
                        yield viewHolder;
                    }
                    case 2 -> {
                        var view = BindingInflater.inflateView(viewGroup, R.layout.recycler_view_message_cell);
                        // Message holders receive the HTML helper instead of the listener, since
                        // message rows take no clicks.
                        var viewHolder = new MessageViewHolder(view, this.htmlHelper);
                        yield viewHolder;
                    }
                    case 3 -> {
                        var view = BindingInflater.inflateView(viewGroup, R.layout.recycler_view_spot_button);
                        var viewHolder = new SpotButtonViewHolder(view, this.listener);
                        yield viewHolder;
                    }
                    case 4 -> {
                        var view = BindingInflater.inflateView(viewGroup, R.layout.rally_quest_cell);
                        var viewHolder = new QuestViewHolder(view, this.listener);
                        yield viewHolder;
                    }
                    case 5 -> {
                        var view = BindingInflater.inflateView(viewGroup, R.layout.recycler_view_spacer);
                        // The spacer holder needs no listener; its height is applied per bind.
                        var viewHolder = new SpacerViewHolder(view);
                        yield viewHolder;
                    }
                };
                return holder;
            }
        }
        // Reached only when no entry's code equals viewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
        // RecyclerView hands back holders made by onCreateViewHolder, so the cast holds; a holder
        // and row of different kinds fall through every branch below and the row stays unbound.
        HomeViewHolder viewHolder = (HomeViewHolder)rvHolder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        HomeItem2 item = this.items.get(position);
        if (viewHolder instanceof MerchOrdersViewHolder) {
            if (item instanceof HomeItem2.Banners) {
                var holder = (MerchOrdersViewHolder) viewHolder;
                List<Banner> banners = ((HomeItem2.Banners) item).items;
                Intrinsics.checkNotNullParameter(banners, "banners");
                var context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // Banner width in dp is the screen width minus 32, capped at 396: a 360 dp screen
                // gives 328, while a 480 dp screen gives 448, which is capped to 396.
                float maxWidth = Math.min(ViewUtils.getWidthDp(context) - 32.0F, 396.0F);
                holder.recyclerView.setHasFixedSize(true);
                holder.recyclerView.setLayoutManager(holder.layoutManager);
                // A fresh BannerAdapter replaces whatever the recycled holder showed; the holder
                // itself is the click target and forwards banner taps to HomeListener.
                holder.recyclerView.setAdapter(new BannerAdapter(banners, holder, maxWidth));
                RecyclerViews.configure(holder.recyclerView);
            }
        } else if (viewHolder instanceof AchievementStatusViewHolder) {
            if (item instanceof HomeItem2.AchievementStatus) {
                var holder = (AchievementStatusViewHolder) viewHolder;
                var achievement = (HomeItem2.AchievementStatus) item;
                Intrinsics.checkNotNullParameter(achievement, "item");
                Context context = holder.itemView.getContext();
                var container = holder.container;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // The theme colour named secondaryBackground wins; when the theme lookup returns
                // null the bundled resource colour is used. The same fallback is repeated for each
                // themed colour below.
                Integer colorInt = ViewUtils.getThemeColor(context, "secondaryBackground");
                ColorBindingAdapters.setBackgroundColor(container, colorInt != null ? colorInt.intValue() : ViewUtils.getColor(context, R.color.secondaryBackground));
                // Taps anywhere on the background reach the holder's onClick, which calls
                // HomeListener.onRetry; the tag records the bound row.
                holder.background.setOnClickListener(holder);
                holder.background.setTag(achievement);
                ViewUtils.setText(holder.titleText, achievement.title);
                ViewUtils.setText(holder.detailText, achievement.detail);
                // A recycled holder may still show the previous row's custom colour, so a null
                // detailColor restores the colours captured from the layout when the holder was
                // built.
                if (achievement.detailColor != null) {
                    holder.detailText.setTextColor(achievement.detailColor.intValue());
                } else {
                    holder.detailText.setTextColor(holder.detailDefaultColors);
                }
                // Rows with a hidden disclosure only hide the arrow; otherwise the arrow is
                // reloaded, tinted and shown on every bind.
                if (achievement.isHiddenDisclosure) {
                    ViewUtils.hide(holder.disclosureImage);
                } else {
                    Image image = ViewUtils.getImage(context, "disclosure_indicator");
                    // The arrow takes the detail colour when one is set, so both match; otherwise
                    // it uses the secondary text colour.
                    int tint = achievement.detailColor != null ?
                        achievement.detailColor.intValue() :
                        ViewUtils.getColor(context, R.color.textColorSecondary);
                    // Image type ordinal 0 loads the named drawable and tints it; ordinal 1 leaves
                    // the drawable null; any other ordinal throws NoWhenBranchMatchedException.
                    int ordinal = image.getType().ordinal();
                    Drawable drawable = null;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        Drawable tinted = ViewUtils.getDrawable(context, image.getValue());
                        // getDrawable may return null, in which case nothing is tinted and
                        // drawable stays null.
                        if (tinted != null) {
                            androidx.core.graphics.drawable.DrawableCompat.setTint(tinted, tint);
                            drawable = tinted;
                        }
                    }

                    // Called first, before setDrawableOrHide, so a null drawable still hides
                    // the image.
                    ViewUtils.show(holder.disclosureImage);
                    ImageViewKt.setDrawableOrHide(holder.disclosureImage, drawable);
                }
            }
        } else if (viewHolder instanceof MessageViewHolder) {
            if (item instanceof HomeItem2.Message2) {
                var holder = (MessageViewHolder) viewHolder;
                var message = (HomeItem2.Message2) item;
                Intrinsics.checkNotNullParameter(message, "item");
                Context context = holder.itemView.getContext();
                var textView = holder.messageText;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                Integer colorInt = ViewUtils.getThemeColor(context, "secondaryBackground");
                ColorBindingAdapters.setBackgroundColor(textView,
                    colorInt != null ? colorInt.intValue() : ViewUtils.getColor(context, R.color.secondaryBackground));
                // The helper places the message text, with its links, into the text view.
                holder.htmlHelper.showLinkText(holder.messageText, message.text);
            }
        } else if (viewHolder instanceof SpotButtonViewHolder) {
            if (item instanceof HomeItem2.SpotButton) {
                var holder = (SpotButtonViewHolder) viewHolder;
                var spotButton = (HomeItem2.SpotButton) item;
                Intrinsics.checkNotNullParameter(spotButton, "item");
                Context context = holder.itemView.getContext();
                // The row is stored as the button's tag and onClick reads it back, so both the
                // listener and the tag are set again on each bind to match the current row.
                holder.button.setOnClickListener(holder);
                holder.button.setTag(spotButton);
                ViewUtils.setText(holder.button, spotButton.title);
                var textView = holder.button;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // Text colour and button tint both come from the theme's colorPrimary, each looked
                // up separately with the same resource fallback.
                Integer colorInt = ViewUtils.getThemeColor(context, "colorPrimary");
                textView.setTextColor(colorInt != null ? colorInt.intValue() : ViewUtils.getColor(context, R.color.colorPrimary));
                var materialButton = holder.button;
                colorInt = ViewUtils.getThemeColor(context, "colorPrimary");
                ColorBindingAdapters.setButtonTint(materialButton, colorInt != null ? colorInt.intValue() : ViewUtils.getColor(context, R.color.colorPrimary));
                // The button icon is the image named spot.
                ButtonStylesKt.applyIcon(holder.button, ViewUtils.getImage(context, "spot"));
            }
        } else if (viewHolder instanceof QuestViewHolder) {
            if (item instanceof HomeItem2.QuestCell) {
                var holder = (QuestViewHolder) viewHolder;
                var questCell = (HomeItem2.QuestCell) item;
                // itemWidth is read at bind time, so the cell uses whatever width is current now.
                int width = this.itemWidth;
                Intrinsics.checkNotNullParameter(questCell, "item");
                Context context = holder.itemView.getContext();
                holder.itemView.setOnClickListener(holder);
                holder.itemView.setTag(questCell);
                // Makes the image container a square of itemWidth by itemWidth pixels; for
                // example, an itemWidth of 300 gives a 300 by 300 box.
                holder.container.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                ImageViewKt.setImage(holder.questImage, questCell.quest.getImage(), null, null, null, false, null, 62);
                var imageView = holder.statusImage;
                QuestStatus questStatus = questCell.questStatus;
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // A null status fails here, before any image name is built.
                Objects.requireNonNull(questStatus);
                // The status image name is quest_status_ plus the lowercased enum constant name,
                // so a constant named OPEN would select quest_status_open; Locale.ROOT keeps the
                // lowercasing independent of the device language.
                String statusName = questStatus.name().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(statusName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                ImageViewKt.setImage(imageView, ViewUtils.getImage(context, Intrinsics.stringPlus("quest_status_", statusName)),
                    null, null, null, false, null, 62);
                ViewUtils.setText(holder.titleText, questCell.quest.getTitle());
                ViewUtils.setText(holder.subtitleText, questCell.quest.getSubtitle());
            }
        } else if (viewHolder instanceof SpacerViewHolder) {
            if (item instanceof HomeItem2.Spacer) {
                var holder = (SpacerViewHolder) viewHolder;
                var spacer = (HomeItem2.Spacer) item;
                Intrinsics.checkNotNullParameter(spacer, "item");
                Context context = holder.itemView.getContext();
                View view = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // The spacer's height is converted to pixels and truncated to int; the width of -1
                // is MATCH_PARENT, so the spacer spans the whole row.
                int height = (int)ViewUtils.toPx(context, spacer.height);
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
            }
        }
    }

    /**
     * Common base for the six home holders, so onBindViewHolder can accept one type and branch on
     * the subclass.
     */
    public abstract static class HomeViewHolder
            extends RecyclerView.ViewHolder
    {
        /**
         * The marker argument is ignored; every subclass passes null.
         */
        public HomeViewHolder(View itemView, DefaultConstructorMarker marker) {
            super(itemView);
        }

        /**
         * Holds the horizontal banner list and acts as its BannerClickListener, forwarding each
         * tapped banner to the HomeListener.
         */
        public static final class MerchOrdersViewHolder
            extends HomeViewHolder
            implements BannerClickListener
        {
            public final HomeListener listener;
            public final LinearLayoutManager layoutManager;
            public final RecyclerView recyclerView;

            public MerchOrdersViewHolder(View view, HomeListener listener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                // Orientation 0 is horizontal and not reversed; the manager is built once per
                // holder and attached again on each bind.
                this.layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
                View recyclerView = view.findViewById(R.id.merches_merch_orders_recycler_view);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "view.findViewById(R.id.m\u2026rch_orders_recycler_view)");
                this.recyclerView = (RecyclerView)recyclerView;
                // Added once here with 16 dp for both arguments; adding it in onBindViewHolder
                // would stack another decoration every time the holder is rebound.
                this.recyclerView.addItemDecoration(new EdgeSpacingDecoration(
                    (int)StringBuilders.dpToPx(this.itemView, "itemView.context", 16.0F),
                    (int)StringBuilders.dpToPx(this.itemView, "itemView.context", 16.0F)));
            }

            @Override
            public void onBannerClick(Banner banner) {
                this.listener.onBannerClick(banner);
            }
        }

        /**
         * Achievement status row; any tap on its background asks the listener to retry.
         */
        public static final class AchievementStatusViewHolder
            extends HomeViewHolder
            implements View.OnClickListener
        {
            public final HomeListener listener;
            public final View container;
            public final View background;
            public final TextView titleText;
            public final TextView detailText;
            public final ImageView disclosureImage;
            /**
             * The text colours the layout gave the detail view, kept so that bind can restore them
             * when a row has no detailColor.
             */
            private final ColorStateList detailDefaultColors;

            public AchievementStatusViewHolder(View view, HomeListener listener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                View container = view.findViewById(R.id.rally_achievement_status_container);
                Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.r\u2026evement_status_container)");
                this.container = container;
                View background = view.findViewById(R.id.rally_achievement_status_bg);
                Intrinsics.checkNotNullExpressionValue(background, "view.findViewById(R.id.r\u2026ly_achievement_status_bg)");
                this.background = background;
                View titleText = view.findViewById(R.id.rally_achievement_status_title);
                Intrinsics.checkNotNullExpressionValue(titleText, "view.findViewById(R.id.r\u2026achievement_status_title)");
                this.titleText = (TextView)titleText;
                View detailText = view.findViewById(R.id.rally_achievement_status_detail);
                Intrinsics.checkNotNullExpressionValue(detailText, "view.findViewById(R.id.r\u2026chievement_status_detail)");
                this.detailText = (TextView)detailText;
                // Captured here, before any bind has changed the colour.
                this.detailDefaultColors = this.detailText.getTextColors();
                View disclosureImage = view.findViewById(R.id.rally_achievement_status_disclosure);
                Intrinsics.checkNotNullExpressionValue(disclosureImage, "view.findViewById(R.id.r\u2026vement_status_disclosure)");
                this.disclosureImage = (ImageView)disclosureImage;
            }

            @Override
            public void onClick(View view) {
                // The clicked view and its tag are not read; every tap calls onRetry.
                this.listener.onRetry();
            }
        }

        /**
         * Plain message row that holds the text view and the HTML helper and takes no clicks.
         */
        public static final class MessageViewHolder
            extends HomeViewHolder
        {
            public final SimpleHtmlable htmlHelper;
            public final TextView messageText;

            public MessageViewHolder(View view, SimpleHtmlable simpleHtmlable) {
                super(view, null);
                Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
                this.htmlHelper = simpleHtmlable;
                View messageText = view.findViewById(R.id.recycler_view_message_cell_text);
                Intrinsics.checkNotNullExpressionValue(messageText, "view.findViewById(R.id.r\u2026r_view_message_cell_text)");
                this.messageText = (TextView)messageText;
            }
        }

        /**
         * Spot button row: the button carries its bound row as a tag, and taps open that row's URL
         * through the listener.
         */
        public static final class SpotButtonViewHolder
            extends HomeViewHolder
            implements View.OnClickListener
        {
            public final HomeListener listener;
            public final MaterialButton button;

            @Override
            public void onClick(View v) {
                // A null view, or a tag that is not a SpotButton row, ends the click without
                // calling the listener.
                Object tag = v == null ? null : v.getTag();
                HomeItem2.SpotButton btn = tag instanceof HomeItem2.SpotButton ? (HomeItem2.SpotButton)tag : null;
                if (btn == null) return;
                this.listener.onUrlClick(btn.url);
            }

            public SpotButtonViewHolder(View view, HomeListener listener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                View button = view.findViewById(R.id.recycler_view_spot_button);
                Intrinsics.checkNotNullExpressionValue(button, "view.findViewById(R.id.recycler_view_spot_button)");
                this.button = (MaterialButton)button;
            }
        }

        /**
         * Quest grid cell; the whole item view is clickable and reports the tagged quest together
         * with its status.
         */
        public static final class QuestViewHolder
            extends HomeViewHolder
            implements View.OnClickListener
        {
            public final HomeListener listener;
            public final View container;
            public final ImageView questImage;
            public final ImageView statusImage;
            public final TextView titleText;
            public final TextView subtitleText;

            @Override
            public void onClick(View v) {
                Object tag = v == null ? null : v.getTag();
                HomeItem2.QuestCell cell = tag instanceof HomeItem2.QuestCell ? (HomeItem2.QuestCell)tag : null;
                if (cell == null) return;
                // Passes the quest along with the status stored in the row at bind time.
                this.listener.onQuestClick(cell.quest, cell.questStatus);
            }

            public QuestViewHolder(View view, HomeListener listener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                View container = view.findViewById(R.id.rally_quest_cell_image_container);
                Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.r\u2026est_cell_image_container)");
                this.container = container;
                View questImage = view.findViewById(R.id.rally_quest_cell_image);
                Intrinsics.checkNotNullExpressionValue(questImage, "view.findViewById(R.id.rally_quest_cell_image)");
                this.questImage = (ImageView)questImage;
                View statusImage = view.findViewById(R.id.rally_quest_cell_status_image);
                Intrinsics.checkNotNullExpressionValue(statusImage, "view.findViewById(R.id.r\u2026_quest_cell_status_image)");
                this.statusImage = (ImageView)statusImage;
                View titleText = view.findViewById(R.id.rally_quest_cell_title);
                Intrinsics.checkNotNullExpressionValue(titleText, "view.findViewById(R.id.rally_quest_cell_title)");
                this.titleText = (TextView)titleText;
                View subtitleText = view.findViewById(R.id.rally_quest_cell_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleText, "view.findViewById(R.id.rally_quest_cell_subtitle)");
                this.subtitleText = (TextView)subtitleText;
            }
        }

        /**
         * Has no views of its own; onBindViewHolder only resizes the item view.
         */
        public static final class SpacerViewHolder
            extends HomeViewHolder
        {
            public SpacerViewHolder(View view) {
                super(view, null);
            }
        }
    }
}
