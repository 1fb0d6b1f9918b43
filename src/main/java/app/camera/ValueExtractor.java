/*
 * A Function that picks its result by kind: kind 0 ignores the input and yields Boolean.TRUE, kind
 * 1 reports whether the given database is open, and any other kind runs the given statement's
 * insert and returns its boxed row id.
 */
package app.camera;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ValueExtractor implements Function {
    public final int kind;

    public ValueExtractor(int i) {
        this.kind = i;
    }

    public static final ValueExtractor VOID_TRUE = new ValueExtractor(0);
    public static final ValueExtractor CAPTURE_SESSION = new ValueExtractor(1);

    @Override public final Object apply(Object r) {
        switch (kind) {
            case 0: return Boolean.TRUE;
            case 1: return ((SupportSQLiteDatabase) r).isOpen();
            default: return ((SupportSQLiteStatement) r).executeInsert();
        }
    }
}
