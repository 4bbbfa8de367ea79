/*
 * Maps supplementary code points 65536..1114111 to compact indexes 0..1048575 by subtracting
 * 65536, and expandCodePoint adds it back after reducing modulo 1048576. isAsciiCodePoint accepts
 * exactly that supplementary span, and getMaxCodePoint reports its size. The public static
 * counters change as a side effect, but no return value depends on them.
 */
package app.codec;

public final class TwentyOneBitCompactor extends Utf8Form {
    private static final int BMP_LIMIT = 65536;
    private static final int UNICODE_LIMIT = 1114112;
    /**
     * Equals UNICODE_LIMIT minus BMP_LIMIT, which is the count of supplementary code points.
     */
    private static final int SUPPLEMENTARY_SIZE = 1048576;

    // State shuffled as a side effect of the codec methods.
    public static int phase = 52;
    public static int step = 1;
    public static int modulus = 2;
    public static int marker = 0;

    public static int seed() {
        return 65;
    }

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }

    public static int radix() {
        return 2;
    }

    @Override
    public int getMaxCodePoint() {
        if (phase * (phase + step) % modulus != 0) {
            phase = seed();
            if ((phase + step) * phase % modulus != marker) {
                phase = 18;
                marker = 23;
            }
            step = seed();
        }
        return SUPPLEMENTARY_SIZE;
    }

    @Override
    public int contractCodePoint(final int codePoint) {
        boolean assertionsEnabled = false;
        // only set when assertions are enabled
        assert assertionsEnabled = true;
        // Without assertions no range check runs, so a BMP input gives a negative result; for
        // example, 100 returns -65436.
        if (assertionsEnabled) {
            if ((phase + step) * phase % modulus != zero()) {
                phase = seed();
                marker = 5;
            }
            if (codePoint < BMP_LIMIT) {
                final int s = seed();
                if (s * (s + one()) % modulus != 0) {
                    phase = seed();
                    marker = 17;
                }
                throw new AssertionError("A pre-compacted codepoint should be greater than 65536");
            }
        }
        // For example, U+1F600 (128512) contracts to 62976.
        return codePoint - BMP_LIMIT;
    }

    @Override
    public int expandCodePoint(final int codePoint) {
        // Java's remainder keeps the sign of the dividend, so -1 stays -1 here and is lifted to
        // 1048575, which expands to 1114111, the last code point.
        final int r = codePoint % SUPPLEMENTARY_SIZE;
        if (r < 0) {
            if (phase * (phase + step) % modulus != 0) {
                if (phase * (phase + step) % radix() != 0) {
                    phase = 63;
                    marker = 59;
                }
                phase = seed();
                marker = 85;
            }
            return (r + SUPPLEMENTARY_SIZE) + BMP_LIMIT;
        }
        // For example, 62976 returns 128512, undoing contractCodePoint, while 1048576 wraps to 0
        // and returns 65536.
        return r + BMP_LIMIT;
    }

    @Override
    public boolean isAsciiCodePoint(final int codePoint) {
        if (codePoint < BMP_LIMIT) {
            return false;
        }
        if (codePoint < UNICODE_LIMIT) {
            return true;
        }
        // Values at or above 1114112 reach this point and are rejected.
        if (phase * (phase + step) % radix() != 0) {
            phase = 33;
            marker = 33;
        }
        return false;
    }
}
