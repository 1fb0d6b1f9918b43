package app.artistdetail;

import app.state.ArtistLink;
import app.state.LineupItem;
import app.state.LineupTimetableItem;
import app.state.MusicVideo;

/**
 * Callbacks from artist detail rows. A related artist's card opens it through onArtistFollowClick;
 * its heart likes it through onArtistClick.
 */
public interface ArtistDetailListener {
   void onArtistClick(LineupItem item);

   void onArtistFollowClick(LineupItem item);

   void onTimetableItemClick(LineupTimetableItem item);

   void onSeeAllClick();

   void onTimetableFavoriteClick(LineupTimetableItem item);

   void onLinkClick(ArtistLink link);

   void onTimetableShareClick(LineupTimetableItem item);

   void onVideoClick(MusicVideo video);
}
