/*
 * Deletes user_spots rows by name: bind fills the single placeholder with the entity's name, and a
 * null name binds NULL, which the equality test never matches, so nothing is deleted.
 */
package app.db.dao;

import entity.UserSpotEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserSpotDeleteAdapter extends EntityDeletionOrUpdateAdapter<UserSpotEntity> {
  public UserSpotDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `user_spots` WHERE `name` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, UserSpotEntity entity) {
    if (entity.name == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.name);
    }
  }
}
