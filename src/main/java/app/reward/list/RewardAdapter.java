/*
 * Builds a reward detail screen in a RecyclerView from a list of ContentItem entries: a header,
 * HTML messages, a spot button, a pass slider and spacers. getItemViewType maps each item class to
 * a number from 0 to 4, onCreateViewHolder inflates the matching holder for that number, and the
 * two-argument onBindViewHolder fills it, binding only when the holder kind and the item kind
 * agree. Spot button taps and slider releases go back through the shared ContentActionListener,
 * with the bound item or Reward carried as the view's tag. A payload bind on a slider row only
 * replays the slider's reset animation.
 */
package app.reward.list;

import app.action.AppState;
import app.analytics.events.ButtonStylesKt;
import app.analytics.events.ImageViewKt;
import app.adapter.ColorBindingAdapters;
import app.callbacks2.DateFormatter;
import app.ui.HtmlTextHost;
import app.backgrounds.BindingInflater;
import store.StateStore;
import app.style.StyleUtils;
import util.ViewUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Reward;
import com.solbevia.fespli.model.RewardStatus;
import com.solbevia.fespli.model.Tenant;
import com.quarizo.fes.R;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import unnamed.EnumUtils;
import kotlin.collections.CollectionsKt;

public final class RewardAdapter extends RecyclerView.Adapter {

    /**
     * Handed to every MessageViewHolder, which uses it to render ContentItem.Message text as HTML.
     */
    public final HtmlTextHost simpleHtmlable;

    /**
     * Shared by the spot button and slider holders; it receives onSpotClick and onRewardDetail
     * calls.
     */
    public final ContentActionListener listener;
    /**
     * Not final, so the list can be replaced; getItemCount and both binds read whatever list is
     * current at the moment of the call.
     */
    public List<? extends ContentItem> rewards;

    /**
     * Common base for the five row holders, so the binds can cast any holder to one type before
     * checking which subclass it is.
     */
    public static abstract class RewardViewHolder extends RecyclerView.ViewHolder {

        public static final class MessageViewHolder extends RewardViewHolder {

            public final HtmlTextHost simpleHtmlable;

            public final TextView textView;

            /**
             * Keeps the HTML renderer so the adapter's bind can reach it through the holder.
             */
            public MessageViewHolder(View view, HtmlTextHost htmlTextHost) {
                super(view, null);
                Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
                this.simpleHtmlable = htmlTextHost;
                View textView = view.findViewById(R.id.recycler_view_message_cell_text);
                Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.r\u2026r_view_message_cell_text)");
                this.textView = (TextView) textView;
            }
        }

        /**
         * Holds the pass slider row: a SeekBar the user drags, plus a track label and a message
         * label. It is its own seek listener, and releasing the thumb at full progress opens the
         * reward detail.
         */
        public static final class PassSliderViewHolder extends RewardViewHolder implements SeekBar.OnSeekBarChangeListener {

            public final View view;

            public final ContentActionListener listener;

            public final SeekBar seekBar;

            public final AppCompatTextView trackLabel;

            public final TextView messageLabel;

            /**
             * The pass_slider_container lookup is still null-checked, so the layout must contain
             * that id even though the container is not stored.
             */
            public PassSliderViewHolder(View view, ContentActionListener contentActionListener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(contentActionListener, "listener");
                this.view = view;
                this.listener = contentActionListener;
                View findViewById = view.findViewById(R.id.pass_slider_container);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pass_slider_container)");
                FrameLayout container = (FrameLayout) findViewById;
                View seekBar = view.findViewById(R.id.pass_slider_seekbar);
                Intrinsics.checkNotNullExpressionValue(seekBar, "view.findViewById(R.id.pass_slider_seekbar)");
                this.seekBar = (SeekBar) seekBar;
                View trackLabel = view.findViewById(R.id.pass_slider_track_label);
                Intrinsics.checkNotNullExpressionValue(trackLabel, "view.findViewById(R.id.pass_slider_track_label)");
                this.trackLabel = (AppCompatTextView) trackLabel;
                View messageLabel = view.findViewById(R.id.pass_slider_message_label);
                Intrinsics.checkNotNullExpressionValue(messageLabel, "view.findViewById(R.id.pass_slider_message_label)");
                this.messageLabel = (TextView) messageLabel;
            }

