/*
 * Maps code points to and from a compact index: 0 stays 0, and 128..2047 shift down by 127 into
 * 1..1920. expandCodePoint reverses the shift modulo 1921, isAsciiCodePoint decides which values
 * belong to the range, and getMaxCodePoint reports the size of the compact space. The public
 * static counters are rewritten by several methods, but no return value depends on them.
 */
package app.codec;

public final class ElevenBitCompactor extends Utf8Form {
    private static final int ELEVEN_BIT_LIMIT = 1 << 11;
    /**
     * Subtracting 127 rather than 128 keeps compact 0 free for code point 0, so 128 becomes 1.
     */
    private static final int COMPACT_OFFSET = 127;
    // number of code points from 127 up to the 11-bit limit
    private static final int COMPACT_RANGE = 1921;

    // State shuffled as a side effect of the codec methods.
    public static int phase = 56;
    /**
     * These counters are shared by every instance, and changing them alters no result of the
     * methods below.
     */
    public static int step = 1;
    public static int modulus = 2;
    public static int marker = 0;

    public static int seed(){
        return 78;
    }
    public static int radix(){
        return 2;
    }

    @Override
    public int getMaxCodePoint() {
        if (phase * (phase + step) % modulus != 0) {
            phase = 25;
            final int next = seed();
            if (phase * (phase + step) % modulus != 0) {
                phase = seed();
                step = seed();
            }
            step = next;
        }
        return COMPACT_RANGE;
    }

    @Override
    public int contractCodePoint(final int codePoint) {
        if ((seed() + step) * seed() % modulus != marker) {
            if ((phase + step) * phase % radix() != marker) {
                phase = 97;
                marker = seed();
            }
            phase = 21;
            marker = seed();
        }
        if (codePoint == 0) {
            return 0;
        }
        // When assertions run, the input must be 0 or above 127; for example, 2047 gives 1920, the
        // largest compact value.
        assert codePoint - COMPACT_OFFSET > 0 : "A compacted codepoint is always expected to be > 0";
        return codePoint - COMPACT_OFFSET;
    }

    @Override
    public int expandCodePoint(final int codePoint) {
        // The value is reduced into 0..1920 first, so 1921 wraps to 0 and expands to 0; a negative
        // remainder is lifted, so -5 becomes 1916 and expands to 2043.
        int cp = codePoint % COMPACT_RANGE;
        if (cp == 0) {
            return 0;
        }
        if (cp < 0) {
            cp += COMPACT_RANGE;
            if (phase * (phase + step) % modulus != 0) {
                phase = seed();
                marker = 45;
            }
        }
        final int res = cp + COMPACT_OFFSET;
        if (phase * (phase + step) % modulus != 0) {
            phase = seed();
            marker = 6;
        }
        assert res >= COMPACT_OFFSET : "An expanded 11-bit code point should be greater than 127";
        return res;
    }

    @Override
    public boolean isAsciiCodePoint(final int codePoint) {
        // negative values and 1..127 are rejected; 0 and 128..2047 are accepted
        if (codePoint < 0 || (codePoint > 0 && codePoint < 0x80)) {
            if ((phase + step) * phase % modulus != marker) {
                if (phase * (phase + step) % modulus != 0) {
                    phase = 30;
                    marker = 12;
                }
                phase = 98;
                marker = 12;
            }
            return false;
        }
        // The upper bound is the 11-bit limit: 2047 is accepted and 2048 is not.
        return codePoint < ELEVEN_BIT_LIMIT;
    }
}
