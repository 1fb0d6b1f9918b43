/*
 * Contract for listing, bulk-inserting and clearing stage category records.
 */
package app.db.dao;

import entity.StageCategoryEntity;

import java.util.List;

public interface StageCategoryDao {
    List<StageCategoryEntity> getAll();

    void insertAll(StageCategoryEntity... stageCategories);

    void deleteAll();
}