            /**
             * Animates progress from its current value back to 0 over 250 ms. For example, a
             * release at 60 slides 60 down to 0, with SliderAnimatorListener writing each frame to
             * the seekBar.
             */
            public final void animateReset() {
                ValueAnimator ofInt = ValueAnimator.ofInt(this.seekBar.getProgress(), 0);
                ofInt.setDuration(250L);
                ofInt.addUpdateListener(new SliderAnimatorListener(this));
                ofInt.start();
            }

            /**
             * Nothing happens while the thumb is dragged; only the release in onStopTrackingTouch
             * acts.
             */
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            /**
             * Reads back the Reward tagged onto the seekBar during bind. A seekBar without a
             * Reward tag is ignored.
             */
            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null) {
                    Object tag = seekBar.getTag();
                    if (!(tag instanceof Reward)) {
                        tag = null;
                    }
                    Reward reward = (Reward) tag;
                    if (reward != null) {
                        // Only a release at exactly 100 counts as a completed slide and calls
                        // onRewardDetail. Any lower value, such as 99, makes the thumb slide back
                        // to 0 instead.
                        if (seekBar.getProgress() == 100) {
                            this.listener.onRewardDetail(reward);
                        } else {
                            animateReset();
                        }
                    }
                }
            }
        }

        /**
         * Blank row with no views of its own; its height is set during bind from the spacer item.
         */
        public static final class SpacerViewHolder extends RewardViewHolder {
            public SpacerViewHolder(View view) {
                super(view, null);
            }
        }

        /**
         * Holds the spot button row and acts as the button's click listener, so a tap is turned
         * into an onSpotClick call.
         */
        public static final class SpotButtonViewHolder extends RewardViewHolder implements View.OnClickListener {

            public final MaterialButton button;

            public final ContentActionListener listener;

            public SpotButtonViewHolder(View view, ContentActionListener contentActionListener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(contentActionListener, "listener");
                this.listener = contentActionListener;
                View button = view.findViewById(R.id.recycler_view_spot_button);
                Intrinsics.checkNotNullExpressionValue(button, "view.findViewById(R.id.recycler_view_spot_button)");
                this.button = (MaterialButton) button;
            }

            @Override
            public final void onClick(View view) {
                Object tag;
                if (view == null) {
                    tag = null;
                } else {
                    tag = view.getTag();
                }
                // The tag is the SpotButton item set during bind. A null view or any other tag
                // skips the listener call.
                if (!(tag instanceof ContentItem.SpotButton)) {
                    tag = null;
                }
                ContentItem.SpotButton spotButton = (ContentItem.SpotButton) tag;
                if (spotButton != null) {
                    this.listener.onSpotClick(spotButton.spot);
                }
            }
        }

        /**
         * Holds the header row views: the image inside a ConstraintLayout whose aspect ratio is
         * set on bind, the title and subtitle, a block view, the reference number label and value,
         * and the expiry line.
         */
        public static final class RewardHeaderViewHolder extends RewardViewHolder {

            public final View view;
            public final ImageView image;
            public final ConstraintLayout imageLayout;

            public final TextView refNumberLabel;

            public final TextView refNumberValue;

            public final TextView title;

            public final TextView subtitle;

            public final TextView block;

            public final TextView expireAt;

            /**
             * Every view is looked up once here and null-checked, so a reward_header layout
             * missing any of these ids fails at creation.
             */
            public RewardHeaderViewHolder(View view) {
                super(view, null);
                this.view = view;
                View imageLayout = view.findViewById(R.id.reward_header_image_layout);
                Intrinsics.checkNotNullExpressionValue(imageLayout, "view.findViewById(R.id.reward_header_image_layout)");
                this.imageLayout = (ConstraintLayout) imageLayout;
                View image = view.findViewById(R.id.reward_header_image);
                Intrinsics.checkNotNullExpressionValue(image, "view.findViewById(R.id.reward_header_image)");
                this.image = (ImageView) image;
                View title = view.findViewById(R.id.reward_header_title);
                Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.reward_header_title)");
                this.title = (TextView) title;
                View subtitle = view.findViewById(R.id.reward_header_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitle, "view.findViewById(R.id.reward_header_subtitle)");
                this.subtitle = (TextView) subtitle;
                View block = view.findViewById(R.id.reward_header_block);
                Intrinsics.checkNotNullExpressionValue(block, "view.findViewById(R.id.reward_header_block)");
                this.block = (TextView) block;
                View refNumberLabel = view.findViewById(R.id.reward_header_ref_number_label);
                Intrinsics.checkNotNullExpressionValue(refNumberLabel, "view.findViewById(R.id.r\u2026_header_ref_number_label)");
                this.refNumberLabel = (TextView) refNumberLabel;
                View refNumberValue = view.findViewById(R.id.reward_header_ref_number_value);
                Intrinsics.checkNotNullExpressionValue(refNumberValue, "view.findViewById(R.id.r\u2026_header_ref_number_value)");
                this.refNumberValue = (TextView) refNumberValue;
                View expireAt = view.findViewById(R.id.reward_header_expire_at);
                Intrinsics.checkNotNullExpressionValue(expireAt, "view.findViewById(R.id.reward_header_expire_at)");
                this.expireAt = (TextView) expireAt;
            }
        }

        /**
         * The second argument is ignored; every subclass passes null.
         */
        public RewardViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
            super(view);
        }
    }

    /**
     * All three arguments are null-checked. The list is kept as passed, not copied.
     */
    public RewardAdapter(List<? extends ContentItem> list, HtmlTextHost htmlTextHost, ContentActionListener contentActionListener) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(contentActionListener, "listener");
        this.rewards = list;
        this.simpleHtmlable = htmlTextHost;
        this.listener = contentActionListener;
    }

    /**
     * Inflates the holder for a view type number returned by getItemViewType: 0 header, 1 message,
     * 2 spot button, 3 pass slider, 4 spacer.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RewardViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        ViewUtils.getStore(context);
        // Scans the entries from EnumUtils.values(5) for one whose ordinal equals viewType, then
        // switches on that ordinal to choose the layout and holder.
        int[] types = EnumUtils.values(5);
        int defaultColor = 0;
        // Find the view type whose ordinal matches the requested one
        for (int type : types) {
            if (EnumUtils.ordinal(type) == viewType) {
                switch (EnumUtils.ordinal(type)) {
                    case 0:
                        viewHolder = new RewardViewHolder.RewardHeaderViewHolder(BindingInflater.inflate(viewGroup, R.layout.reward_header));
                        break;
                    case 1:
                        viewHolder = new RewardViewHolder.MessageViewHolder(BindingInflater.inflate(viewGroup, R.layout.recycler_view_message_cell), this.simpleHtmlable);
                        break;
                    case 2:
                        viewHolder = new RewardViewHolder.SpotButtonViewHolder(BindingInflater.inflate(viewGroup, R.layout.recycler_view_spot_button), this.listener);
                        break;
                    case 3:
                        // The slider row is inflated directly with LayoutInflater rather than
                        // through BindingInflater, and is given a background color before the
                        // holder wraps it.
                        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pass_slider, viewGroup, false);
                        Context context2 = viewGroup.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                        Integer windowBackground = ViewUtils.getThemeColor(context2, "windowBackground");
                        // When the theme has no windowBackground color, defaultColor 0 is used,
                        // which as an Android color int is fully transparent.
                        inflate.setBackgroundColor(windowBackground == null ? defaultColor : windowBackground.intValue());
                        viewHolder = new RewardViewHolder.PassSliderViewHolder(inflate, this.listener);
                        break;
                    case 4:
                        viewHolder = new RewardViewHolder.SpacerViewHolder(BindingInflater.inflate(viewGroup, R.layout.recycler_view_spacer));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return viewHolder;
            }
        }
        // Reached only when no entry's ordinal equals viewType, so an unknown view type fails with
        // this exception.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final int getItemCount() {
        return this.rewards.size();
    }

    /**
     * The numbers returned here must match the ordinals handled in onCreateViewHolder. An item of
     * any other ContentItem class throws NoWhenBranchMatchedException.
     */
    @Override
    public final int getItemViewType(int position) {
        ContentItem contentItem = this.rewards.get(position);
        if (contentItem instanceof ContentItem.Header) {
            return 0;
        }
        if (contentItem instanceof ContentItem.SpotButton) {
            return 2;
        }
        if (contentItem instanceof ContentItem.Message) {
            return 1;
        }
        if (contentItem instanceof ContentItem.Slider) {
            return 3;
        }
        if (contentItem instanceof ContentItem.Spacer) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * A non-empty payload list on a slider row only runs animateReset, which keeps the current
     * labels and tag and just slides the thumb back.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;
        Intrinsics.checkNotNullParameter(rewardViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        if ((rewardViewHolder instanceof RewardViewHolder.PassSliderViewHolder) && (true ^ list.isEmpty())) {
            ((RewardViewHolder.PassSliderViewHolder) rewardViewHolder).animateReset();
        } else {
            // The RecyclerView.Adapter base version falls through to the two-argument
            // onBindViewHolder, so every other row, and a slider with no payloads, gets a full
            // bind.
            super.onBindViewHolder(rewardViewHolder, position, list);
        }
    }

    /**
     * Dispatches on the holder class, and each branch also checks the item class; when the two
     * disagree, the row is left as it was.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;
        Intrinsics.checkNotNullParameter(rewardViewHolder, "holder");
        ContentItem contentItem = this.rewards.get(position);
        if (rewardViewHolder instanceof RewardViewHolder.RewardHeaderViewHolder) {
            if (contentItem instanceof ContentItem.Header) {
                RewardViewHolder.RewardHeaderViewHolder rewardHeaderViewHolder = (RewardViewHolder.RewardHeaderViewHolder) holder;
                ContentItem.Header header = (ContentItem.Header) contentItem;
                Intrinsics.checkNotNullParameter(header, "item");
                Context context = rewardHeaderViewHolder.view.getContext();
                Reward reward = header.reward;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                app.dialog.FespliStore store = ViewUtils.getStore(context);
                AppState appState;
                Tenant tenant;
                Number ratio;
                // The image ratio comes from the tenant in the app state. Without a store, state
                // or tenant it falls back to 4:3, that is 1.3333333333333333.
                if (store != null && (appState = store.state) != null && (tenant = appState.tenant) != null) {
                    ratio = tenant.getArtistImageAspectRatio();
                } else {
                    ratio = 1.3333333333333333d;
                }
                // The ratio is written into a copy of the layout's constraints and applied back.
                // With the default it becomes "1.3333333333333333:1"; a tenant ratio of 1.5 gives
                // "1.5:1".
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(rewardHeaderViewHolder.imageLayout);
                String dimensionRatio = ratio + ":1";
                constraintSet.getConstraint(R.id.reward_header_image).layout.dimensionRatio = dimensionRatio;
                constraintSet.applyTo(rewardHeaderViewHolder.imageLayout);
                // Loads the reward image into the header, or hides the image view when there is no
                // image.
                ImageViewKt.setImageOrHide(rewardHeaderViewHolder.image, reward.getImage(), null, 62);
                ViewUtils.setText(rewardHeaderViewHolder.title, reward.getTitle());
                StyleUtils.applyTextStyle(rewardHeaderViewHolder.title);
                ViewUtils.setText(rewardHeaderViewHolder.subtitle, reward.getSubtitle());
                StyleUtils.applyTextStyle(rewardHeaderViewHolder.subtitle);
                // The block view is hidden on every bind, but its background color and block style
                // are still applied.
                ViewUtils.hide(rewardHeaderViewHolder.block);
                View block = rewardHeaderViewHolder.block;
                Colors.Companion companion = Colors.Companion;
                Context blockContext = block.getContext();
                block.setBackgroundColor(StyleUtils.getBackgroundColor(companion, blockContext));
                StyleUtils.applyBlockStyle(rewardHeaderViewHolder.block);
                // The label text comes from the reward's localized strings under the key
                // "ref_number".
                ViewUtils.setText(rewardHeaderViewHolder.refNumberLabel, reward.getLocalizedText("ref_number", context));
                StyleUtils.applyLabelStyle(rewardHeaderViewHolder.refNumberLabel);
                TextView refNumberValue = rewardHeaderViewHolder.refNumberValue;
                String referenceNumber = reward.getReferenceNumber();
                // A missing reference number shows as "-", so the value line is never blank.
                ViewUtils.setText(refNumberValue, referenceNumber == null ? "-" : referenceNumber);
                StyleUtils.applyTextStyle(rewardHeaderViewHolder.refNumberValue);
                Date expireAt = reward.getExpireAt();
                if (expireAt != null) {
                    ViewUtils.show(rewardHeaderViewHolder.expireAt);
                    // Joins the localized "expire_at" label and the formatted date with a space,
                    // dropping null entries. A null label leaves just the date; without an expiry
                    // date the line is hidden.
                    ViewUtils.setText(rewardHeaderViewHolder.expireAt, CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{reward.getLocalizedText("expire_at", context), DateFormatter.formatExpireDate(expireAt)}), " ", "", "", -1, "...", null));
                } else {
                    ViewUtils.hide(rewardHeaderViewHolder.expireAt);
                }
                StyleUtils.applyTextStyle(rewardHeaderViewHolder.expireAt);
            }
        } else if (rewardViewHolder instanceof RewardViewHolder.MessageViewHolder) {
            if (contentItem instanceof ContentItem.Message) {
                RewardViewHolder.MessageViewHolder messageViewHolder = (RewardViewHolder.MessageViewHolder) holder;
                ContentItem.Message message = (ContentItem.Message) contentItem;
                Intrinsics.checkNotNullParameter(message, "item");
                Context context = messageViewHolder.itemView.getContext();
                TextView messageText = messageViewHolder.textView;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // Uses the theme's secondaryBackground color, or the R.color resource of the same
                // name when the theme has none.
                Integer backgroundColor = ViewUtils.getThemeColor(context, "secondaryBackground");
                if (backgroundColor == null) {
                    backgroundColor = ViewUtils.getColor(context, R.color.secondaryBackground);
                }
                ColorBindingAdapters.applyBackgroundColor(messageText, backgroundColor.intValue());
                // The message text is rendered as HTML through the shared simpleHtmlable.
                messageViewHolder.simpleHtmlable.setHtml(messageViewHolder.textView, message.text);
            }
        } else if (rewardViewHolder instanceof RewardViewHolder.SpotButtonViewHolder) {
            if (contentItem instanceof ContentItem.SpotButton) {
                RewardViewHolder.SpotButtonViewHolder spotButtonViewHolder = (RewardViewHolder.SpotButtonViewHolder) holder;
                ContentItem.SpotButton spotButton = (ContentItem.SpotButton) contentItem;
                Intrinsics.checkNotNullParameter(spotButton, "item");
                Context context = spotButtonViewHolder.itemView.getContext();
                // The holder is the click listener, and the item tag is what its onClick reads to
                // find the spot.
                spotButtonViewHolder.button.setOnClickListener(spotButtonViewHolder);
                spotButtonViewHolder.button.setTag(spotButton);
                MaterialButton materialButton = spotButtonViewHolder.button;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // Text color and button color both use the theme's colorPrimary, each falling back
                // to R.color.colorPrimary when the theme has no value.
                Integer primaryColor = ViewUtils.getThemeColor(context, "colorPrimary");
                materialButton.setTextColor(primaryColor == null ? ViewUtils.getColor(context, R.color.colorPrimary) : primaryColor.intValue());
                MaterialButton materialButton2 = spotButtonViewHolder.button;
                Integer primaryColor2 = ViewUtils.getThemeColor(context, "colorPrimary");
                ColorBindingAdapters.applyButtonColor(materialButton2, primaryColor2 == null ? ViewUtils.getColor(context, R.color.colorPrimary) : primaryColor2.intValue());
                MaterialButton materialButton3 = spotButtonViewHolder.button;
                // The button icon is the theme drawable named "spot".
                Drawable icon = ViewUtils.getThemeDrawable(context, "spot");
                materialButton3.setIcon(icon);
            }
        } else if (rewardViewHolder instanceof RewardViewHolder.PassSliderViewHolder) {
            if (contentItem instanceof ContentItem.Slider) {
                RewardViewHolder.PassSliderViewHolder passSliderViewHolder = (RewardViewHolder.PassSliderViewHolder) holder;
                ContentItem.Slider slider = (ContentItem.Slider) contentItem;
                Intrinsics.checkNotNullParameter(slider, "item");
                Context context = passSliderViewHolder.view.getContext();
                Reward reward = slider.reward;
                RewardStatus status = reward.getStatus();
                // A USED reward hides the seekBar and shows the track label large (28 sp) in
                // white. Every other status shows the seekBar with a 13 sp label in the tertiary
                // text color.
                boolean used = RewardStatus.USED == status;
                if (used) {
                    ViewUtils.hide(passSliderViewHolder.seekBar);
                    AppCompatTextView appCompatTextView = passSliderViewHolder.trackLabel;
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    appCompatTextView.setTextColor(ViewUtils.getColor(context, android.R.color.white));
                    passSliderViewHolder.trackLabel.setTextSize(28.0f);
                } else {
                    ViewUtils.show(passSliderViewHolder.seekBar);
                    AppCompatTextView appCompatTextView2 = passSliderViewHolder.trackLabel;
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    Integer tertiaryColor = ViewUtils.getThemeColor(context, "textColorTertiary");
                    appCompatTextView2.setTextColor(tertiaryColor == null ? ViewUtils.getColor(context, R.color.textColorTertiary) : tertiaryColor.intValue());
                    passSliderViewHolder.trackLabel.setTextSize(13.0f);
                }
                // Only an AVAILABLE reward can be slid. Any other status disables the seekBar and
                // dims its thumb to alpha 125 out of 255.
                if (status == RewardStatus.AVAILABLE) {
                    passSliderViewHolder.seekBar.setEnabled(true);
                    // mutate() gives this thumb its own drawable state, so the alpha change does
                    // not affect other SeekBars that share the same thumb drawable.
                    passSliderViewHolder.seekBar.getThumb().mutate().setAlpha(255);
                } else {
                    passSliderViewHolder.seekBar.setEnabled(false);
                    passSliderViewHolder.seekBar.getThumb().mutate().setAlpha(125);
                }
                AppCompatTextView appCompatTextView3 = passSliderViewHolder.trackLabel;
                Intrinsics.checkNotNullParameter(context, "context");
                int[] switchMap = {1, 2, 3, 4}; // RewardStatus ordinal to when-branch: only AVAILABLE takes case 1
                String title;
                // switchMap covers status ordinals 0 to 3. Ordinal 0 maps to case 1 and the other
                // three fall to default.
                switch (switchMap[reward.getStatus().ordinal()]) {
                    case 1: {
                        Date availableAt = reward.getAvailableAt();
                        // The available-date text fills the template's single argument. A missing
                        // availableAt becomes "", and a missing template formats to "".
                        String date = availableAt == null ? "" : DateFormatter.formatAvailableDate(availableAt);
                        // The key is chosen by isAvailable(): "slider_title_available" when true,
                        // "slider_title_unavailable" when false.
                        String template = reward.getLocalizedText(!reward.isAvailable() ? "slider_title_unavailable" : "slider_title_available", context);
                        title = String.format(template == null ? "" : template, Arrays.copyOf(new Object[]{date}, 1));
                        break;
                    }
                    // Any other status builds the key from its lowercased name, so USED looks up
                    // "slider_title_used" and fills in the statusUpdatedAt date, or "" when there
                    // is none.
                    default: {
                        Date statusUpdatedAt = reward.getStatusUpdatedAt();
                        String date = statusUpdatedAt == null ? "" : DateFormatter.formatStatusDate(statusUpdatedAt);
                        String statusName = reward.getStatus().name().toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(statusName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        String template = reward.getLocalizedText(Intrinsics.stringPlus("slider_title_", statusName), context);
                        title = String.format(template == null ? "" : template, Arrays.copyOf(new Object[]{date}, 1));
                        break;
                    }
                }
                Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
                ViewUtils.setText(appCompatTextView3, title);
                TextView messageLabel = passSliderViewHolder.messageLabel;
                String message;
                // Same choice as for the title, but using the "slider_message_" keys. For example,
                // USED looks up "slider_message_used".
                switch (switchMap[reward.getStatus().ordinal()]) {
                    case 1: {
                        Date availableAt = reward.getAvailableAt();
                        String date = availableAt == null ? "" : DateFormatter.formatAvailableDate(availableAt);
                        String template = reward.getLocalizedText(!reward.isAvailable() ? "slider_message_unavailable" : "slider_message_available", context);
                        message = String.format(template != null ? template : "", Arrays.copyOf(new Object[]{date}, 1));
                        break;
                    }
                    default: {
                        Date statusUpdatedAt = reward.getStatusUpdatedAt();
                        String date = statusUpdatedAt == null ? "" : DateFormatter.formatStatusDate(statusUpdatedAt);
                        String statusName = reward.getStatus().name().toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(statusName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        String template = reward.getLocalizedText(Intrinsics.stringPlus("slider_message_", statusName), context);
                        message = String.format(template != null ? template : "", Arrays.copyOf(new Object[]{date}, 1));
                        break;
                    }
                }
                Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                ViewUtils.setText(messageLabel, message);
                // The Reward tag and the listener registration are what onStopTrackingTouch relies
                // on to find the reward when the thumb is released.
                passSliderViewHolder.seekBar.setTag(reward);
                passSliderViewHolder.seekBar.setOnSeekBarChangeListener(passSliderViewHolder);
            }
        } else if ((rewardViewHolder instanceof RewardViewHolder.SpacerViewHolder) && (contentItem instanceof ContentItem.Spacer)) {
            RecyclerView.ViewHolder spacerViewHolder = (RewardViewHolder.SpacerViewHolder) holder;
            ContentItem.Spacer spacer = (ContentItem.Spacer) contentItem;
            Intrinsics.checkNotNullParameter(spacer, "item");
            Context context = spacerViewHolder.itemView.getContext();
            View view = spacerViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(context, "c");
            // The width matches the parent. The height is spacer.height
            // passed through dpToPx and cut to an int.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ViewUtils.dpToPx(context, spacer.height)));
        }
    }
}
