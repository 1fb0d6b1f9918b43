/*
 * Maps one input to a result chosen by kind: a list membership test, a fixed null, a database
 * read-only check, or an update-delete run on a statement. The shared constants cover kinds 0
 * through 4.
 */
package app.camera;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class ResultMapper implements Function {
    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    public static final ResultMapper CONTAINS_TRUE = new ResultMapper(0);
    public static final ResultMapper LIST_UNWRAP = new ResultMapper(1);
    public static final ResultMapper VOID_NULL = new ResultMapper(2);
    public static final ResultMapper CAPTURE_HOLDER = new ResultMapper(3);
    public static final ResultMapper RESULT_HOLDER = new ResultMapper(4);

    @Override public final Object apply(Object r) {
        switch (kind) {
            case 0: {
                // The autoboxed true is compared by equals, so only Boolean.TRUE elements count,
                // and a null list throws.
                return Boolean.valueOf(((List) r).contains(true));
            }
            case 1: {
                return null;
            }
            case 2: return null;
            case 3: return ((SupportSQLiteDatabase) r).isReadOnly();
            default: return ((SupportSQLiteStatement) r).executeUpdateDelete();
        }
    }
}
