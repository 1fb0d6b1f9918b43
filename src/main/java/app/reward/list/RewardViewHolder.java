/*
 * Holds the views for the two row kinds of the reward list, so RewardListAdapter can bind them
 * without repeated lookups. Each holder finds its child views by id once, in its constructor, and
 * fails at once if the inflated layout lacks one of them. The reward-item holder also serves as
 * the click listener for its row's background. The adapter installs it and stores the row in the
 * view's tag, and onClick reads that tag back to notify the RewardClickListener.
 */
package app.reward.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.InsetItemDecoration;

import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Common base, so the adapter can create and bind both holder kinds through one type.
 */
public abstract class RewardViewHolder extends RecyclerView.ViewHolder {
    public RewardViewHolder(View view) {
        super(view);
    }

    public static final class RewardItemHolder extends RewardViewHolder implements View.OnClickListener {

        /**
         * The inflated reward item layout; the adapter reads its context to resolve colors,
         * strings and drawables.
         */
        public final View root;

        public final RewardClickListener listener;

        public final View background;

        public final ImageView icon;

        public final TextView title;

        public TextView subtitle;

        public TextView refNumber;

        public TextView expireAt;

        public TextView display;

        public ImageView displayImage;

        /**
         * Receives the status badges. The adapter empties it on each bind before adding new tag
         * views.
         */
        public final LinearLayout badges;

        public RewardItemHolder(View root, RewardClickListener listener) {
            super(root);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.root = root;
            this.listener = listener;
            View background = root.findViewById(R.id.reward_list_item_background);
            // Fails with a null-check error if the layout has no view with this id. Each cast that
            // follows throws if the found view has a different type.
            Intrinsics.checkNotNullExpressionValue(background, "view.findViewById(R.id.r…ard_list_item_background)");
            this.background = background;
            View icon = root.findViewById(R.id.reward_list_item_icon);
            Intrinsics.checkNotNullExpressionValue(icon, "view.findViewById(R.id.reward_list_item_icon)");
            this.icon = (ImageView) icon;
            View title = root.findViewById(R.id.reward_list_item_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.reward_list_item_title)");
            this.title = (TextView) title;
            View subtitle = root.findViewById(R.id.reward_list_item_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitle, "view.findViewById(R.id.reward_list_item_subtitle)");
            this.subtitle = (TextView) subtitle;
            View refNumber = root.findViewById(R.id.reward_list_item_ref_number);
            Intrinsics.checkNotNullExpressionValue(refNumber, "view.findViewById(R.id.r…ard_list_item_ref_number)");
            this.refNumber = (TextView) refNumber;
            View expireAt = root.findViewById(R.id.reward_list_item_expire_at);
            Intrinsics.checkNotNullExpressionValue(expireAt, "view.findViewById(R.id.reward_list_item_expire_at)");
            this.expireAt = (TextView) expireAt;
            View display = root.findViewById(R.id.reward_list_item_display);
            Intrinsics.checkNotNullExpressionValue(display, "view.findViewById(R.id.reward_list_item_display)");
            this.display = (TextView) display;
            View displayImage = root.findViewById(R.id.reward_list_item_display_image);
            Intrinsics.checkNotNullExpressionValue(displayImage, "view.findViewById(R.id.r…_list_item_display_image)");
            this.displayImage = (ImageView) displayImage;
            View badges = root.findViewById(R.id.reward_list_item_badges);
            Intrinsics.checkNotNullExpressionValue(badges, "view.findViewById(R.id.reward_list_item_badges)");
            this.badges = (LinearLayout) badges;
        }

        @Override
        public final void onClick(View view) {
            Object tag;
            // A null view yields a null tag, and any tag that is not a RewardItem is ignored.
            // Clicks on views without a bound row therefore do nothing.
            if (view != null) {
                tag = view.getTag();
            } else {
                tag = null;
            }
            if (tag instanceof ListRow.RewardItem) {
                this.listener.onRewardClick((ListRow.RewardItem) tag);
            }
        }
    }

    /**
     * Carries the InsetItemDecoration.NoInset type, which the reward item holder does not.
     */
    public static final class SectionHeaderHolder extends RewardViewHolder implements InsetItemDecoration.NoInset {

        public final TextView title;

        public TextView subtitle;

        public SectionHeaderHolder(View view) {
            super(view);
            View title = view.findViewById(R.id.reward_list_section_header_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.r…ist_section_header_title)");
            this.title = (TextView) title;
            View subtitle = view.findViewById(R.id.reward_list_section_header_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitle, "view.findViewById(R.id.r…_section_header_subtitle)");
            this.subtitle = (TextView) subtitle;
        }
    }
}
