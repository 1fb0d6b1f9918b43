/*
 * Holds the views of each row kind in the user detail list and turns their clicks into
 * UserDetailListener calls. Each holder looks up its child views by id once, in its constructor,
 * and casts them to the expected widget types. A missing id fails there through the not-null
 * check, and a view of another type fails the cast. The adapter sets these holders as click
 * listeners while binding: the header routes by view id, the edit holder calls editProfile for any
 * click, and the artist holder reads the LineupItem in the clicked view's tag before routing by
 * id. Three holders are marked InsetItemDecoration.NoInset; the artist row is not.
 */
package app.userdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.state.LineupItem;
import app.ui.InsetItemDecoration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;

/**
 * A common base so the adapter can type its bind; only the view reaches RecyclerView.ViewHolder,
 * and subclasses pass null for the marker.
 */
public abstract class UserDetailViewHolder extends RecyclerView.ViewHolder {

    public UserDetailViewHolder(View view, DefaultConstructorMarker marker) {
        super(view);
    }

    /**
     * A single instance serves as the click listener for all four social buttons.
     */
    public static final class HeaderViewHolder extends UserDetailViewHolder
            implements InsetItemDecoration.NoInset, View.OnClickListener {

        /**
         * Kept for its Context, which the adapter uses to resolve the placeholder image and
         * localized strings.
         */
        public final View root;
        /**
         * Receives every social-button click.
         */
        public final UserDetailListener listener;
        public final ImageView image;
        public final TextView displayName;
        public final TextView statusText;
        public final ImageView twitterButton;
        public final ImageView facebookButton;
        public final ImageView spotifyButton;
        public final ImageView instagramButton;

        public HeaderViewHolder(View view, UserDetailListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.root = view;
            this.listener = listener;
            View image = view.findViewById(R.id.user_detail_header_image);
            Intrinsics.checkNotNullExpressionValue(image, "view.findViewById(R.id.user_detail_header_image)");
            this.image = (ImageView) image;
            View displayName = view.findViewById(R.id.user_detail_header_display_name);
            Intrinsics.checkNotNullExpressionValue(displayName, "view.findViewById(R.id.u…tail_header_display_name)");
            this.displayName = (TextView) displayName;
            View statusText = view.findViewById(R.id.user_detail_header_status_text);
            Intrinsics.checkNotNullExpressionValue(statusText, "view.findViewById(R.id.u…etail_header_status_text)");
            this.statusText = (TextView) statusText;
            View twitterButton = view.findViewById(R.id.user_detail_header_twitter);
            Intrinsics.checkNotNullExpressionValue(twitterButton, "view.findViewById(R.id.user_detail_header_twitter)");
            this.twitterButton = (ImageView) twitterButton;
            View facebookButton = view.findViewById(R.id.user_detail_header_facebook);
            Intrinsics.checkNotNullExpressionValue(facebookButton, "view.findViewById(R.id.u…r_detail_header_facebook)");
            this.facebookButton = (ImageView) facebookButton;
            View spotifyButton = view.findViewById(R.id.user_detail_header_spotify);
            Intrinsics.checkNotNullExpressionValue(spotifyButton, "view.findViewById(R.id.user_detail_header_spotify)");
            this.spotifyButton = (ImageView) spotifyButton;
            View instagramButton = view.findViewById(R.id.user_detail_header_instagram);
            Intrinsics.checkNotNullExpressionValue(instagramButton, "view.findViewById(R.id.u…_detail_header_instagram)");
            this.instagramButton = (ImageView) instagramButton;
        }

        @Override
        public final void onClick(View view) {
            // A null view yields a null id and matches nothing. Any id other than the four social
            // buttons also does nothing.
            Integer intValue = view == null ? null : view.getId();
            if (intValue != null && intValue.intValue() == R.id.user_detail_header_twitter) {
                this.listener.openTwitter();
            } else if (intValue != null && intValue.intValue() == R.id.user_detail_header_facebook) {
                this.listener.openFacebook();
            } else if (intValue != null && intValue.intValue() == R.id.user_detail_header_spotify) {
                this.listener.openSpotify();
            } else if (intValue != null && intValue.intValue() == R.id.user_detail_header_instagram) {
                this.listener.openInstagram();
            }
        }
    }


