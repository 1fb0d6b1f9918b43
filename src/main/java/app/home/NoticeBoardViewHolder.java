/*
 * Holds the notice-board section, which pairs a message text and a vertical notice list (with an
 * inset decoration) with a titled horizontal congestion list. The class only looks up views and
 * prepares two layout managers and some constants. Binding data, setting adapters and attaching
 * the layout managers happen outside it, through the getters. Its single button sends taps to
 * onMapClick.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.EdgeSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import com.quarizo.fes.R;

public final class NoticeBoardViewHolder extends HomeViewHolder implements View.OnClickListener {
    /**
     * Never assigned in this class, so it stays null until other code sets it.
     */
    public EdgeSpacingDecoration adapter;
    public final TextView congestionTitle;
    public final RecyclerView congestionRecyclerView;
    public final LinearLayoutManager congestionLayoutManager;
    public final TextView messageText;
    public final int maxLines;
    public final TextView noticeTitle;
    public final RecyclerView noticeRecyclerView;
    public final Integer limit;
    public final LinearLayoutManager noticeLayoutManager;
    public final HomeListener listener;
    public final float spacing;

    public NoticeBoardViewHolder(View view, HomeListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Fixed at 12 and exposed through getMaxLines; it is not applied to messageText here.
        this.maxLines = 12;
        // Always null in this class.
        this.limit = null;
        this.listener = listener;
        // A fixed 7.0f exposed through getSpacing; no unit is applied to it here.
        this.spacing = 7.0f;
        View messageText = view.findViewById(R.id.home_notice_board_message_text);
        Intrinsics.checkNotNullExpressionValue(messageText, "view.findViewById(R.id.h…otice_board_message_text)");
        this.messageText = (TextView) messageText;
        View noticeTitle = view.findViewById(R.id.home_notice_board_notice_title);
        Intrinsics.checkNotNullExpressionValue(noticeTitle, "view.findViewById(R.id.h…otice_board_notice_title)");
        this.noticeTitle = (TextView) noticeTitle;
        // Orientation 1 is vertical; this manager is meant for the notice list, but it is not
        // attached here.
        this.noticeLayoutManager = new LinearLayoutManager(itemView.getContext(), 1, false);
        View noticeRecyclerView = view.findViewById(R.id.home_notice_board_notice_recycler_view);
        Intrinsics.checkNotNullExpressionValue(noticeRecyclerView, "view.findViewById(R.id.h…ard_notice_recycler_view)");
        this.noticeRecyclerView = (RecyclerView) noticeRecyclerView;
        // The inset decoration goes only on the notice list; the congestion list gets none in this
        // constructor.
        this.noticeRecyclerView.addItemDecoration(new app.ui.InsetItemDecoration(itemView.getContext()));
        View congestionTitle = view.findViewById(R.id.home_notice_board_congestion_title);
        Intrinsics.checkNotNullExpressionValue(congestionTitle, "view.findViewById(R.id.h…e_board_congestion_title)");
        this.congestionTitle = (TextView) congestionTitle;
        // Orientation 0 is horizontal, so the congestion tiles are laid out side by side.
        this.congestionLayoutManager = new LinearLayoutManager(itemView.getContext(), 0, false);
        View congestionRecyclerView = view.findViewById(R.id.home_notice_board_congestion_recycler_view);
        Intrinsics.checkNotNullExpressionValue(congestionRecyclerView, "view.findViewById(R.id.h…congestion_recycler_view)");
        this.congestionRecyclerView = (RecyclerView) congestionRecyclerView;
        View readMoreButton = view.findViewById(R.id.home_notice_board_read_more_button);
        Intrinsics.checkNotNullExpressionValue(readMoreButton, "view.findViewById(R.id.h…e_board_read_more_button)");
        ((AppCompatButton) readMoreButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores v, so any click that reaches here opens the map through the listener.
        listener.onMapClick();
    }

    public final LinearLayoutManager getCongestionLayoutManager() {
        return congestionLayoutManager;
    }

    public final RecyclerView getCongestionRecyclerView() {
        return congestionRecyclerView;
    }

    public final TextView getCongestionTitle() {
        return congestionTitle;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final HomeListener getListener() {
        return listener;
    }

    public final int getMaxLines() {
        return maxLines;
    }

    public final TextView getMessageText() {
        return messageText;
    }

    public final LinearLayoutManager getNoticeLayoutManager() {
        return noticeLayoutManager;
    }

    public final RecyclerView getNoticeRecyclerView() {
        return noticeRecyclerView;
    }

    public final TextView getNoticeTitle() {
        return noticeTitle;
    }

    public final float getSpacing() {
        return spacing;
    }
}
