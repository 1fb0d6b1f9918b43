package app.db.dao;

import entity.FestivalDate2;

import java.util.List;

/**
 * Access to festival date rows. getById returns null when no row matches.
 */
public interface FestivalDateDao {
    List<FestivalDate2> getAll();

    FestivalDate2 getById(int id);

    void insertAll(FestivalDate2... festivalDates);

    void deleteAll();
}
