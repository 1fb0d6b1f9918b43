package unnamed;

/** Strings.concat under the name the generated binding mapper calls. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String prefix, Object value) {
        return Strings.concat(prefix, value);
    }
}
