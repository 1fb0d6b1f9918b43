package app.db.dao;

import entity.StageCategory2;

import java.util.List;

/**
 * Access to stage category rows: read all, batch insert, clear all.
 */
public interface StageCategoryDao {
    List<StageCategory2> getAll();

    void insertAll(StageCategory2... stageCategories);

    void deleteAll();
}
