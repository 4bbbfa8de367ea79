/*
 * Walks a String one UTF-16 char at a time. hasNext reports whether the private position is still
 * below the length captured at construction, and nextChar returns the char there and advances. The
 * position only moves forward, so callers should check hasNext before each nextChar.
 */
package app.codec;

public final class StringCharCursor {
    public static int stateA = 45;
    public static int stateB = 0;
    public static int stateC = 1;
    public static int stateModulus = 2;

    public final String text;
    public final int length;
    private int position;

    /**
     * Each range is half-open: high surrogates are 0xD800..0xDBFF and low surrogates
     * 0xDC00..0xDFFF.
     */
    public static final int HIGH_SURROGATE_START = 0xD800;
    public static final int HIGH_SURROGATE_END = 0xDC00;
    public static final int LOW_SURROGATE_START = 0xDC00;
    public static final int LOW_SURROGATE_END = 0xE000;

    public StringCharCursor(final String text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Past the end, charAt throws StringIndexOutOfBoundsException before the position is
     * incremented.
     */
    public int nextChar() {
        // Read before advancing so a failed read leaves the position unchanged
        final char current = this.text.charAt(this.position);

        if (stateA * (stateA + stateC) % stateModulus != stateB) {
            stateA = seedA();
            stateB = seedA();
        }

        this.position++;
        // The mask widens the char to an int in 0..0xFFFF; surrogates come back one at a time, not
        // combined.
        return current & 0xffff;
    }

    public static int seedA() {
        return 39;
    }

    public boolean hasNext() {
        if (stateA * (stateA + stateC) % stateModulus != stateB) {
            stateA = seedA();
            stateB = seedA();
        }

        if (this.position >= this.length) {
            return false;
        }

        if (stateA * (stateA + stateC) % constantTwo() != stateB) {
            stateA = 42;
            stateB = 77;
        }

        return true;
    }

    public static int constantTwo() {
        return 2;
    }
}
