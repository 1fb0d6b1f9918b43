package app.db.dao;

import java.util.List;

import entity.Artist3;

/**
 * Update and insert take varargs, so one call can carry a whole batch.
 */
public interface ArtistDao2 {
  List<Artist3> getAllArtists();

  List<Artist3> getArtistsByDate(final long festivalDateId);

  Artist3 getArtistByName(final String name);

  void updateArtists(final Artist3... artists);

  void insertArtists(final Artist3... artists);

  // The names the user-spot sync and ActionHandler call. In UserSpotDaoImpl updateArtists runs the
  // INSERT OR REPLACE adapter and insertArtists the DELETE adapter, so each maps to that body.
  default List<Artist3> getAll() {
    return getAllArtists();
  }

  default List<Artist3> getUpdatedSince(final long updatedSince) {
    return getArtistsByDate(updatedSince);
  }

  default void insertAll(final Artist3... spots) {
    updateArtists(spots);
  }

  default void delete(final Artist3... spots) {
    insertArtists(spots);
  }
}
