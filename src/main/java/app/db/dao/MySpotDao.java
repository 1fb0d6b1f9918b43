/*
 * Contract for listing, filtering by update time, inserting and deleting given spot records.
 */
package app.db.dao;

import entity.MySpot;

import java.util.List;

public interface MySpotDao {
    List<MySpot> getAll();

    List<MySpot> getUpdatedSince(final long updatedSince);

    void insertAll(MySpot... mySpots);

    void deleteAll(MySpot... mySpots);
}
