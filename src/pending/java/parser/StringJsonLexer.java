/*
 * Feeds JsonLexer from a String. advance steps pos and loads current, returning the end marker 26
 * at or past inputLength, and trimToken cuts token from input without surrounding whitespace.
 */
package parser;

public final class StringJsonLexer extends JsonLexer {

    public String input;

    public StringJsonLexer(int options) {
        super(options);
    }

    @Override
    public final void advance() {
        pos++;
        current = pos >= inputLength ? 26 : input.charAt(pos);
    }

    @Override
    public final void advanceLookahead() {
        pos++;
        current = pos >= inputLength ? 26 : input.charAt(pos);
    }

    @Override
    public final void trimToken(int pos0, int pos1) {
        // Each trim stops one character short of meeting, so an all-blank range such as three
        // spaces keeps one space rather than becoming empty.
        while (pos0 < pos1 - 1) {
            if (Character.isWhitespace(input.charAt(pos0))) {
                ++pos0;
            } else {
                break;
            }
        }
        while (pos1 - 1 > pos0) {
            if (Character.isWhitespace(input.charAt(pos1 - 1))) {
                --pos1;
            } else {
                break;
            }
        }

        token = input.substring(pos0, pos1);
    }
}
