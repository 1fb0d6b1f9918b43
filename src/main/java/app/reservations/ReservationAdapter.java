/*
 * Feeds a carousel of pass cells. Each cell shows one PassBundle from the carousel item, drawn
 * from the bundle's first pass. Binding fills in the title and subtitle, an optional time label,
 * the reference number for a single pass or a count tag for several, an optional icon, and a cell
 * width derived from the screen width. The bound bundle is stored as the background view's tag;
 * the holder, registered as that view's click listener, reads it back and reports it to the
 * ReservationEventListener. New holders take their theme colors from the app state, which is found
 * through the parent view.
 */
package app.reservations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;
import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ReservationsPassBinding;
import store.StateStore;
import unnamed.EnumLabels;
import unnamed.StringBuilders;
import unnamed.TicketUtils;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassBundle;
import com.quarizo.fes.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

import java.util.Locale;

public final class ReservationAdapter extends RecyclerView.Adapter {
    /**
     * Receives pass clicks and is handed to every holder that onCreateViewHolder creates.
     */
    public final ReservationEventListener listener;

    /**
     * Source of the rows: the item count is the size of its passBundles list, and each position
     * binds the bundle at that index.
     */
    public final ReservationItem.PassCarouselItem data;

    public int getItemCount() {
        return this.data.passBundles.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        PassViewHolder holder = (PassViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        PassBundle passBundle = this.data.passBundles.get(index);
        Intrinsics.checkNotNullParameter(passBundle, "passBundle");

        // Only the bundle's first pass is shown. If firstOrNull yields null, the holder is left
        // exactly as it was.
        Pass pass = (Pass)CollectionsKt.firstOrNull(passBundle.getPasses());
        if (pass != null) {

            // The tag lets the shared click handler know which bundle was tapped without keeping
            // track of the adapter position.
            holder.backgroundView.setTag((Object)passBundle);
            holder.backgroundView.setOnClickListener((View.OnClickListener)holder);

            ViewUtils.setTextOrHide(holder.titleView, pass.getTitle());
            ViewUtils.setTextOrHide(holder.subtitleView, pass.getSubtitle());
            // The time label is shown only when the subtitle is null or empty.
            boolean isShow = (pass.getSubtitle() != null && !pass.getSubtitle().isEmpty()) ? false : true ;
            if (isShow) {
                ViewUtils.show(holder.timeView);
                TextView _timeView = holder.timeView;
                Context context1 = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context1, "view.context");
                String secondStr = pass.getPassType().name();
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                // Lowercasing with Locale.ROOT keeps the resource key the same whatever the device
                // language. For example, a pass type named FOO looks up pass_time_foo.
                String firstStr = secondStr.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(firstStr, "this as java.lang.String).toLowerCase(locale)");
                secondStr = Intrinsics.stringPlus("pass_time_", firstStr);
                ViewUtils.setTextOrHide(_timeView, ViewUtils.getLocalizedString(context1, secondStr));
            } else {
                ViewUtils.hide(holder.timeView);
            }

            String number;
            // With a single pass, the count tag is hidden and blocksView shows the reference
            // number.
            if (passBundle.getPasses().size() <= 1) {
                ViewUtils.hide(holder.tagView);
                TextView textView = holder.blocksView;
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The localized ref_number label comes before the reference number, with one space
                // between: label No. and number A12 give No. A12. Without a label only the number
                // is shown, and without a number only the label.
                number = pass.getLocalizedText("ref_number", context);
                if (number == null) {
                    number = pass.getReferenceNumber();
                } else {
                    if (pass.getReferenceNumber() != null) {
                        number = Intrinsics.stringPlus(number, " ");
                        number = Intrinsics.stringPlus(number, pass.getReferenceNumber());
                    }
                }
                textView.setText((CharSequence)number);
            } else {

                Context context = holder.itemView.getContext();

                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                String tagFormat = ViewUtils.getLocalizedString(context, "pass_count_tag_format");
                String tagText = "";
                if (tagFormat != null) {
                    // The pass count fills the localized pass_count_tag_format. For example, a
                    // format of %d passes with three passes gives 3 passes. If the format is
                    // missing, the tag text stays empty.
                    Object[] objs = { passBundle.getPasses().size() };
                    tagText = EnumLabels.formatArgs(objs, 1, tagFormat, "format(format, *args)");
                }
                ViewUtils.setTextOrHide(holder.tagView, tagText);
                // In place of a reference number, blocksView gets a fixed run of three full-width
                // spaces.
                holder.blocksView.setText((CharSequence)"　　　");
            }

            String iconName = pass.getIcon();

            // A non-empty icon name is looked up as map_icon_ followed by the name, so pin gives
            // map_icon_pin. A null or empty name hides the icon view.
            if (iconName != null && iconName.length() > 0) {
                ViewUtils.show(holder.iconView);
                ImageView imageView = holder.iconView;
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ImageViewKt.setImage(imageView, ViewUtils.getIconImage(context, Intrinsics.stringPlus("map_icon_", iconName)), null, null, null, false, null, 62);

            } else {
                ViewUtils.hide(holder.iconView);
            }

            Context c = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(c, "view.context");
            float paddingScreen = 24;
            float screenWidth = ViewUtils.getScreenWidth(c) - paddingScreen;

            // At most three columns fit, each at least 360 wide. For example, a screen width of
            // 1080 leaves 1056, which gives two columns of 528. Below 360 the column count is 0,
            // and Math.max then makes the cell the whole width instead of dividing by zero.
            int columnCount = Math.min(3, (int) (screenWidth / 360));
            float cellwidth = screenWidth / Math.max(1, columnCount);


            // The cell width passes through StringBuilders.getDimension before use. The height
            // wraps its content.
            ViewGroup.LayoutParams param;
            param = new ViewGroup.LayoutParams(
                    (int)StringBuilders.getDimension(holder.itemView, "view.context", cellwidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Only the inner container receives these parameters; itemView keeps its own.
            holder.containerView.setLayoutParams(param);

        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        // The state store is found through the parent view and may be null. In that case, or when
        // it has no state, the binding receives null colors.
        StateStore store = TicketUtils.getLensForGroup((ViewGroup)parent, "parent", "parent.context");
        ReservationsPassBinding _binding = (ReservationsPassBinding)BindingInflater.inflate((ViewGroup)parent, R.layout.reservations_pass, false);

        Colors colors = null;
        if (store != null && store.state != null) {
            colors = ((AppState) store.state).colors;
        }
        _binding.setColors(colors);
        View view = (View) _binding.getRoot();

        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        ReservationEventListener listener = this.listener;
        return (RecyclerView.ViewHolder)(new PassViewHolder(view, listener));
    }

    public ReservationAdapter(ReservationItem.PassCarouselItem data, ReservationEventListener listener) {
        super();
        // A null listener throws here; data is stored without any check.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.data = data;
        this.listener = listener;
    }


    /**
     * Holds the subviews of one pass cell and doubles as the click listener that onBindViewHolder
     * attaches to backgroundView.
     */
    public static final class PassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ReservationEventListener listener;

        /**
         * Receives the width-based layout parameters computed in onBindViewHolder.
         */
        public final View containerView;
        public final View backgroundView;
        public final View itemView;
        public final ImageView iconView;
        public final TextView timeView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView blocksView;
        public final TextView tagView;

        public PassViewHolder(View itemView, ReservationEventListener listener) {
            super((View)itemView);

            Intrinsics.checkNotNullParameter(listener, "listener");
            this.itemView = itemView;
            this.listener = listener;

            // Each lookup is checked, so a layout that lacks one of these ids fails when the
            // holder is built rather than later at bind time.
            View container = itemView.findViewById(R.id.reservations_pass_container);
            Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.r…ervations_pass_container)");
            this.containerView = container;

            View background = itemView.findViewById(R.id.reservations_pass_background);
            Intrinsics.checkNotNullExpressionValue(background, "view.findViewById(R.id.r…rvations_pass_background)");
            this.backgroundView = background;

            View icon = itemView.findViewById(R.id.reservations_pass_icon);
            Intrinsics.checkNotNullExpressionValue(icon, "view.findViewById(R.id.reservations_pass_icon)");
            this.iconView = (ImageView) icon;

            View time = itemView.findViewById(R.id.reservations_pass_time);
            Intrinsics.checkNotNullExpressionValue(time, "view.findViewById(R.id.reservations_pass_time)");
            this.timeView = (TextView) time;

            View title = itemView.findViewById(R.id.reservations_pass_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.reservations_pass_title)");
            this.titleView = (TextView) title;

            View subtitle = itemView.findViewById(R.id.reservations_pass_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitle, "view.findViewById(R.id.reservations_pass_subtitle)");
            this.subtitleView = (TextView) subtitle;

            View blocks = itemView.findViewById(R.id.reservations_pass_number);
            Intrinsics.checkNotNullExpressionValue(blocks, "view.findViewById(R.id.reservations_pass_number)");
            this.blocksView = (TextView) blocks;

            View tag = itemView.findViewById(R.id.reservations_pass_tag);
            Intrinsics.checkNotNullExpressionValue(tag, "view.findViewById(R.id.reservations_pass_tag)");
            this.tagView = (TextView) tag;
        }

        @Override
        public void onClick(View view) {
            // A missing tag, a null view or a tag that is not a PassBundle is ignored without
            // calling the listener.
            Object tag = (view != null) ? view.getTag() : null;
            PassBundle passBundle = tag instanceof PassBundle ? (PassBundle) tag : null;
            if (passBundle == null) return;
            listener.onPassClicked(passBundle);
        }
    }
}
