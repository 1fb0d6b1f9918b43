package app.state;

/**
 * Stateless view modes, each a single shared instance; compare them by identity. The map's
 * selection sets Push, Replace or Pop as its transition; Reset is what the screen asks for itself.
 */
public abstract class ViewMode {

    public static final class Push extends ViewMode {
        public static final Push INSTANCE = new Push();
    }

    public static final class Replace extends ViewMode {
        public static final Replace INSTANCE = new Replace();
    }

    public static final class Pop extends ViewMode {
        public static final Pop INSTANCE = new Pop();
    }

    public static final class Reset extends ViewMode {
        public static final Reset INSTANCE = new Reset();
    }
}
