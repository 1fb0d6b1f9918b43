package app.artistdetail;

import app.state.ArtistLink;
import app.state.LineupItem;
import app.state.LineupTimetableItem;
import app.state.MusicVideo;

/**
 * Callbacks from artist detail rows. Related-artist follow toggles and follow clicks both arrive
 * through onArtistFollowClick.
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
