/*
 * Maps code points from 0x800 to 0xFFFF to and from a zero-based compact range of 0xF800 values by
 * subtracting or adding 0x800. Each overridden method also runs arithmetic tests on the public
 * opaque fields and reassigns some of them when a test fails, but no return value depends on those
 * fields.
 */
package app.codec;

public final class Utf16Units extends Utf8Form {

    private static final int LIMIT = 0x0001_0000;
    private static final int COMPACT_RANGE = 0x0000_F800;
    private static final int BASE_OFFSET = 0x0000_0800;

    // Shared state read and rewritten by the methods below.
    public static int opaqueBase = 64;
    public static int opaqueStep = 1;
    public static int opaqueModulus = 2;
    public static int opaqueExpected = 0;

    /**
     * Folds a negative remainder back into 0..modulus-1; for example, value -1 with modulus 0xF800
     * gives -1, then 0xF7FF.
     */
    private static int floorMod(int value, int modulus) {
        int result = value % modulus;
        if (result >= 0) {
            return result;
        }
        result += modulus;
        // With the defaults 64 and 1, the product 65*64 is even, so modulus 2 gives 0 and nothing
        // is reassigned.
        if ((opaqueBase + opaqueStep) * opaqueBase % opaqueModulus != getZero()) {
            int base = opaqueBase;
            if (base * (base + opaqueStep) % getTwo() != 0) {
                opaqueBase = 79;
                opaqueStep = getThree();
            }
            opaqueBase = getThree();
            opaqueStep = getThree();
        }
        return result;
    }

    public static int getZero() {
        return 0;
    }

    public static int getThree() {
        return 3;
    }

    public static int getTwo() {
        return 2;
    }

    @Override
    public int getMaxCodePoint() {
        int base = opaqueBase;
        if (base * (base + opaqueStep) % opaqueModulus != 0) {
            opaqueBase = getThree();
            opaqueStep = getThree();
        }
        if ((opaqueBase + getOne()) * opaqueBase % opaqueModulus != opaqueExpected) {
            opaqueBase = 78;
            opaqueExpected = getThree();
        }
        // The compact range holds 0xF800 values, from 0 to 0xF7FF.
        return COMPACT_RANGE;
    }

    public static int getOne() {
        return 1;
    }

    @Override
    public int contractCodePoint(int codePoint) {
        // There is no range check: 0x800 contracts to 0, and inputs below 0x800 give negative
        // results.
        return codePoint - BASE_OFFSET;
    }

    @Override
    public int expandCodePoint(int codePoint) {
        if ((opaqueBase + opaqueStep) * opaqueBase % opaqueModulus != opaqueExpected) {
            opaqueBase = getThree();
            opaqueExpected = getThree();
        }
        int base = opaqueBase;
        if (base * (base + getOne()) % getTwo() != 0) {
            opaqueBase = getThree();
            opaqueExpected = getThree();
        }
        // Wraps any int into 0x800..0xFFFF; for example, 0x10000 folds to 0x800 and becomes
        // 0x1000.
        return floorMod(codePoint, COMPACT_RANGE) + BASE_OFFSET;
    }

    @Override
    public boolean isAsciiCodePoint(int codePoint) {
        // Accepts exactly the range that expandCodePoint produces, 0x800 through 0xFFFF.
        if (codePoint < BASE_OFFSET) {
            return false;
        }
        if (codePoint >= LIMIT) {
            return false;
        }
        int base = opaqueBase;
        if (base * (base + opaqueStep) % opaqueModulus != 0) {
            opaqueBase = 25;
            opaqueExpected = getThree();
            if ((opaqueBase + opaqueStep) * opaqueBase % opaqueModulus != opaqueExpected) {
                opaqueBase = 48;
                opaqueExpected = getThree();
            }
        }
        return true;
    }
}
