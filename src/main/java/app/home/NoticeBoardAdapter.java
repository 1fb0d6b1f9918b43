/*
 * Shows up to maxCount notices in a RecyclerView and reports taps to a HomeListener. Each row is
 * inflated through BindingInflater as a FourTextRowBinding. It is given the current Colors from
 * the StateStore reached through the parent's context and flushed with executePendingBindings
 * before the holder is built from its root. Binding writes the title, subtitle and message, shows
 * the indicator only for notices with a non-empty URL, and tags the row with its Notice. onClick
 * reads that tag back, so the value set at bind time decides which notice is reported.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Notice;
import com.quarizo.fes.R;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.FourTextRowBinding;
import store.StateStore;
import util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NoticeBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final HomeListener listener;
    /**
     * Caps the visible rows; notices beyond this count are never bound.
     */
    public final int maxCount;
    /**
     * The list passed to the constructor is kept as is, not copied.
     */
    public final ArrayList<Notice> notices;

    public final static class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView indicatorView;
        public final TextView messageView;
        public final TextView subtitleView;
        public final TextView titleView;

        public NoticeViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(R.id.notice_board_notice_item_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.n…_board_notice_item_title)");
            this.titleView = (TextView) titleView;
            View subtitleView = view.findViewById(R.id.notice_board_notice_item_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.n…ard_notice_item_subtitle)");
            this.subtitleView = (TextView) subtitleView;
            View messageView = view.findViewById(R.id.notice_board_notice_item_message);
            Intrinsics.checkNotNullExpressionValue(messageView, "view.findViewById(R.id.n…oard_notice_item_message)");
            this.messageView = (TextView) messageView;
            View indicatorView = view.findViewById(R.id.notice_board_notice_item_indicator);
            Intrinsics.checkNotNullExpressionValue(indicatorView, "view.findViewById(R.id.n…rd_notice_item_indicator)");
            this.indicatorView = (ImageView) indicatorView;
        }
    }

    public NoticeBoardAdapter(ArrayList<Notice> notices, int maxCount, HomeListener listener) {
        Intrinsics.checkNotNullParameter(notices, "notices");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.notices = notices;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FourTextRowBinding inflate = (FourTextRowBinding) BindingInflater.inflate(parent, R.layout.notice_board_notice_item, false);
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        StateStore store = ViewUtils.getStateStore(context);
        AppState state;
        Colors colors;
        // A missing store or a store without state leaves colors null, and the binding still
        // receives that null.
        if (store != null && (state = (AppState) store.state) != null) {
            colors = state.colors;
        } else {
            colors = null;
        }
        inflate.setColors(colors);
        // Applies the colors to the views right away, so the row already has them when the holder
        // is built from it.
        inflate.executePendingBindings();
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return new NoticeViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
        // The tag is replaced on every bind, so a recycled row reports the notice it now shows,
        // not the one it was created for.
        viewHolder.itemView.setTag(this.notices.get(position));
        // The same adapter instance is set on every row on each bind; rows are told apart only
        // through their tags.
        viewHolder.itemView.setOnClickListener(this);
        ViewUtils.setText(viewHolder.titleView, this.notices.get(position).getTitle());
        ViewUtils.setText(viewHolder.subtitleView, this.notices.get(position).getSubtitle());
        ViewUtils.setText(viewHolder.messageView, this.notices.get(position).getMessage());
        String url = this.notices.get(position).getUrl();
        // A null URL or "" hides the indicator, while any non-empty string, even a single space,
        // shows it.
        if (url == null || url.length() == 0) {
            ViewUtils.hide(viewHolder.indicatorView);
        } else {
            ViewUtils.show(viewHolder.indicatorView);
        }
    }

    @Override
    public final int getItemCount() {
        // For example, 8 notices with maxCount 3 gives 3 rows.
        return Math.min(this.notices.size(), this.maxCount);
    }

    @Override
    public final void onClick(View view) {
        Object tag;
        Notice notice = null;
        if (view == null) {
            tag = null;
        } else {
            tag = view.getTag();
        }
        // A null view, or a tag of another type, leaves notice null, and the click is then
        // ignored.
        if (tag instanceof Notice) {
            notice = (Notice) tag;
        }
        if (notice != null) {
            this.listener.onNoticeClick(notice);
        }
    }
}