    public static final class EditButtonViewHolder extends UserDetailViewHolder
            implements View.OnClickListener, InsetItemDecoration.NoInset {

        public final View root;
        public final UserDetailListener listener;
        /**
         * A MaterialButton, which the adapter reads as a TextView to set its localized label.
         */
        public final MaterialButton editButton;

        public EditButtonViewHolder(View view, UserDetailListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.root = view;
            this.listener = listener;
            View editButton = view.findViewById(R.id.user_detail_edit_button);
            Intrinsics.checkNotNullExpressionValue(editButton, "view.findViewById(R.id.user_detail_edit_button)");
            this.editButton = (MaterialButton) editButton;
        }

        /**
         * Does not check which view was clicked, since the adapter registers this holder only on
         * editButton.
         */
        @Override
        public final void onClick(View view) {
            this.listener.editProfile();
        }
    }


    /**
     * Has no listener and no click handling; it only shows the artists heading.
     */
    public static final class ArtistHeaderViewHolder extends UserDetailViewHolder
            implements InsetItemDecoration.NoInset {

        public final View root;
        public final TextView title;

        public ArtistHeaderViewHolder(View view) {
            super(view, null);
            this.root = view;
            View title = view.findViewById(R.id.user_detail_artist_header_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.u…tail_artist_header_title)");
            this.title = (TextView) title;
        }
    }


    /**
     * One artist row; both the container and the like button send their clicks here.
     */
    public static final class ArtistViewHolder extends UserDetailViewHolder
            implements View.OnClickListener {

        public final View root;
        public final UserDetailListener listener;
        /**
         * The whole-row view; a click on it opens the artist.
         */
        public final View container;
        public final TextView nameText;
        public final TextView startTimeText;
        public final TextView stageText;
        public final TextView moreText;
        /**
         * Filled with TagView children by the adapter, which empties it first on each bind.
         */
        public final LinearLayout tags;
        /**
         * Its background shows the like state, and it is collapsed for artists without timetable
         * entries.
         */
        public final ImageButton likeButton;
        public final ImageView thumbImage;

        public ArtistViewHolder(View view, UserDetailListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.root = view;
            this.listener = listener;
            View container = view.findViewById(R.id.user_detail_artist_container);
            Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.u…_detail_artist_container)");
            this.container = container;
            View nameText = view.findViewById(R.id.user_detail_artist_name_text);
            Intrinsics.checkNotNullExpressionValue(nameText, "view.findViewById(R.id.u…_detail_artist_name_text)");
            this.nameText = (TextView) nameText;
            View startTimeText = view.findViewById(R.id.user_detail_artist_start_time_text);
            Intrinsics.checkNotNullExpressionValue(startTimeText, "view.findViewById(R.id.u…l_artist_start_time_text)");
            this.startTimeText = (TextView) startTimeText;
            View stageText = view.findViewById(R.id.user_detail_artist_stage_text);
            Intrinsics.checkNotNullExpressionValue(stageText, "view.findViewById(R.id.u…detail_artist_stage_text)");
            this.stageText = (TextView) stageText;
            View moreText = view.findViewById(R.id.user_detail_artist_more_text);
            Intrinsics.checkNotNullExpressionValue(moreText, "view.findViewById(R.id.u…_detail_artist_more_text)");
            this.moreText = (TextView) moreText;
            View tags = view.findViewById(R.id.user_detail_artist_tags);
            Intrinsics.checkNotNullExpressionValue(tags, "view.findViewById(R.id.user_detail_artist_tags)");
            this.tags = (LinearLayout) tags;
            View likeButton = view.findViewById(R.id.user_detail_artist_like_image_button);
            Intrinsics.checkNotNullExpressionValue(likeButton, "view.findViewById(R.id.u…artist_like_image_button)");
            this.likeButton = (ImageButton) likeButton;
            View thumbImage = view.findViewById(R.id.user_detail_artist_thumb_image);
            Intrinsics.checkNotNullExpressionValue(thumbImage, "view.findViewById(R.id.u…etail_artist_thumb_image)");
            this.thumbImage = (ImageView) thumbImage;
        }

        @Override
        public final void onClick(View view) {
            LineupItem artist;
            // The artist comes from the tag the adapter set during bind, not from a stored field,
            // so a reused holder acts on the row it currently shows. A null view gives a null tag
            // and returns before view.getId is reached.
            Object tag = view == null ? null : view.getTag();
            artist = tag instanceof LineupItem ? (LineupItem) tag : null;
            if (artist == null) return;
            // For example, a tap on a bound row's like button finds its LineupItem tag and the id
            // user_detail_artist_like_image_button, so toggleLike receives that artist; other ids
            // are ignored.
            int id = view.getId();
            if (id == R.id.user_detail_artist_container) {
                this.listener.openArtist(artist);
            } else if (id == R.id.user_detail_artist_like_image_button) {
                this.listener.toggleLike(artist);
            }
        }
    }
}
