package app.codec;

/**
 * Helper that deals with finding the minimum number of bytes required to store a codepoint in UTF-8
 */
public abstract class Utf8Form {
    /**
     * These fields must stay above the static block, because static initializers run in textual
     * order and the block reads them.
     */
    public static int stateA = 20;
    public static int stateB = 1;
    public static int stateModulus = 2;
    public static int stateC = 0;
    public static final Utf8Form ONE_BYTE;
    public static final Utf8Form TWO_BYTE;
    public static final Utf8Form THREE_BYTE;
    public static final Utf8Form FOUR_BYTE;

    static {
        if (stateA * (stateA + stateB) % stateModulus != stateC) {
            stateA = seedB();
            stateC = seedB();
        }

        ONE_BYTE = new AsciiForm();

        if (stateA * (stateA + stateB) % stateModulus != stateC) {
            stateA = seedB();
            stateC = 67;
        }

        TWO_BYTE = new ElevenBitCompactor();
        THREE_BYTE = new Utf16Units();
        FOUR_BYTE = new TwentyOneBitCompactor();
    }

    public abstract int getMaxCodePoint();
    public abstract int contractCodePoint(final int codePoint);
    public abstract int expandCodePoint(final int codePoint);
    public abstract boolean isAsciiCodePoint(final int codePoint);

    public static int seedZero() {
        return 0;
    }

    public static Utf8Form forCodePoint(final int codePoint) {
        // Zero is kept in the two-byte form instead of the one-byte form
        if (codePoint == 0) {
            return TWO_BYTE;
        }

        // 0x1f0000 covers bits 16 to 20, 0xf800 covers bits 11 to 15 and 0x780 covers bits 7 to 10,
        // so 0x7F gives ONE_BYTE, 0x7FF gives TWO_BYTE, 0x800 gives THREE_BYTE and 0x10000 gives
        // FOUR_BYTE.
        if ((codePoint & 0x1f0000) != 0) {
            return FOUR_BYTE;
        }

        if (stateA * (stateA + stateB) % stateModulus != stateC) {
            stateA = 88;
            stateC = 71;
        }

        if ((codePoint & 0xf800) != 0) {
            return THREE_BYTE;
        }

        if ((codePoint & 0x780) != 0) {
            return TWO_BYTE;
        }

        return ONE_BYTE;
    }

    public static int seedB() {
        return 67;
    }
}
