/*
 * Row holders for the spot detail list, with one subclass for each row kind. ActionViewHolder
 * wraps an inflated layout that has save and share buttons, and it routes their taps to a
 * SpotDetailListener. DescriptionViewHolder and ImagesViewHolder build their content views in code
 * inside a FrameLayout that the adapter supplies. Each constructor only builds views. Text, button
 * styling and click wiring are applied later, when the adapter binds an item.
 */
package app.spots;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.EdgeSpacingDecoration;
import app.ui.HtmlTextHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;

import util.ViewUtils;

public abstract class DetailViewHolder extends RecyclerView.ViewHolder {

    public DetailViewHolder(View itemView, DefaultConstructorMarker marker) {
        super(itemView);
    }

    /**
     * This class is the click listener for its buttons, but it is not attached here. The adapter
     * sets it on both buttons while binding, so taps do nothing before the first bind.
     */
    public static final class ActionViewHolder extends DetailViewHolder
            implements View.OnClickListener {

        public final SpotDetailListener listener;
        public final MaterialButton shareButton;
        public final MaterialButton saveButton;
        public final View view;

        public ActionViewHolder(View view, SpotDetailListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.view = view;
            this.listener = listener;
            // Both buttons are looked up by id in the inflated layout. A missing id makes the
            // not-null check throw, so the layout must contain both.
            View saveView = view.findViewById(R.id.spot_detail_action_save);
            Intrinsics.checkNotNullExpressionValue(saveView, "view.findViewById(R.id.spot_detail_action_save)");
            this.saveButton = (MaterialButton) saveView;
            View shareView = view.findViewById(R.id.spot_detail_action_share);
            Intrinsics.checkNotNullExpressionValue(shareView, "view.findViewById(R.id.spot_detail_action_share)");
            this.shareButton = (MaterialButton) shareView;
        }

        @Override
        public void onClick(View v) {
            // A tap on the save button goes to onSaveClick and a tap on the share button goes to
            // onShareClick. A null view or any other id returns without a callback.
            Integer id = v == null ? null : v.getId();
            if (id == null || id.intValue() != R.id.spot_detail_action_save) {
                if (id == null || id.intValue() != R.id.spot_detail_action_share) {
                    return;
                }
                listener.onShareClick();
            } else {
                listener.onSaveClick();
            }
        }
    }

    public static final class DescriptionViewHolder extends DetailViewHolder {
        public final HtmlTextHost htmlable;
        public final TextView textView;

        public DescriptionViewHolder(
                FrameLayout itemView, HtmlTextHost simpleHtmlable) {
            super(itemView, null);
            Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
            this.htmlable = simpleHtmlable;
            Context context = itemView.getContext();
            // The text view is made in code and filled by the adapter through htmlable. htmlable
            // is kept so that each bind can render into this same view.
            this.textView = new TextView(context);
            // The row matches the parent width and wraps the text, so the text sets the row height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Intrinsics.checkNotNullExpressionValue(context, "context");
            params.setMarginStart((int) ViewUtils.dpToPx(context, 16.0F));
            params.setMarginEnd((int) ViewUtils.dpToPx(context, 16.0F));
            // ViewUtils.dpToPx turns 16 and 30 into pixel values, truncated to int. The text gets
            // 16 on each side and 30 below it.
            params.bottomMargin = (int) ViewUtils.dpToPx(context, 30.0F);
            itemView.addView(this.textView, params);
        }
    }

    public static final class ImagesViewHolder extends DetailViewHolder {
        public final SpotDetailListener listener;
        public RecyclerView recyclerView;
        public final LinearLayoutManager layoutManager;

        public ImagesViewHolder(
                FrameLayout itemView, SpotDetailListener listener) {
            super(itemView, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            Context context = itemView.getContext();
            // The nested horizontal list is created in code. Its adapter is replaced on every
            // bind, so this field keeps the view and not any data.
            recyclerView = new RecyclerView(itemView.getContext());
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The height is fixed at 0.8 times the screen height from ViewUtils, truncated to int.
            // For example, a value of 2000 gives 1600. The height does not depend on how many
            // images there are.
            float height =
                    ViewUtils.getScreenHeight(context) * 0.8F;
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) height);
            itemView.addView(recyclerView, params);

            EdgeSpacingDecoration edgeSpacingDecoration;
            edgeSpacingDecoration = new EdgeSpacingDecoration((int) ViewUtils.dpToPx(context, 5.0F), (int) ViewUtils.dpToPx(context, 16.0F), 0, 4, null);
            recyclerView.addItemDecoration(edgeSpacingDecoration);
            // Fixed size agrees with the height set above, which never changes with the item
            // count.
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setFocusable(false);

            // The list starts with an empty adapter so it has one before binding. Binding later
            // replaces it with an adapter for the item's pictures.
            recyclerView.setAdapter(new ImageStripAdapter(EmptyList.INSTANCE, listener));
        }
    }
}
