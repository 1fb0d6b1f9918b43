package app.db.dao;

import entity.Stage2;

import java.util.List;

/**
 * Access to stage rows: read all, lookup by id, batch insert, clear all.
 */
public interface StageDao {
    List<Stage2> getAll();

    Stage2 getById(int id);

    void insertAll(Stage2... stages);

    void deleteAll();
}
