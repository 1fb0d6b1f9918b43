package unnamed;

/**
 * String joining for the generated code: concat("Received: ", tag) gives "Received: " followed by
 * the tag's text ("null" for null).
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
