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
}
