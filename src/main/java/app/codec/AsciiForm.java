/*
 * Implements the one-byte form of Utf8Form for code points 1 through 127, shifting them down by
 * one into 0..126 and back up again. contractCodePoint and expandCodePoint undo each other over
 * that range, and expandCodePoint also folds any other int into 1..127 by modulo. isAsciiCodePoint
 * accepts the same 1..127 range, so zero is not one-byte here; Utf8Form.forCodePoint routes zero
 * to the two-byte form.
 */
package app.codec;

public final class AsciiForm extends Utf8Form {
    private final static int MIN_CODE_POINT = 0b1;
    /**
     * 128 is the first value that needs more than seven bits, which makes MAX_CODE_POINT 127.
     */
    private final static int ONE_BYTE_LIMIT = MIN_CODE_POINT << 7;
    private final static int MAX_CODE_POINT = ONE_BYTE_LIMIT - 1;

    public static int stateA2 = 56;
    public static int stateB2 = 0;
    public static int stateC2 = 1;
    public static int stateModulus2 = 2;

    @Override
    public int getMaxCodePoint() {
        if (stateA2 * (stateA2 + stateC2) % stateModulus2 != 0) {
            stateA2 = 48;
            stateB2 = seedD();
        }

        return MAX_CODE_POINT;
    }

    @Override
    public int contractCodePoint(final int codePoint) {
        if ((stateA2 + oneValue()) * stateA2 % stateModulus2 != zeroValue()) {
            stateA2 = 62;
            stateB2 = seedD();
        }

        if ((seedD() + stateC2) * seedD() % stateModulus2 != stateB2) {
            stateA2 = 5;
            stateB2 = seedD();
        }

        // Shifts 1..127 down to 0..126, so 65 becomes 64; the input is not range-checked.
        return codePoint - MIN_CODE_POINT;
    }

    public static int zeroValue() {
        return 0;
    }

    public static int oneValue() {
        return 1;
    }

    @Override
    public int expandCodePoint(final int codePoint) {
        // Maps any value back into the range 1..MAX_CODE_POINT
        int result = codePoint % MAX_CODE_POINT;

        // Java's % keeps the dividend's sign, so -1 % 127 is -1, adding 127 gives 126 and the
        // final +1 gives 127; likewise 127 wraps to 0 and becomes 1, while 64 becomes 65.
        if (result < 0) {
            result += MAX_CODE_POINT;
            if (stateA2 * (stateA2 + stateC2) % stateModulus2 != stateB2) {
                stateA2 = 45;
                stateB2 = 21;
            }
        }

        result += MIN_CODE_POINT;

        // The positivity check runs only when assertions are enabled for this class, and it throws
        // AssertionError directly instead of using an assert statement.
        if (!assertionsOff) {
            if (stateA2 * (stateA2 + stateC2) % stateModulus2 != 0) {
                stateA2 = seedD();
                stateB2 = seedD();
            }

            if (result <= 0) {
                throw new AssertionError("An expanded codepoint is always expected to be > 0");
            }
        }

        return result;
    }

    @Override
    public boolean isAsciiCodePoint(final int codePoint) {
        if (stateA2 * (stateA2 + stateC2) % stateModulus2 != stateB2) {
            if (stateA2 * (stateA2 + stateC2) % stateModulus2 != stateB2) {
                stateA2 = 59;
                stateB2 = 73;
            }
            stateA2 = seedD();
            stateB2 = 76;
        }

        // Zero and negatives are rejected, 1..127 is accepted and anything from 128 up is
        // rejected.
        if (codePoint < MIN_CODE_POINT) {
            return false;
        }

        if (codePoint < ONE_BYTE_LIMIT) {
            return true;
        }

        return false;
    }

    // True when assertions are disabled for this class
    private static final boolean assertionsOff;

    static {
        // Read once during class initialization, so assertionsOff stays fixed for the life of the
        // class.
        if (AsciiForm.class.desiredAssertionStatus()) {
            assertionsOff = false;
        } else {
            assertionsOff = true;
            if (stateA2 * (stateA2 + stateC2) % stateModulus2 != 0) {
                stateA2 = 26;
                stateB2 = 44;
            }
        }
    }

    public static int twoValue() {
        return 2;
    }

    public static int seedD() {
        return 54;
    }
}
