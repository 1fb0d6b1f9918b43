/*
 * RecyclerView adapter that shows a list of News items as rows with a thumbnail, formatted date,
 * title and summary. onCreateViewHolder inflates a data-bound row, applies the current colours
 * from the app's state store, and registers the adapter itself as the row's click listener.
 * onBindViewHolder fills the row and stores its position as the view tag. onClick reads that tag
 * back to hand the matching News to the NewsListener. The list is held by reference, not copied.
 */
package app.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.callbacks2.DateFormatter;
import app.databinding.ColorsTripleTextBinding;
import store.StateStore;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.News;
import com.quarizo.fes.R;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.TicketUtils;

import util.ViewUtils;

public final class NewsListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Looks up the four row views once, so binding avoids repeated findViewById calls. Each lookup
     * throws if the layout lacks that id.
     */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView date;
        public final TextView title;
        public final TextView summary;

        public NewsViewHolder(View view) {
            super(view);
            View thumbnailView = view.findViewById(R.id.news_list_item_thumbnail);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "view.findViewById(R.id.news_list_item_thumbnail)");
            this.thumbnail = (ImageView)thumbnailView;
            View dateView = view.findViewById(R.id.news_list_item_date);
            Intrinsics.checkNotNullExpressionValue(dateView, "view.findViewById(R.id.news_list_item_date)");
            this.date = (TextView)dateView;
            View titleView = view.findViewById(R.id.news_list_item_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.news_list_item_title)");
            this.title = (TextView)titleView;
            View summaryView = view.findViewById(R.id.news_list_item_summary);
            Intrinsics.checkNotNullExpressionValue(summaryView, "view.findViewById(R.id.news_list_item_summary)");
            this.summary = (TextView)summaryView;
        }
    }

    public final List<News> news;
    public final NewsListener listener;

    public NewsListAdapter(List<News> items, NewsListener listener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.news = items;
        this.listener = listener;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemCount() {
        return this.news.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store may be absent, in which case the row gets null colours.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        ColorsTripleTextBinding binding = (ColorsTripleTextBinding)BindingInflater.inflate(parent, R.layout.news_list_item, false);
        AppState state;
        Colors colors;
        if(store != null && (state = (AppState)store.state) != null) {
            colors = state.colors;
        }
        else {
            colors = null;
        }
        // Colours are applied only when a row is created, so rows already built keep the scheme
        // that was current then. executePendingBindings applies the colours immediately instead of
        // at the next frame.
        binding.setColors(colors);
        binding.executePendingBindings();
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        NewsViewHolder holder = new NewsViewHolder(root);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        NewsViewHolder holder = (NewsViewHolder)viewHolder;
        News item = (News)this.news.get(position);
        // The boxed position is the link onClick uses to find the item. It is refreshed on every
        // bind as rows are recycled.
        holder.itemView.setTag(position);
        TextView dateView = holder.date;
        Date publishedAt = item.getPublishedAt();
        Context context = holder.thumbnail.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.imageView.context");
        dateView.setText(DateFormatter.format(publishedAt, context));
        holder.title.setText(item.getTitle());
        ViewUtils.bindText(holder.summary, item.getSummary());
        if(item.getThumbnail() == null) {
            holder.thumbnail.setVisibility(View.GONE);
            return;
        }
        // Visibility is set explicitly because a recycled holder may still be hidden from an
        // earlier item that had no thumbnail.
        holder.thumbnail.setVisibility(View.VISIBLE);
        ImageViewKt.setImage(holder.thumbnail, item.getThumbnail(), null, null, null, false, null, 62);
    }

    @Override
    public void onClick(View view) {
        Object tagValue = null;
        // A view with no tag, or with a tag that is not an Integer, is ignored. Otherwise the tag
        // indexes the current list, so it must still be in range when the click arrives.
        Object tag = view == null ? null : view.getTag();
        if(tag instanceof Integer) {
            tagValue = tag;
        }
        Integer position = (Integer)tagValue;
        if(position == null) {
            return;
        }
        this.listener.onNewsSelected(((News)this.news.get(((int)position))));
    }
}
