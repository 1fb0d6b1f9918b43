/*
 * Binds a StageCategoryEntity to a ten-parameter INSERT OR REPLACE into stage_categories, with
 * parameters numbered in the order of the column list in createQuery. Nullable text and the parent
 * id become SQL NULL when absent. The united Boolean is stored as 1, 0 or NULL, and a missing
 * image sets all four image columns to NULL.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.CategoryImage;
import entity.StageCategoryEntity;

public final class StageCategoryInsertAdapter extends EntityInsertionAdapter {
    public StageCategoryInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        StageCategoryEntity stageCategory2 = (StageCategoryEntity) object;
        supportSQLiteStatement.bindLong(1, (long) stageCategory2.id);
        supportSQLiteStatement.bindLong(2, (long) stageCategory2.priority);
        if (stageCategory2.name == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, stageCategory2.name);
        }
        if (stageCategory2.colorName == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, stageCategory2.colorName);
        }
        if (stageCategory2.parentId == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, (long) stageCategory2.parentId.intValue());
        }
        Boolean bool = stageCategory2.united;
        // Boolean.TRUE binds 1, Boolean.FALSE binds 0 and null binds NULL, so a read can tell an
        // unset flag from false.
        Integer united = bool == null ? null : (bool ? 1 : 0);
        if (united == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, (long) united.intValue());
        }
        CategoryImage image = stageCategory2.image;
        if (image != null) {
            if (image.type == null) {
                supportSQLiteStatement.bindNull(7);
            } else {
                supportSQLiteStatement.bindString(7, image.type);
            }
            if (image.value == null) {
                supportSQLiteStatement.bindNull(8);
            } else {
                supportSQLiteStatement.bindString(8, image.value);
            }
            // With an image present, width and height always hold numbers, so the row reads back
            // with a non-null image even if type and value are null.
            supportSQLiteStatement.bindLong(9, (long) image.width);
            supportSQLiteStatement.bindLong(10, (long) image.height);
            return;
        }
        // With no image, all four columns are NULL, the only pattern the reader turns back into a
        // null image.
        supportSQLiteStatement.bindNull(7);
        supportSQLiteStatement.bindNull(8);
        supportSQLiteStatement.bindNull(9);
        supportSQLiteStatement.bindNull(10);
    }

    @Override
    public String createQuery() {
        // A row that conflicts on a unique or primary key is replaced instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `stage_categories` (`id`,`priority`,`name`,`color_name`,`parent_id`,`united`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
