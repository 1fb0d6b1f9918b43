package app.db.dao;

import entity.Artist2;

import java.util.List;

/**
 * Access to artist rows. getById returns null when no row has the id.
 */
public interface ArtistDao {
    List<Artist2> getAll();

    Artist2 getById(int id);

    void insertAll(Artist2... artists);

    void deleteAll();
}
