/*
 * Contract for listing, fetching by id, bulk-inserting and clearing stored artists.
 */
package app.db.dao;

import entity.ArtistEntity;

import java.util.List;

public interface ArtistDao {
    List<ArtistEntity> getAll();

    ArtistEntity getById(int id);

    void insertAll(ArtistEntity... artists);

    void deleteAll();
}
