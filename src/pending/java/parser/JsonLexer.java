/*
 * Reads JSON numbers and strings from the shared lexer state. Each reader starts at pos, with
 * current holding the first character, moves on through advance, and leaves its result in token or
 * returns it. Numbers come back as Integer, Long, BigInteger or the value of toFloatNumber.
 * Malformed text either becomes an unquoted string or raises ParseException2, depending on
 * acceptUnquoted, acceptLeadingZero, acceptSingleQuote, ignoreControlChars and reject127.
 * Whitespace trimming is left to the subclass through trimToken.
 */
package parser;

import java.math.BigInteger;

public abstract class JsonLexer extends LexerBase {

    /**
     * Length of the source text; positions at or past it read as the end marker 26, and an
     * unterminated string reports its error at this position.
     */
    public int inputLength;

    @Override
    public final Object readNumber(boolean[] stops) throws ParseException2 {
        // Start of the literal, kept so trimToken can cut the whole number, sign included, from
        // the source.
        final int pos0 = pos;

        advance();
        readDigits();

        char nextChar = current;
        if (nextChar == '.' || nextChar == 'E' || nextChar == 'e') {
            // floating-point mode
            if (nextChar == '.') {
                advance();
                readDigits();
            }

            nextChar = current;
            if (nextChar == 'E' || nextChar == 'e') {
                buffer.append('E');
                advance();

                nextChar = current;
                if (nextChar == '+' || nextChar == '-' || (nextChar >= '0' && nextChar <= '9')) {
                    buffer.append(nextChar);
                    advance();
                    readDigits();
                    skipSpaces();

                    nextChar = current;
                    // A character below '~' that is neither a stop nor the end marker means
                    // trailing text, e.g. 1e5x. The rest up to a stop becomes an unquoted token,
                    // or error code 1 is raised. stops is indexed by that character, so it needs
                    // at least 126 entries.
                    if (nextChar >= '\0' && nextChar < '~' && !stops[nextChar] && nextChar != 26) {
                        readUntil(stops);
                        trimToken(pos0, pos);

                        if (acceptUnquoted) {
                            return token;
                        }

                        throw new ParseException2(pos, 1, token);
                    }
                } else {
                    // An E with no sign or digit after it, e.g. 1e, never becomes a float: it is
                    // read to the next stop and only returned as text when unquoted values are
                    // accepted.
                    readUntil(stops);
                    trimToken(pos0, pos);

                    if (acceptUnquoted) {
                        if (!acceptLeadingZero) {
                            checkLeadingZero();
                        }

                        return token;
                    }

                    throw new ParseException2(pos, 1, token);
                }
            } else {
                skipSpaces();

                nextChar = current;
                if (nextChar >= '\0' && nextChar < '~' && !stops[nextChar] && nextChar != 26) {
                    readUntil(stops);
                    trimToken(pos0, pos);

                    if (acceptUnquoted) {
                        return token;
                    }
                    throw new ParseException2(pos, 1, token);
                }
            }

            // Reached only when the float ends cleanly at a stop or the end marker.
            trimToken(pos0, pos);
            return toFloatNumber();
        }

        skipSpaces();

        nextChar = current;
        // Same trailing-text check for an integer, so 12ab is read as one unquoted token rather
        // than 12 followed by ab.
        if (nextChar >= '\0' && nextChar < '~' && !stops[nextChar] && nextChar != 26) {
            readUntil(stops);
            trimToken(pos0, pos);

            if (acceptUnquoted) {
                return token;
            }
            throw new ParseException2(pos, 1, token);
        }

        trimToken(pos0, pos);

        final String numberStr = token;

        int length = numberStr.length();
        boolean negative;
        int digitMaxLength;
        int firstDigit;
        // digitMaxLength is the character count of the widest literal that might still fit a long:
        // 19 digits, plus one for the sign when negative.
        if (numberStr.charAt(0) == '-') {
            negative = true;
            digitMaxLength = 20;
            firstDigit = 1;

            // A lone "-" has no digits, so it is not a number.
            if (length == 1) {
                if (acceptUnquoted) {
                    return numberStr;
                }
                throw new ParseException2(pos, 1, numberStr);
            }

            // Rejects -01 with code 6 while a bare -0 stays valid; length 3 is the shortest
            // sign-zero-digit form. The unsigned branch below applies the same rule, so 0 passes
            // and 01 throws.
            if (!acceptLeadingZero && length >= 3 && numberStr.charAt(1) == '0') {
                throw new ParseException2(pos, 6, numberStr);
            }
        } else {
            negative = false;
            digitMaxLength = 19;
            firstDigit = 0;

            if (!acceptLeadingZero && length >= 2 && numberStr.charAt(0) == '0') {
                throw new ParseException2(pos, 6, numberStr);
            }
        }

        boolean checkOverflow;
        // Shorter literals always fit a long and longer ones never do, so only the equal-length
        // case needs the last-digit test. That is why length drops by one here, keeping that digit
        // out of the loop.
        if (length < digitMaxLength) {
            checkOverflow = false;
        } else if (length > digitMaxLength) {
            return new BigInteger(numberStr, 10);
        } else {
            checkOverflow = true;
            length--;
        }

        // digits are accumulated as a negative value
        long v = 0;
        boolean overflow = true;
        int index = firstDigit;
        while (index < length) {
            // '0' - c subtracts the digit, so 123 builds -1, -12, -123. Staying on the negative
            // side lets -9223372036854775808 fit, even though its magnitude exceeds
            // Long.MAX_VALUE.
            v = v * 10 + ('0' - numberStr.charAt(index));
            index++;
        }
        if (checkOverflow) {
            // -(Long.MAX_VALUE / 10): only a small enough last digit still fits
            if (v <= -922337203685477580L) {
                if (v >= -922337203685477580L) {
                    final char lastDigit = numberStr.charAt(index);
                    // Long.MAX_VALUE ends in 7 and Long.MIN_VALUE in 8. Example:
                    // 9223372036854775808 has the boundary prefix and last digit 8, so it becomes
                    // a BigInteger, while -9223372036854775808 passes and becomes Long.MIN_VALUE.
                    if (negative ? lastDigit <= '8' : lastDigit <= '7') {
                        overflow = false;
                    }
                }
            } else {
                overflow = false;
            }
            if (overflow) {
                return new BigInteger(numberStr, 10);
            }
            v = v * 10 + ('0' - numberStr.charAt(index));
        }

        if (negative) {
            // With useIntegerStorage the result is an Integer whenever it fits an int, else a
            // Long: -2147483648 stays an Integer, while 2147483648 becomes a Long.
            if (!useIntegerStorage
                || v < Integer.MIN_VALUE) {
                return v;

            } else {
                return (int) v;
            }

        } else {
            if (!useIntegerStorage
                || -v > Integer.MAX_VALUE) {
                return -v;

            } else {
                return (int) -v;
            }
        }
    }

