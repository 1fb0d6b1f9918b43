package app.state;

/**
 * Three stateless view modes, each a single shared instance; compare them by identity.
 */
public abstract class ViewMode {

    public static final class OptionA extends ViewMode {
        public static final OptionA INSTANCE = new OptionA();
    }

    public static final class OptionB extends ViewMode {
        public static final OptionB INSTANCE = new OptionB();
    }

    public static final class OptionC extends ViewMode {
        public static final OptionC INSTANCE = new OptionC();
    }
}
