/*
 * Renders shops from a HomeItem.Shops block as RecyclerView cells, each with a thumbnail and a row
 * of tag chips. The item count is the smaller of the shop count and maxCount, so surplus shops are
 * never bound. Binding stores the position in the background view's tag. The adapter is that
 * view's click listener: it reads the tag back and reports the Shop at that index to
 * HomeListener.onShopClick.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;
import util.ViewUtils;

import java.util.List;

public final class MerchAdapter2 extends RecyclerView.Adapter<MerchAdapter2.MerchViewHolder> implements View.OnClickListener {

    public final HomeItem.Shops shops;
    /**
     * Upper bound on the number of cells; a value of 0 yields no cells, because getItemCount takes
     * the minimum.
     */
    public final int maxCount;
    public final HomeListener listener;

    @Override
    public int getItemCount() {
        // With 7 shops and maxCount 4 this returns 4, so only shops 0 to 3 are ever bound.
        return Math.min(shops.getData().size(), maxCount);
    }

    @Override
    public void onBindViewHolder(@NonNull MerchViewHolder holder, int position) {
        final Context context = holder.background.getContext();

        holder.background.setTag(position);
        ImageViewKt.setImage(holder.imageView, shops.getData().get(position).getThumbnail(), null, null, null, false, null, 62);


        // A recycled holder still carries the previous shop's tag chips, so they are cleared
        // before new ones are added.
        holder.tagsContainer.removeAllViews();
        List<Tag> tags = shops.getData().get(position).getTags();
        // A shop with null tags leaves the chip container empty.
        if (tags != null ) {
            for (Tag tag : tags) {
                TagView tv = new TagView(context, null);
                tv.bindTag(tag, context);


                // Each chip wraps its content and gets a 4 dp margin at the start, top and bottom,
                // converted to pixels for the current device.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.setMarginStart((int) ViewUtils.dpToPx(context, 4));
                p.topMargin = (int) ViewUtils.dpToPx(context, 4);
                p.bottomMargin = (int) ViewUtils.dpToPx(context, 4);
                tv.setLayoutParams(p);

                holder.tagsContainer.addView(tv);
            }
        }

    }

    @Override
    public void onClick(View view) {
        final Object tag = (view == null) ? null : view.getTag();
        // A view without an Integer tag is ignored.
        final Integer position = (tag instanceof Integer) ? (Integer) tag : null;
        if (position == null) {
            return;
        }
        HomeListener homeListener = listener;
        Shop shop = shops.getData().get(position);
        homeListener.onShopClick(shop);
    }

    @NonNull
    @Override
    public MerchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_merch_item, parent, false);
        MerchViewHolder holder = new MerchViewHolder(view);
        // Only the background view is wired to this adapter, which is why the position tag is set
        // on it and not on itemView.
        holder.background.setOnClickListener(this);
        return holder;
    }

    public MerchAdapter2(HomeItem.Shops shops, int maxCount, HomeListener listener) {
        this.shops = shops;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    public static final class MerchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final View background;
        public final LinearLayout tagsContainer;

        public MerchViewHolder(@NonNull View view) {
            super(view);
            View image = view.findViewById(R.id.home_merch_item_image);
            imageView = (ImageView) image;


            View backgroundView = view.findViewById(R.id.home_merch_item_background);
            background = backgroundView;

            View tagsView = view.findViewById(R.id.home_merche_item_tags);
            tagsContainer = (LinearLayout) tagsView;


        }
    }
}