    @Override
    public final void readUnquoted(boolean[] stops) {
        final int pos0 = pos;

        readUntil(stops);
        trimToken(pos0, pos);
    }

    @Override
    public final void readString() throws ParseException2 {
        // Here a single quote does not open a string: it is an error, or the start of unquoted
        // text when that is allowed.
        if (!acceptSingleQuote && current == '\'') {
            if (!acceptUnquoted) {
                throw new ParseException2(pos, 0, Character.valueOf(current));
            }
            readUnquoted(unquotedStops);
            return;
        }

        final char quote = current;
        final int p0 = pos + 1;
        // the source text is held by the string lexer
        final StringJsonLexer lexer = (StringJsonLexer) this;
        // The fast path jumps to the next matching quote. If the slice holds a backslash, the
        // quote found may itself be escaped, as in "a\"b", so the escape-aware loop below rescans
        // instead.
        final int p = lexer.input.indexOf(quote, p0);
        if (p == -1) {
            throw new ParseException2(inputLength, 3, null);
        }
        token = lexer.input.substring(p0, p);

        if (token.indexOf('\\') == -1) {
            if (!ignoreControlChars) {
                final int charCount = token.length();
                for (int i = 0; i < charCount; ++i) {
                    final char ch = token.charAt(i);
                    if (ch < 0) {
                        continue;
                    }
                    if (ch <= 31) {
                        throw new ParseException2(pos + i, 0,
                                                  Character.valueOf(ch));
                    }
                    if (ch == 127 && reject127) {
                        throw new ParseException2(pos + i, 0,
                                                  Character.valueOf(ch));
                    }
                }
            }

            // pos moves to the closing quote and advance steps past it, leaving current on the
            // character after the string.
            pos = p;
            advance();
            return;
        }

        buffer.index = -1;

        // current is still the opening quote, since the fast path did not move pos. Only that same
        // quote character closes the string; the other kind is kept as text.
        final char quoteOut = current;
        while (true) {
            advance();
            final char nextChar = current;

            boolean endString;
            if (nextChar == '\"' || nextChar == '\'') {
                endString = quoteOut == nextChar;
            } else {
                endString = false;
            }

            if (endString) {
                advance();
                token = buffer.toString();
                return;
            }

            if (nextChar == '\\') {
                advance();

                final char nextChar2 = current;
                switch (nextChar2) {
                case 'u':
                    buffer.append(readHexChar(4));
                    break;

                case 'b':
                    buffer.append('\b');
                    break;
                case 'f':
                    buffer.append('\f');
                    break;
                case 'n':
                    buffer.append('\n');
                    break;
                case 'r':
                    buffer.append('\r');
                    break;
                case 'x':
                    buffer.append(readHexChar(2));
                    break;
                case '/':
                    buffer.append('/');
                    break;
                case '\"':
                    buffer.append('\"');
                    break;
                case '\'':
                    buffer.append('\'');
                    break;
                case '\\':
                    buffer.append('\\');
                    break;
                case 't':
                    buffer.append('\t');
                    break;

                default:
                    // unknown escapes are dropped
                    break;
                }

                continue;

            } else if (nextChar == 127) {
                // With ignoreControlChars a DEL (127) is left out of the value; otherwise
                // reject127 decides between an error and keeping it.
                if (ignoreControlChars) {
                    continue;
                }
                if (reject127) {
                    throw new ParseException2(pos, 0, Character.valueOf(current));
                }
            }

            // Characters 0x00 to 0x1F other than 26 raise code 0, or are left out of the value
            // with ignoreControlChars. 26 is the end marker that advance sets past the input, so
            // it means the string was never closed.
            switch (nextChar) {
            case 0x00:
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09:
            case 0x0a:
            case 0x0b:
            case 0x0c:
            case 0x0d:
            case 0x0e:
            case 0x0f:
                if (!ignoreControlChars) {
                    throw new ParseException2(pos, 0, Character.valueOf(current));
                }
                continue;

            case 0x10:
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x18:
            case 0x19:
                if (!ignoreControlChars) {
                    throw new ParseException2(pos, 0, Character.valueOf(current));
                }
                continue;

            case 26:
                throw new ParseException2(pos - 1, 3, null);
            case 0x1B:
            case 0x1C:
            case 0x1D:
            case 0x1E:
            case 0x1F:
                if (!ignoreControlChars) {
                    throw new ParseException2(pos, 0, Character.valueOf(current));
                }
                continue;

            default:
                break;
            }

            buffer.append(nextChar);
        }
    }

    public JsonLexer(int options) {
        super(options);
    }

    public abstract void trimToken(int start, int end);

}
