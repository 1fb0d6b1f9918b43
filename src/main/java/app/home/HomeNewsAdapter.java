/*
 * Lists news entries as date and title rows in a data-binding layout, taking colors, drawables and
 * strings from the app state found through the parent view. At most four rows are shown, or three
 * when the data also has a special item, which NewsSectionViewHolder handles on its own. Row taps
 * use a tag: onBindViewHolder stores the position as the row's tag, and onClick reads it back to
 * pass that entry to onNewsClick.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.callbacks2.DateFormatter;
import app.databinding.TextPairBinding2;
import com.solbevia.fespli.model.HomeItem;
import com.quarizo.fes.R;
import unnamed.TicketUtils;
import kotlin.jvm.internal.Intrinsics;
import store.StateStore;

public final class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.NewsViewHolder> implements View.OnClickListener {
    public final HomeItem.NewsItems newsItems;
    public final HomeListener listener;

    public HomeNewsAdapter(HomeItem.NewsItems newsItems, HomeListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.newsItems = newsItems;
        this.listener = listener;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppState state;
        com.solbevia.fespli.model.Colors colors = null;
        // May return null; each of the three lookups below checks it again, so a missing lens or
        // state gives null styling instead of throwing.
        StateStore contextLens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // The cast requires home_news_item to produce a TextPairBinding2.
        TextPairBinding2 binding = (TextPairBinding2)BindingInflater.inflate(parent, R.layout.home_news_item, false);
        if (contextLens != null && (state = (AppState) contextLens.state) != null) {
            colors = state.colors;
        }
        // colors stays null unless both the lens and its state are present.
        binding.setColors(colors);
        AppState stateForDrawables = contextLens == null ? null : (AppState) contextLens.state;
        binding.setDrawables(stateForDrawables == null ? null : stateForDrawables.drawables);
        AppState stateForStrings = contextLens == null ? null : (AppState) contextLens.state;
        binding.setLocalizableStrings(stateForStrings != null ? stateForStrings.strings : null);

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue((Object) root, "binding.root");
        // One listener instance serves every row; the row is told apart only by the tag set during
        // binding.
        root.setOnClickListener((View.OnClickListener)this);
        return new NewsViewHolder(root);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position is read back in onClick
        holder.itemView.setTag(position);
        // The published date is formatted with the row's own context.
        holder.date.setText((CharSequence)DateFormatter.format(newsItems.getData().items.get(position).getPublishedAt(), holder.itemView.getContext()));
        holder.title.setText((CharSequence)newsItems.getData().items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Example: 10 items plus a special item give min(3, 10) = 3; 2 items and no special item
        // give min(4, 2) = 2.
        return Math.min(newsItems.getData().specialItem == null ? 4 : 3, newsItems.getData().items.size());
    }

    @Override
    public void onClick(View v) {
        // A missing tag, or one that is not an Integer, leaves n null, so a click on an unbound
        // row is ignored.
        Object tag = v == null ? null : v.getTag();
        Integer n = null;
        if (tag != null) {
            if (tag instanceof Integer) {
                n = (Integer) tag;
            }
        }

        Integer position = n;
        if (position == null) {
            return;
        }
        int i = position;
        // The items list is read at click time, so the stored position refers to the data as it is
        // now, not as it was when bound.
        listener.onNewsClick(this.newsItems.getData().items.get(i));
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView title;

        public NewsViewHolder(View view) {
            super(view);
            View date = view.findViewById(R.id.home_news_item_date);
            Intrinsics.checkNotNullExpressionValue(date, "view.findViewById(R.id.home_news_item_date)");
            this.date = (TextView) date;
            View title = view.findViewById(R.id.home_news_item_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.home_news_item_title)");
            this.title = (TextView) title;
        }
    }
}
