/*
 * Holds the views of one user profile row and turns taps on them into listener calls. The
 * constructor looks up the background, name, status, image and four identity buttons once. bind
 * fills these views from a user, tags every clickable view with the row item and sets this holder
 * as their click listener. onClick reads that tag back and routes by view id to the listener, so
 * bind must run before a tap can reach the listener.
 */
package app.userlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.PublicUser;
import com.quarizo.fes.R;

import util.ViewUtils;

public abstract class UserViewHolder extends RecyclerView.ViewHolder {
    public UserViewHolder(View itemView, DefaultConstructorMarker marker) {
        super(itemView);
    }

    public final static class UserProfileViewHolder extends UserViewHolder implements View.OnClickListener {
        /**
         * Kept to read the context for resource lookups in bind.
         */
        public final View root;
        public final UserListListener listener;
        public final View background;
        public final TextView displayName;
        public final TextView statusText;
        public final ImageView image;
        /**
         * Each identity button is visible only when the user has the matching identity or profile.
         */
        public final ImageView twitterButton;
        public final ImageView facebookButton;
        public final ImageView spotifyButton;
        public final ImageView instagramButton;

        public UserProfileViewHolder(View root, UserListListener listener) {
            super(root, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.root = root;
            this.listener = listener;
            // Each findViewById result is checked right away, so a layout missing any of these ids
            // fails here in the constructor rather than later in bind.
            View background = root.findViewById(R.id.user_list_user_profile_background);
            Intrinsics.checkNotNullExpressionValue(background, "view.findViewById(R.id.u…_user_profile_background)");
            this.background = background;
            View displayName = root.findViewById(R.id.user_list_user_profile_display_name);
            Intrinsics.checkNotNullExpressionValue(displayName, "view.findViewById(R.id.u…ser_profile_display_name)");
            this.displayName = (TextView)displayName;
            View statusText = root.findViewById(R.id.user_list_user_profile_status_text);
            Intrinsics.checkNotNullExpressionValue(statusText, "view.findViewById(R.id.u…user_profile_status_text)");
            this.statusText = (TextView)statusText;
            View image = root.findViewById(R.id.user_list_user_profile_image);
            Intrinsics.checkNotNullExpressionValue(image, "view.findViewById(R.id.u…_list_user_profile_image)");
            this.image = (ImageView)image;
            View twitterButton = root.findViewById(R.id.user_list_user_profile_twitter);
            Intrinsics.checkNotNullExpressionValue(twitterButton, "view.findViewById(R.id.u…ist_user_profile_twitter)");
            this.twitterButton = (ImageView)twitterButton;
            View facebookButton = root.findViewById(R.id.user_list_user_profile_facebook);
            Intrinsics.checkNotNullExpressionValue(facebookButton, "view.findViewById(R.id.u…st_user_profile_facebook)");
            this.facebookButton = (ImageView)facebookButton;
            View spotifyButton = root.findViewById(R.id.user_list_user_profile_spotify);
            Intrinsics.checkNotNullExpressionValue(spotifyButton, "view.findViewById(R.id.u…ist_user_profile_spotify)");
            this.spotifyButton = (ImageView)spotifyButton;
            View instagramButton = root.findViewById(R.id.user_list_user_profile_instagram);
            Intrinsics.checkNotNullExpressionValue(instagramButton, "view.findViewById(R.id.u…t_user_profile_instagram)");
            this.instagramButton = (ImageView)instagramButton;
        }

        public void bind(UserListItem item, PublicUser user) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(user, "user");

            // Used only to resolve the fallback name and image resources.
            Context c = this.root.getContext();
            // Tagging with the row item lets onClick recover which row was tapped, since one
            // listener serves every view of the holder.
            this.background.setTag(item);
            this.background.setOnClickListener(this);

            String name = user.getDisplayName();
            // A null display name shows the "guest" string resource instead.
            if (name == null) {
                name = ViewUtils.getStringResource(c, "guest");
            }
            ViewUtils.setText(this.displayName, name);
            ViewUtils.setText(this.statusText, user.getStatusText());

            Image userImage = user.getImage();
            if (userImage == null) {
                // A user with no image gets the "no_user_image" resource instead.
                userImage = ViewUtils.getImageResource(c, "no_user_image");
            }
            ImageViewKt.setImage(
                this.image,
                userImage,
                null,
                null,
                null,
                false,
                null,
                62);

            this.twitterButton.setTag(item);
            this.twitterButton.setOnClickListener(this);
            // Each button is hidden or shown on every bind because RecyclerView reuses holders;
            // otherwise a button left visible for a previous user would stay visible for this one.
            if (user.findTwitterIdentity() == null) {
                ViewUtils.hide(this.twitterButton);
            }
            else {
                ViewUtils.show(this.twitterButton);
            }

            this.facebookButton.setTag(item);
            this.facebookButton.setOnClickListener(this);
            if (user.findFacebookIdentity() == null) {
                ViewUtils.hide(this.facebookButton);
            }
            else {
                ViewUtils.show(this.facebookButton);
            }

            this.spotifyButton.setTag(item);
            this.spotifyButton.setOnClickListener(this);
            if (user.findSpotifyIdentity() == null) {
                ViewUtils.hide(this.spotifyButton);
            }
            else {
                ViewUtils.show(this.spotifyButton);
            }

            this.instagramButton.setTag(item);
            this.instagramButton.setOnClickListener(this);
            if (user.findInstagramProfile() == null) {
                ViewUtils.hide(this.instagramButton);
            }
            else {
                ViewUtils.show(this.instagramButton);
            }
        }

        @Override
        public void onClick(View view) {
            UserListItem listItem = null;
            // A null view, or a view without a UserListItem tag, is ignored.
            Object tag = view == null ? null : view.getTag();
            if (tag instanceof UserListItem) {
                listItem = (UserListItem) tag;
            }

            if (listItem == null) {
                return;
            }
            int id = view.getId();

            // Routing follows the button ids: twitter goes to onThirdIdentityClick, facebook to
            // onSecondIdentityClick, spotify to onFirstIdentityClick, instagram to onUserIdClick
            // and the background to onUserClick; any other id does nothing.
            if (id == R.id.user_list_user_profile_twitter) {
                this.listener.onThirdIdentityClick(listItem);
            }
            else if (id == R.id.user_list_user_profile_facebook) {
                this.listener.onSecondIdentityClick(listItem);
            }
            else if (id == R.id.user_list_user_profile_spotify) {
                this.listener.onFirstIdentityClick(listItem);
            }
            else if (id == R.id.user_list_user_profile_instagram) {
                this.listener.onUserIdClick(listItem);
            }
            else if (id == R.id.user_list_user_profile_background) {
                this.listener.onUserClick(listItem);
            }
        }
    }
}
