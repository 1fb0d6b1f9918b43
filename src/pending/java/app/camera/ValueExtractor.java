package app.camera;

import mapping.ValueMapper;

public final class ValueExtractor implements ValueMapper {
    public final int kind;

    public ValueExtractor(int i) {
        this.kind = i;
    }

    public static final ValueExtractor VOID_TRUE = new ValueExtractor(0);
    public static final ValueExtractor CAPTURE_SESSION = new ValueExtractor(1);

    /**
     * VOID_TRUE always yields Boolean.TRUE, CAPTURE_SESSION yields isOpen() of a
     * SqliteDatabaseHandle, and any other kind runs executeInsert().
     */
    @Override public final Object apply(Object r) {
        switch (kind) {
            case 0: return Boolean.TRUE;
            case 1: return ((v4.SqliteDatabaseHandle) r).isOpen();
            default: return ((v4.SqliteStatementWriter) r).executeInsert();
        }
    }
}
