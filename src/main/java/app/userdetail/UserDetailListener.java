/*
 * Receives clicks from the user detail rows: social links, profile editing, and artist open or
 * like.
 */
package app.userdetail;

import app.state.LineupItem;

public interface UserDetailListener {
    void openTwitter();

    void openFacebook();

    void openSpotify();

    void openInstagram();

    void editProfile();

    void openArtist(LineupItem lineupItem);

    void toggleLike(LineupItem lineupItem);
}
