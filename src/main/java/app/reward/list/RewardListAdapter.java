/*
 * Feeds a list of rows into a RecyclerView, with separate layouts and holders for section headers
 * and reward items. getItemViewType picks a code per row, onCreateViewHolder inflates the holder
 * for that code, and onBindViewHolder fills a holder only when the holder kind matches the row
 * kind. Reward rows are bound from the reward's fields, and each text view is shown or hidden by
 * its content. Clicks reach the listener through the holder, which reads the row back from the
 * view tag set during binding.
 */
package app.reward.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorBindingAdapters;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BackgroundBindingAdapter;
import app.backgrounds.BindingInflater;
import app.callbacks2.DateFormatter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Reward;
import com.solbevia.fespli.model.RewardStatus;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.collections.IndexingIterable;
import kotlin.collections.IndexingIterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import unnamed.EnumUtils;

import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class RewardListAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * getItemCount and in binding.
     */
    public final List<ListRow> items;

    /**
     * Handed to every reward-item holder created, which forwards clicks to it.
     */
    public final RewardClickListener listener;

    public RewardListAdapter(List<? extends ListRow> items, RewardClickListener listener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<ListRow>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        ListRow listRow = this.items.get(i);
        if (listRow instanceof ListRow.SectionHeader) {
            return 0;
        }
        if (listRow instanceof ListRow.RewardItem) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RewardViewHolder itemHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Objects.requireNonNull(BackgroundBindingAdapter.Companion);
        // Searches the candidate view types for the one whose code equals the requested type i. If
        // none matches, the loop ends and the NoSuchElementException below is thrown.
        for (int viewType : EnumUtils.allViewTypes(2)) {
            if (EnumUtils.viewTypeOf(viewType) == i) {
                int type = EnumUtils.viewTypeOf(viewType);
                // Code 1 inflates the reward item layout with the listener attached, and code 0
                // the section header layout. Any other matching code throws.
                if (type != 0) {
                    if (type == 1) {
                        itemHolder = new RewardViewHolder.RewardItemHolder(BindingInflater.inflate(parent, R.layout.reward_list_item), this.listener);
                        return itemHolder;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                itemHolder = new RewardViewHolder.SectionHeaderHolder(BindingInflater.inflate(parent, R.layout.reward_list_section_header));
                return itemHolder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RewardViewHolder holder = (RewardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ListRow listRow = this.items.get(i);
        // A holder paired with a row of the other kind is neither cast nor bound, so it keeps
        // whatever it showed before.
        if (holder instanceof RewardViewHolder.SectionHeaderHolder) {
            if (listRow instanceof ListRow.SectionHeader) {
                RewardViewHolder.SectionHeaderHolder sectionHeaderHolder = (RewardViewHolder.SectionHeaderHolder) holder;
                ListRow.SectionHeader header = (ListRow.SectionHeader) listRow;
                Intrinsics.checkNotNullParameter(header, "item");
                ViewUtils.setTextOrHide(sectionHeaderHolder.title, header.title);
                ViewUtils.setTextOrHide(sectionHeaderHolder.subtitle, header.subtitle);
            }
        } else if ((holder instanceof RewardViewHolder.RewardItemHolder) && (listRow instanceof ListRow.RewardItem)) {
            RewardViewHolder.RewardItemHolder rewardItemHolder = (RewardViewHolder.RewardItemHolder) holder;
            ListRow.RewardItem item = (ListRow.RewardItem) listRow;
            Intrinsics.checkNotNullParameter(item, "item");
            Context c = rewardItemHolder.root.getContext();
            // The holder is the click listener, and the row is stored as the view's tag. Setting
            // the tag on every bind makes a recycled view report its current row when clicked.
            rewardItemHolder.background.setOnClickListener(rewardItemHolder);
            rewardItemHolder.background.setTag(item);
            // Shown and tinted with the accent color first, then hidden again below if the reward
            // has no icon name.
            ViewUtils.show(rewardItemHolder.icon);
            ImageView imageView = rewardItemHolder.icon;
            Colors.Companion companion = Colors.Companion;
            Intrinsics.checkNotNullExpressionValue(c, "c");
            ColorBindingAdapters.setTint(imageView, ViewUtils.resolveAccentColor(companion, c));
            String iconName = item.reward.getIcon();
            if (iconName == null || iconName.length() == 0) {
                ViewUtils.hide(rewardItemHolder.icon);
            } else {
                ViewUtils.show(rewardItemHolder.icon);
                // the trailing int is the default-arguments mask
                ImageViewKt.setImage(rewardItemHolder.icon, ViewUtils.getDrawableByName(c, Intrinsics.stringPlus("map_icon_", iconName)), null, null, null, false, null, 62);
            }
            ViewUtils.setTextOrHide(rewardItemHolder.title, item.reward.getTitle());
            ViewUtils.makeVisible(rewardItemHolder.title);
            ViewUtils.setTextOrHide(rewardItemHolder.subtitle, item.reward.getSubtitle());
            ViewUtils.makeVisibleIfText(rewardItemHolder.subtitle);
            // listOfNotNull drops a null label or number before joining with one space. Label
            // "Ref." with number "A12" gives "Ref. A12", a null number gives just "Ref.", and both
            // null give an empty string.
            ViewUtils.setTextOrHide(rewardItemHolder.refNumber,
                    CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{item.reward.getLocalizedText("ref_number", c), item.reward.getReferenceNumber()}), " ", "", "", -1, "...", null));
            ViewUtils.makeVisibleIfText(rewardItemHolder.refNumber);
            Date expireAt = item.reward.getExpireAt();
            // With no date the view is hidden. With a date, the localized label and the formatted
            // date are joined the same way as the reference number.
            if (expireAt != null) {
                ViewUtils.show(rewardItemHolder.expireAt);
                ViewUtils.setTextOrHide(rewardItemHolder.expireAt,
                        CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{item.reward.getLocalizedText("expire_at", c), DateFormatter.format(expireAt)}), " ", "", "", -1, "...", null));
            } else {
                ViewUtils.hide(rewardItemHolder.expireAt);
            }
            ViewUtils.makeVisibleIfText(rewardItemHolder.expireAt);
            TextView displayView = rewardItemHolder.display;
            Intrinsics.checkNotNullParameter(displayView, "<this>");
            Context context = displayView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The text color and the image tint come from the same resolveTextColor lookup, so the
            // label and the image match.
            displayView.setTextColor(ViewUtils.resolveTextColor(companion, context));
            rewardItemHolder.display.setText(ViewUtils.getStringByName(c, "rewards_display_pass"));
            ColorBindingAdapters.setTint(rewardItemHolder.displayImage, ViewUtils.resolveTextColor(companion, c));
            // Cleared first because holders are recycled; without this, badges from earlier binds
            // would pile up.
            rewardItemHolder.badges.removeAllViews();
            Reward reward = item.reward;
            Objects.requireNonNull(reward);
            ArrayList arrayList = new ArrayList();
            // A status matches at most one of these two checks, so at most one badge is added. A
            // missing string gives that tag an empty label.
            if (reward.getStatus() == RewardStatus.USED) {
                String usedText = ViewUtils.getStringByName(c, "used");
                arrayList.add(new Tag(0, usedText == null ? "" : usedText, "used"));
            }
            if (reward.getStatus() == RewardStatus.EXPIRED) {
                String expiredText = ViewUtils.getStringByName(c, "expired");
                arrayList.add(new Tag(0, expiredText != null ? expiredText : "", "expired"));
            }
            Iterator it = ((IndexingIterable) CollectionsKt.withIndex(arrayList)).iterator();
            while (true) {
                IndexingIterator indexIterator = (IndexingIterator) it;
                if (!indexIterator.hasNext()) {
                    // Binding of a reward row ends here, once every badge has been added.
                    return;
                }
                IndexedValue indexedValue = (IndexedValue) indexIterator.next();
                int index = indexedValue.getIndex();
                Tag tag = (Tag) indexedValue.getValue();
                TagView tagView = new TagView(c, null);
                tagView.bindTag(tag, c);
                tagView.applyCompactStyle();
                // The tag wraps its content in both width and height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only badges after the first get a start margin of dpToPx(c, 2.0f), so the first
                // one sits flush. Every badge gets a bottom margin of dpToPx(c, 1.0f).
                if (index > 0) {
                    lp.setMarginStart((int) ViewUtils.dpToPx(c, 2.0f));
                }
                lp.bottomMargin = (int) ViewUtils.dpToPx(c, 1.0f);
                tagView.setLayoutParams(lp);
                rewardItemHolder.badges.addView(tagView);
            }
        }
    }
}
