/*
 * Contract for listing, fetching by id, bulk-inserting and clearing festival date records.
 */
package app.db.dao;

import entity.FestivalDateEntity;

import java.util.List;

public interface FestivalDateDao {
    List<FestivalDateEntity> getAll();

    FestivalDateEntity getById(int id);

    void insertAll(FestivalDateEntity... festivalDates);

    void deleteAll();
}
