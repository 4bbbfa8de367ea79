import app.codec.StringCharCursor;
import app.codec.Utf8Form;

/**
 * Prints, for each code point of its argument, the UTF-8 form that holds it and its index there.
 */
public final class CodecExample {
    private static final int NO_UNIT = -1;
    private static final int SUPPLEMENTARY_START = 0x10000;
    private static final int LOW_SURROGATE_BITS = 10;

    public static void main(final String[] args) {
        if (args.length == 0) {
            System.err.println("usage: java -cp target/classes example/CodecExample.java TEXT");
            System.exit(1);
        }
        final StringCharCursor cursor = new StringCharCursor(args[0]);
        int unit = next(cursor);
        while (unit != NO_UNIT) {
            int codePoint = unit;
            unit = next(cursor);
            if (codePoint >= StringCharCursor.HIGH_SURROGATE_START
                    && codePoint < StringCharCursor.HIGH_SURROGATE_END
                    && unit >= StringCharCursor.LOW_SURROGATE_START
                    && unit < StringCharCursor.LOW_SURROGATE_END) {
                // The high unit carries the upper ten bits and the low unit the lower ten bits of
                // the code point less 0x10000.
                codePoint = SUPPLEMENTARY_START
                        + ((codePoint - StringCharCursor.HIGH_SURROGATE_START) << LOW_SURROGATE_BITS)
                        + (unit - StringCharCursor.LOW_SURROGATE_START);
                unit = next(cursor);
            }
            final Utf8Form form = Utf8Form.forCodePoint(codePoint);
            final int index = form.contractCodePoint(codePoint);
            System.out.printf("U+%04X %s %d of %d -> U+%04X%n", codePoint, form.getClass().getSimpleName(),
                    index, form.getMaxCodePoint(), form.expandCodePoint(index));
        }
    }

    private static int next(final StringCharCursor cursor) {
        return cursor.hasNext() ? cursor.nextChar() : NO_UNIT;
    }
}
