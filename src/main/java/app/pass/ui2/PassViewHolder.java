/*
 * Provides the RecyclerView view holders for the pass detail list, one nested subclass per kind of
 * row. Each constructor looks up its child views by resource id once and keeps them in final
 * fields for later binding. Interactive holders keep a PassActionListener. When a click, seek-bar
 * release or ticket click arrives, they read the tag of the view involved and forward the matching
 * PassListItem, PassBundle, or ticket and pass to the listener, so the code that binds a row must
 * set that tag first. Every holder implements NoInset except TicketViewHolder.
 */
package app.pass.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;

import app.pass.ui2.PassListItem.ActionItem;
import app.pass.ui2.PassListItem.ImageItem;
import app.pass.ui2.PassListItem.SecondaryActionItem;
import app.pass.ui2.PassListItem.SpotItem;
import app.pass.ui2.PassListItem.TicketItem;
import app.ui.InsetItemDecoration.NoInset;
import app.ui.SimpleHtmlable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.artistdetail.ArtistDetailBaseView;

public abstract class PassViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds an action-button row; one holder serves both primary and secondary actions and tells
     * them apart by the type of the tag.
     */
    public static final class ActionViewHolder extends PassViewHolder implements View.OnClickListener, NoInset {
        public final MaterialButton actionButton;
        public final PassActionListener listener;
        public final View view;

        /**
         * The listener is checked for null at once, and a layout without the button id fails here
         * through checkNotNullExpressionValue rather than at the first bind.
         */
        public ActionViewHolder(View view2, PassActionListener passActionListener) {
            super(view2, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(passActionListener, "listener");
            this.view = view2;
            this.listener = passActionListener;
            View findViewById = view2.findViewById(R.id.pass_action_button);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pass_action_button)");
            this.actionButton = (MaterialButton) findViewById;
        }

        /**
         * Dispatches on the tag's runtime type: an ActionItem calls onActionClicked and a
         * SecondaryActionItem calls onSecondaryActionClicked. A null view, a null tag or any other
         * type is ignored.
         */
        public void onClick(View view2) {
            Object tag = view2 == null ? null : view2.getTag();
            if (tag instanceof ActionItem) {
                this.listener.onActionClicked((ActionItem) tag);
            } else if (tag instanceof SecondaryActionItem) {
                this.listener.onSecondaryActionClicked((SecondaryActionItem) tag);
            }
        }
    }

    /**
     * Wraps an ArtistDetailBaseView with no listener, so rows that use it only display content.
     */
    public static final class CardViewHolder extends PassViewHolder implements NoInset {
        public final ArtistDetailBaseView ticketView;

        public CardViewHolder(ArtistDetailBaseView artistDetailBaseView) {
            super(artistDetailBaseView, (DefaultConstructorMarker) null);
            this.ticketView = artistDetailBaseView;
        }
    }

    /**
     * Holds a row with no child views to look up; it carries only the NoInset marker.
     */
    public static final class EmptyViewHolder extends PassViewHolder implements NoInset {
        public EmptyViewHolder(View view) {
            super(view, (DefaultConstructorMarker) null);
        }
    }

    /**
     * Keeps the root FrameLayout itself as its only field, with no lookups by id.
     */
    public static final class FrameViewHolder extends PassViewHolder implements NoInset {
        public final FrameLayout frame;

        public FrameViewHolder(FrameLayout frameLayout) {
            super(frameLayout, (DefaultConstructorMarker) null);
            this.frame = frameLayout;
        }
    }

    /**
     * Caches the title, area icon, area name, area label and the LinearLayout of blocks from the
     * header layout. It has no listener, so this holder does not react to taps.
     */
    public static final class HeaderViewHolder extends PassViewHolder implements NoInset {
        public final ImageView areaIconView;
        public final TextView areaLabelView;
        public final TextView areaNameView;
        public final LinearLayout blocksView;
        public final TextView titleView;
        public final View view;

        public HeaderViewHolder(View view2) {
            super(view2, (DefaultConstructorMarker) null);
            this.view = view2;
            View findViewById = view2.findViewById(R.id.pass_header_for_space_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.p\u2026s_header_for_space_title)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view2.findViewById(R.id.pass_header_for_space_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.pass_header_for_space_icon)");
            this.areaIconView = (ImageView) findViewById2;
            View findViewById3 = view2.findViewById(R.id.pass_header_for_space_area_name);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.p\u2026ader_for_space_area_name)");
            this.areaNameView = (TextView) findViewById3;
            View findViewById4 = view2.findViewById(R.id.pass_header_for_space_area_label);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.p\u2026der_for_space_area_label)");
            this.areaLabelView = (TextView) findViewById4;
            View findViewById5 = view2.findViewById(R.id.pass_header_for_space_blocks);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.p\u2026_header_for_space_blocks)");
            this.blocksView = (LinearLayout) findViewById5;
        }
    }

    public static final class ImageViewHolder extends PassViewHolder implements View.OnClickListener, NoInset {
        public final ImageView imageView;
        public final PassActionListener listener;
        public final MaterialButton zoomButton;

        /**
         * Requires a non-null listener and fails at once if the container, image or zoom-button id
         * is missing from the layout.
         */
        public ImageViewHolder(View view, PassActionListener passActionListener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(passActionListener, "listener");
            this.listener = passActionListener;
            View findViewById = view.findViewById(R.id.pass_image_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pass_image_container)");
            FrameLayout frameLayout = (FrameLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.pass_image_img);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.pass_image_img)");
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.pass_image_zoom_button);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.pass_image_zoom_button)");
            this.zoomButton = (MaterialButton) findViewById3;
        }

        /**
         * Forwards only an ImageItem tag to onImageZoomClicked. Because ImageItem is a singleton,
         * the call carries no data about which image was tapped.
         */
        public void onClick(View view) {
            ImageItem imageItem;
            Object tag = view == null ? null : view.getTag();
            if (tag instanceof ImageItem) {
                imageItem = (ImageItem) tag;
            } else {
                imageItem = null;
            }
            if (imageItem != null) {
                this.listener.onImageZoomClicked(imageItem);
            }
        }
    }

    /**
     * Keeps the given SimpleHtmlable alongside the message container and text views; both the
     * listener and the htmlable are checked for null at construction.
     */
    public static final class MessageViewHolder extends PassViewHolder implements NoInset {
        public final SimpleHtmlable htmlable;
        public final PassActionListener listener;
        public final LinearLayout messageContainer;
        public final TextView messageText;
        public final View view;

        public MessageViewHolder(View view2, PassActionListener passActionListener, SimpleHtmlable simpleHtmlable) {
            super(view2, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(passActionListener, "listener");
            Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
            this.view = view2;
            this.listener = passActionListener;
            this.htmlable = simpleHtmlable;
            View findViewById = view2.findViewById(R.id.pass_message_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pass_message_container)");
            this.messageContainer = (LinearLayout) findViewById;
            View findViewById2 = view2.findViewById(R.id.pass_message_text);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.pass_message_text)");
            this.messageText = (TextView) findViewById2;
        }
    }

    /**
     * Implements a slide-to-confirm control for a pass bundle: releasing the seek bar at exactly
     * 100 reports completion, and any other release animates it back to 0.
     */
    public static final class SliderViewHolder extends PassViewHolder implements NoInset, SeekBar.OnSeekBarChangeListener {
        public final PassActionListener listener;
        public final TextView messageLabel;
        public final SeekBar seekBar;
        public final AppCompatTextView trackLabel;
        public final View view;

        /**
         * The constructor does not register this holder on the seek bar, so the binding code must
         * set it as the seek bar's change listener for onStopTrackingTouch to run.
         */
        public SliderViewHolder(View view2, PassActionListener passActionListener) {
            super(view2, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(passActionListener, "listener");
            this.view = view2;
            this.listener = passActionListener;
            View findViewById = view2.findViewById(R.id.pass_slider_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pass_slider_container)");
            FrameLayout frameLayout = (FrameLayout) findViewById;
            View findViewById2 = view2.findViewById(R.id.pass_slider_seekbar);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.pass_slider_seekbar)");
            SeekBar seekBar2 = (SeekBar) findViewById2;
            this.seekBar = seekBar2;
            View findViewById3 = view2.findViewById(R.id.pass_slider_track_label);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.pass_slider_track_label)");
            this.trackLabel = (AppCompatTextView) findViewById3;
            View findViewById4 = view2.findViewById(R.id.pass_slider_message_label);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.pass_slider_message_label)");
            this.messageLabel = (TextView) findViewById4;
        }

        /**
         * Animates from the current progress down to 0 over 250 ms. SliderAnimationListener writes
         * each animated value back into the seek bar, so a release at 60 slides through
         * intermediate values to 0 instead of jumping.
         */
        public final void resetProgress() {
            ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{this.seekBar.getProgress(), 0});
            ofInt.setDuration(250);
            ofInt.addUpdateListener(new SliderAnimationListener(this));
            ofInt.start();
        }

        /**
         * Intermediate changes are ignored; only the release decides the outcome.
         */
        public void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar2) {
        }

        /**
         * Needs a PassBundle tag on the seek bar itself; without one nothing happens, not even a
         * reset. The test is for exactly 100, the SeekBar default maximum, so a release at 99
         * still resets.
         */
        public void onStopTrackingTouch(SeekBar seekBar2) {
            if (seekBar2 != null) {
                Object tag = seekBar2.getTag();
                PassBundle passBundle = null;
                if (tag instanceof PassBundle) {
                    passBundle = (PassBundle) tag;
                }
                if (passBundle != null) {
                    if (seekBar2.getProgress() == 100) {
                        this.listener.onBundleSliderCompleted(passBundle);
                    } else {
                        resetProgress();
                    }
                }
            }
        }
    }

    /**
     * Holds a spot-button row and forwards taps on a view tagged with a SpotItem to onSpotClicked;
     * other tags are ignored.
     */
    public static final class SpotViewHolder extends PassViewHolder implements View.OnClickListener, NoInset {
        public final PassActionListener listener;
        public final MaterialButton spotButton;
        public final View view;

        public SpotViewHolder(View view2, PassActionListener passActionListener) {
            super(view2, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(passActionListener, "listener");
            this.view = view2;
            this.listener = passActionListener;
            View findViewById = view2.findViewById(R.id.pass_spot_button);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pass_spot_button)");
            this.spotButton = (MaterialButton) findViewById;
        }

        public void onClick(View view2) {
            SpotItem spotItem;
            Object tag = view2 == null ? null : view2.getTag();
            if (tag instanceof SpotItem) {
                spotItem = (SpotItem) tag;
            } else {
                spotItem = null;
            }
            if (spotItem != null) {
                this.listener.onSpotClicked(spotItem);
            }
        }
    }

    /**
     * Receives ticket clicks through the TicketClickListener interface rather than
     * View.OnClickListener, and is the only holder here that does not implement NoInset.
     */
    public static final class TicketViewHolder extends PassViewHolder implements ticket.view.TicketClickListener {
        public final PassActionListener listener;
        public final ArtistDetailBaseView ticketView;

        public TicketViewHolder(ArtistDetailBaseView artistDetailBaseView, PassActionListener passActionListener) {
            super(artistDetailBaseView, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(passActionListener, "listener");
            this.ticketView = artistDetailBaseView;
            this.listener = passActionListener;
        }

        /**
         * Reads the TicketItem from the holder's own ticketView tag, not from the ticket argument,
         * and reports that item's ticket and pass; a view without a TicketItem tag produces no
         * callback.
         */
        public void onTicketClick(ArtistDetailBaseView artistDetailBaseView, Ticket ticket) {
            Intrinsics.checkNotNullParameter(artistDetailBaseView, "v");
            TicketItem ticketItem = null;
            Object tag = this.ticketView.getTag();
            if (tag instanceof TicketItem) {
                ticketItem = (TicketItem) tag;
            }
            if (ticketItem != null) {
                this.listener.onTicketClicked(ticketItem.ticket, ticketItem.pass);
            }
        }
    }

    /**
     * All holders share this constructor; the marker argument is ignored, and only the view
     * reaches RecyclerView.ViewHolder.
     */
    public PassViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        super(view);
    }
}
