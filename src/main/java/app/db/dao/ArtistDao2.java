package app.db.dao;

import java.util.List;

import entity.UserSpotEntity;

/**
 * Update and insert take varargs, so one call can carry a whole batch.
 */
public interface ArtistDao2 {
  List<UserSpotEntity> getAllArtists();

  List<UserSpotEntity> getArtistsByDate(final long festivalDateId);

  UserSpotEntity getArtistByName(final String name);

  void updateArtists(final UserSpotEntity... artists);

  void insertArtists(final UserSpotEntity... artists);

  // The names the user-spot sync and ActionHandler call. In UserSpotDaoImpl updateArtists runs the
  // INSERT OR REPLACE adapter and insertArtists the DELETE adapter, so each maps to that body.
  default List<UserSpotEntity> getAll() {
    return getAllArtists();
  }

  default List<UserSpotEntity> getUpdatedSince(final long updatedSince) {
    return getArtistsByDate(updatedSince);
  }

  default void insertAll(final UserSpotEntity... spots) {
    updateArtists(spots);
  }

  default void delete(final UserSpotEntity... spots) {
    insertArtists(spots);
  }
}
