/*
 * Shows at most maxItems merch entries, each with a thumbnail and a row of TagViews that is
 * rebuilt on every bind. Clicks follow the same route as the other home adapters: the position is
 * stored as a tag on each cell's background, and onClick reads it back to pass the MerchItem to
 * HomeListener.onMerchClick.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;
import app.analytics.events.ImageViewKt;
import util.ViewUtils;

public final class MerchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final HomeItem.MerchItems merchItems;
    public final int maxItems;
    public final HomeListener listener;

    @Override
    public int getItemCount() {
        // The count is the smaller of the data size and maxItems. For example, 3 items with a
        // limit of 12 give 3 cells.
        return Math.min(merchItems.getData().size(), maxItems);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MerchViewHolder holder = (MerchViewHolder)viewHolder;

        Context context = holder.background.getContext();
        // The position is refreshed on every bind, so a recycled cell reports its current item.
        holder.background.setTag(Integer.valueOf(position));
        ImageViewKt.setImage(holder.image, merchItems.getData().get(position).getThumbnail(), null, null, null, false, null, 62);
        // A recycled holder still has the TagViews from its previous item, so they must be cleared
        // first or the tags would pile up.
        holder.tags.removeAllViews();
        Iterable tags = merchItems.getData().get(position).getTags();
        // An item with no tag list leaves the tag row empty.
        if (tags != null) {
            for (Tag tag : (Iterable<Tag>) tags) {
                TagView tagView = new TagView(context, null);
                tagView.bindTag(tag, context);
                // Each tag wraps its content and gets a 4dp start, top and bottom margin, but no
                // end margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMarginStart((int)ViewUtils.dpToPx(context, 4.0F));
                layoutParams.topMargin = (int)ViewUtils.dpToPx(context, 4.0F);
                layoutParams.bottomMargin = (int)ViewUtils.dpToPx(context, 4.0F);
                tagView.setLayoutParams(layoutParams);
                holder.tags.addView(tagView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view carries its adapter position as tag
        Object tag = view != null ? view.getTag() : null;
        if (!(tag instanceof Integer)) {
            return;
        }
        int position = (Integer) tag;
        // The position comes from a tag set during binding, so it indexes the same data list.
        MerchItem merchItem = merchItems.getData().get(position);
        listener.onMerchClick(merchItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_merch_item, parent, false);
        MerchViewHolder merchViewHolder = new MerchViewHolder(view);
        // The listener is set once per created holder, not on each bind.
        merchViewHolder.background.setOnClickListener((View.OnClickListener)this);
        return merchViewHolder;
    }


    public MerchAdapter(HomeItem.MerchItems merchItems, int maxItems, HomeListener listener) {
        super();
        this.merchItems = merchItems;
        this.maxItems = maxItems;
        this.listener = listener;
    }

    public static final class MerchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View background;
        public final LinearLayout tags;

        public MerchViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.home_merch_item_image);
            this.image = (ImageView)found;
            found = view.findViewById(R.id.home_merch_item_background);
            this.background = found;
            // The item layout must contain this id as a LinearLayout, or the cast fails.
            found = view.findViewById(R.id.home_merche_item_tags);
            this.tags = (LinearLayout)found;
        }
    }
}
