/*
 * Contract for listing, fetching by id, bulk-inserting and clearing stored stages.
 */
package app.db.dao;

import entity.StageEntity;

import java.util.List;

public interface StageDao {
    List<StageEntity> getAll();

    StageEntity getById(int id);

    void insertAll(StageEntity... stages);

    void deleteAll();
}
