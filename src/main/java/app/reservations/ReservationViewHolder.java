/*
 * Holds the view references for each kind of cell in the reservation list, each kind in its own
 * nested subclass. Every constructor finds its subviews by id and checks each result, so a layout
 * that lacks an id fails as soon as the holder is built. The clickable holders read a model object
 * from a view's tag, drop anything of the wrong type, and pass the rest to
 * ReservationEventListener. The code that binds them must therefore set matching tags and register
 * the holder as the click listener. The carousel holder also sets up spacing for its nested list
 * according to its orientation.
 */
package app.reservations;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BottomSpacingDecoration;
import app.ui.EdgeSpacingDecoration;

import unnamed.StringBuilders;

import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.Reservation;
import com.quarizo.fes.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

/**
 * 予約一覧の各セルのViewHolder
 */
public abstract class ReservationViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /**
     * The marker argument is ignored; every subclass here passes null for it.
     */
    public ReservationViewHolder(View itemView, DefaultConstructorMarker marker) {
        super(itemView);
    }

    /**
     * カテゴリーの ViewHolder
     */
        public static final class CategoryViewHolder extends ReservationViewHolder {

            public final View divider;
            public final TextView titleView;
            public TextView subtitleView;

            public CategoryViewHolder(View view) {
                super(view, null);

                View _divider = view.findViewById(R.id.reservations_category_divider);
                Intrinsics.checkNotNullExpressionValue(_divider, "view.findViewById(R.id.r…vations_category_divider)");
                this.divider = _divider;

                View _titleView = view.findViewById(R.id.reservations_category_title);
                Intrinsics.checkNotNullExpressionValue(_titleView, "view.findViewById(R.id.r…ervations_category_title)");
                this.titleView = (TextView)_titleView;

                View _subtitleView = view.findViewById(R.id.reservations_category_subtitle);
                Intrinsics.checkNotNullExpressionValue(_subtitleView, "view.findViewById(R.id.r…ations_category_subtitle)");
                this.subtitleView = (TextView)_subtitleView;
            }
        }

    /**
     * パスのカルーセル一覧のViewHolder
     */
        public static final class PassCarouselViewHolder extends ReservationViewHolder {
        
            public final LinearLayoutManager layoutManager;
            public RecyclerView recyclerView;
            public final ReservationEventListener listener;
            /**
             * orientation is a LinearLayoutManager constant, and it decides which spacing setup is
             * applied below.
             */
            public PassCarouselViewHolder(View view, int orientation, ReservationEventListener listener) {
                super(view, null);
                
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;

                Context c = (Context)this.itemView.getContext();
                // Built with the given orientation and without reverse layout. This constructor
                // does not set it on recyclerView.
                LinearLayoutManager _layoutManager = new LinearLayoutManager(c, orientation, false);
                this.layoutManager = _layoutManager;

                View _recyclerView = view.findViewById(R.id.reservation_pass_carousel_recycler_view);
                Intrinsics.checkNotNullExpressionValue(_recyclerView, "view.findViewById(R.id.r…s_carousel_recycler_view)");
                this.recyclerView = (RecyclerView)_recyclerView;

                c = (Context) this.itemView.getContext();
                // A horizontal carousel gets an edge-spacing decoration built from values of 0 dp
                // and 12 dp, converted with dpToPx, and no side padding.
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    Intrinsics.checkNotNullExpressionValue(c, "c");
                    int top = (int)ViewUtils.dpToPx((Context)c, 0.0F);
                    int right = (int)ViewUtils.dpToPx((Context)c, 12.0F);
                    EdgeSpacingDecoration _decoration = new EdgeSpacingDecoration(top, right, 0, 4, (DefaultConstructorMarker)null);
                    // Decorations are added only here in the constructor, so rebinding the same
                    // holder does not stack them.
                    recyclerView.addItemDecoration((RecyclerView.ItemDecoration)_decoration);
                } else {
                    // A vertical list instead gets bottom spacing from StringBuilders.getDimension
                    // with 0, plus 12 dp of left and right padding on the list itself.
                    int bottom = (int)StringBuilders.getDimension(itemView, "itemView.context", 0.0F);
                    BottomSpacingDecoration _decoration = new BottomSpacingDecoration(bottom);
                    recyclerView.addItemDecoration((RecyclerView.ItemDecoration)_decoration);
                    
                    View recycler = (View) recyclerView;
                    Intrinsics.checkNotNullExpressionValue(c, "c");
                    int spacing = (int) ViewUtils.dpToPx((Context) c, 12.0F);
                    recycler.setPadding(spacing, 0, spacing, 0);
                }
            }
        }

        /**
         * 予約一覧のinformation表示のViewHolder
         */
        public static final class InfoViewHolder extends ReservationViewHolder implements View.OnClickListener {

            /**
             * The tag that onClick reads must be set on this view, whichever view the listener is
             * registered on.
             */
            public final View backgroundView;
            public final TextView titleView;
            public final View dividerView;
            public final ReservationEventListener listener;

            public InfoViewHolder(View view, ReservationEventListener listener) {
                super(view, null);

                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;

                View background = view.findViewById(R.id.reservations_info_background);
                Intrinsics.checkNotNullExpressionValue(background, "view.findViewById(R.id.r…rvations_info_background)");
                this.backgroundView = background;

                View title = view.findViewById(R.id.reservations_info_title);
                Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.reservations_info_title)");
                this.titleView = (TextView) title;

                View divider = view.findViewById(R.id.reservations_info_divider);
                Intrinsics.checkNotNullExpressionValue(divider, "view.findViewById(R.id.reservations_info_divider)");
                this.dividerView = divider;
            }

            @Override
            public void onClick(View view) {
                // Unlike the other holders, this reads the tag of backgroundView rather than of
                // the clicked view, and it expects a ReservationItem.InfoItem whose item field is
                // forwarded. Any other tag does nothing.
                Object tag = backgroundView.getTag();
                ReservationItem.InfoItem item = tag instanceof ReservationItem.InfoItem ? (ReservationItem.InfoItem) tag : null;
                if (item == null) return;
                listener.onInformationClicked(item.item);
            }
        }

        /**
         * 予約一覧のreservation表示のViewHolder
         */
        public static final class ReservationCardViewHolder extends ReservationViewHolder implements View.OnClickListener {

            public final ImageView imageView;
            /**
             * Shadows the base class itemView, holding the same view that was passed to super.
             */
            public final View itemView;
            public final ReservationEventListener listener;
            public final TextView subtitleView;
            public final View cardBackground;
            public final TextView titleView;
            public final View backgroundView;

            public ReservationCardViewHolder(View itemView, ReservationEventListener listener) {
                super(itemView, null);

                Intrinsics.checkNotNullParameter(listener, "listener");
                this.itemView = itemView;
                this.listener = listener;

                // Two background views are kept: reservations_reservation_card_bg is stored as
                // backgroundView, and reservations_reservation_background is stored as
                // cardBackground.
                View background = itemView.findViewById(R.id.reservations_reservation_card_bg);
                Intrinsics.checkNotNullExpressionValue(background, "view.findViewById(R.id.r…ions_reservation_card_bg)");
                this.backgroundView = background;

                View title = itemView.findViewById(R.id.reservations_reservation_title);
                Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.r…ations_reservation_title)");
                this.titleView = (TextView) title;

                View subtitle = itemView.findViewById(R.id.reservations_reservation_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitle, "view.findViewById(R.id.r…ons_reservation_subtitle)");
                this.subtitleView = (TextView) subtitle;

                View image = itemView.findViewById(R.id.reservations_reservation_image);
                Intrinsics.checkNotNullExpressionValue(image, "view.findViewById(R.id.r…ations_reservation_image)");
                this.imageView = (ImageView) image;

                View cardBg = itemView.findViewById(R.id.reservations_reservation_background);
                Intrinsics.checkNotNullExpressionValue(cardBg, "view.findViewById(R.id.r…s_reservation_background)");
                this.cardBackground = cardBg;
            }

            @Override
            public void onClick(View view) {
                // The clicked view's tag must be a Reservation. A null view, a missing tag or a
                // tag of another type is ignored.
                Object tag = (view != null) ? view.getTag() : null;
                Reservation reservation = tag instanceof Reservation ? (Reservation) tag : null;
                if (reservation == null) return;
                listener.onReservationClicked(reservation);
            }
        }

    /**
     * スペースのpassのViewHolder
     */
        public static final class SpacePassViewHolder extends ReservationViewHolder implements View.OnClickListener {

            public final View itemView;
            public final ReservationEventListener listener;
            /**
             * Unlike the other views in this holder, this field is not final, so it can be
             * reassigned after construction.
             */
            public View backgroundView;
            public final TextView titleView;
            public final TextView subtitleView;
            public final ImageView iconView;
            public final TextView areaNameView;
            public final TextView areaLabelView;
            public final LinearLayout blocksLayout;
            public final TextView buttonTitleView;

            public SpacePassViewHolder(View view, ReservationEventListener listener) {
                super(view, null);

                Intrinsics.checkNotNullParameter(listener, "listener");
                this.itemView = view;
                this.listener = listener;

                View background = view.findViewById(R.id.reservations_space_pass_background);
                Intrinsics.checkNotNullExpressionValue(background, "view.findViewById(R.id.r…ns_space_pass_background)");
                this.backgroundView = background;

                View title = view.findViewById(R.id.reservations_space_pass_title);
                Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.r…vations_space_pass_title)");
                this.titleView = (TextView) title;

                View subtitle = view.findViewById(R.id.reservations_space_pass_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitle, "view.findViewById(R.id.r…ions_space_pass_subtitle)");
                this.subtitleView = (TextView) subtitle;

                View icon = view.findViewById(R.id.reservations_space_pass_icon);
                Intrinsics.checkNotNullExpressionValue(icon, "view.findViewById(R.id.r…rvations_space_pass_icon)");
                this.iconView = (ImageView) icon;

                View areaName = view.findViewById(R.id.reservations_space_pass_area_name);
                Intrinsics.checkNotNullExpressionValue(areaName, "view.findViewById(R.id.r…ons_space_pass_area_name)");
                this.areaNameView = (TextView) areaName;

                View areaLabel = view.findViewById(R.id.reservations_space_pass_area_label);
                Intrinsics.checkNotNullExpressionValue(areaLabel, "view.findViewById(R.id.r…ns_space_pass_area_label)");
                this.areaLabelView = (TextView) areaLabel;

                View blocks = view.findViewById(R.id.reservations_space_pass_blocks);
                Intrinsics.checkNotNullExpressionValue(blocks, "view.findViewById(R.id.r…ations_space_pass_blocks)");
                // The cast requires reservations_space_pass_blocks to be a LinearLayout. Any other
                // view type there throws ClassCastException when the holder is built.
                this.blocksLayout = (LinearLayout) blocks;

                View buttonTitle = view.findViewById(R.id.reservations_space_pass_button_title);
                Intrinsics.checkNotNullExpressionValue(buttonTitle, "view.findViewById(R.id.r…_space_pass_button_title)");
                this.buttonTitleView = (TextView) buttonTitle;
            }

            @Override
            public void onClick(View view) {
                // Handled the same way as in ReservationAdapter.PassViewHolder.onClick: only a
                // PassBundle tag reaches onPassClicked.
                Object tag = (view != null) ? view.getTag() : null;
                PassBundle passBundle = tag instanceof PassBundle ? (PassBundle) tag : null;
                if (passBundle == null) return;
                listener.onPassClicked(passBundle);
            }
        }

        /**
         * Used for cells with no content. It keeps no subview references and handles no clicks.
         */
        public static final class EmptyViewHolder extends ReservationViewHolder {

            public EmptyViewHolder(View view) {
                super(view, null);
            }

        }

    /**
     * タスクのViewHolder
     */
    public static final class TaskViewHolder extends ReservationViewHolder implements View.OnClickListener {

        public final View itemView;
        public final ReservationEventListener listener;
        public final TextView titleView;
        public final TextView messageView;
        public final AppCompatButton buttonView;

        public TaskViewHolder(View view, ReservationEventListener listener) {
            super(view, null);

            Intrinsics.checkNotNullParameter(listener, "listener");
            this.itemView = view;
            this.listener = listener;

            View title = view.findViewById(R.id.reservations_task_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.reservations_task_title)");
            this.titleView = (TextView) title;

            View message = view.findViewById(R.id.reservations_task_message);
            Intrinsics.checkNotNullExpressionValue(message, "view.findViewById(R.id.reservations_task_message)");
            this.messageView = (TextView) message;

            View button = view.findViewById(R.id.reservations_task_button);
            Intrinsics.checkNotNullExpressionValue(button, "view.findViewById(R.id.reservations_task_button)");
            // The cast requires reservations_task_button to be an AppCompatButton or a subclass of
            // it.
            this.buttonView = (AppCompatButton) button;
        }

        @Override
        public void onClick(View view) {
            // Only a ReservationAction tag, such as a MakeReservationAction or MessageAction,
            // reaches onTaskActionClicked. A null view or any other tag is ignored.
            Object tag = (view != null) ? view.getTag() : null;
            ReservationAction action = tag instanceof ReservationAction ? (ReservationAction) tag : null;
            if (action == null)  return;
            listener.onTaskActionClicked(action);
        }
    }

}
