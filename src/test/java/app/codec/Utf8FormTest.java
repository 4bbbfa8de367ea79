/*
 * Tests how Utf8Form sorts code points into its four forms, and how each form maps its code points
 * to dense indexes and back. forCodePoint is checked at every range edge. assertHolds checks
 * membership and the contract-then-expand round trip for points inside a form, and that the points
 * just outside are rejected. The expand test shows that indexes wrap around each form's size.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks that each code point finds its UTF-8 form and that each form maps its range densely.
 */
public class Utf8FormTest {
    private static final Utf8Form[] FORMS = {
        Utf8Form.ONE_BYTE, Utf8Form.TWO_BYTE, Utf8Form.THREE_BYTE, Utf8Form.FOUR_BYTE
    };

    @Test
    public void forCodePointPicksTheFormAtEachBoundary() {
        // Zero goes to TWO_BYTE rather than ONE_BYTE, so ONE_BYTE starts at 1.
        assertSame(Utf8Form.TWO_BYTE, Utf8Form.forCodePoint(0));
        assertSame(Utf8Form.ONE_BYTE, Utf8Form.forCodePoint(1));
        assertSame(Utf8Form.ONE_BYTE, Utf8Form.forCodePoint(0x7F));
        assertSame(Utf8Form.TWO_BYTE, Utf8Form.forCodePoint(0x80));
        assertSame(Utf8Form.TWO_BYTE, Utf8Form.forCodePoint(0x7FF));
        assertSame(Utf8Form.THREE_BYTE, Utf8Form.forCodePoint(0x800));
        assertSame(Utf8Form.THREE_BYTE, Utf8Form.forCodePoint(0xFFFF));
        assertSame(Utf8Form.FOUR_BYTE, Utf8Form.forCodePoint(0x10000));
        assertSame(Utf8Form.FOUR_BYTE, Utf8Form.forCodePoint(0x10FFFF));
    }

    @Test
    public void eachFormHoldsItsRangeAndGivesItBack() {
        assertHolds(Utf8Form.ONE_BYTE, new int[] {1, 0x7F}, new int[] {0, 0x80});
        // TWO_BYTE holds 0 as well as 0x80 to 0x7FF, so 1 and 0x7F, which sit between those two
        // pieces, are listed as outside it.
        assertHolds(Utf8Form.TWO_BYTE, new int[] {0, 0x80, 0x7FF}, new int[] {-1, 1, 0x7F, 0x800});
        assertHolds(Utf8Form.THREE_BYTE, new int[] {0x800, 0xFFFF}, new int[] {0x7FF, 0x10000});
        assertHolds(Utf8Form.FOUR_BYTE, new int[] {0x10000, 0x10FFFF}, new int[] {0xFFFF, 0x110000});
    }

    @Test
    public void expandWrapsAnyIntBackIntoTheForm() {
        for (final Utf8Form form : FORMS) {
            final int max = form.getMaxCodePoint();
            // Expansion wraps by the form's size: index max lands where 0 does, and -1 lands where
            // max - 1 does.
            assertEquals(form.expandCodePoint(0), form.expandCodePoint(max));
            assertEquals(form.expandCodePoint(max - 1), form.expandCodePoint(-1));
            // Extreme and far-out ints must still expand to a code point that the form holds.
            for (final int any : new int[] {Integer.MIN_VALUE, -max - 1, 3 * max + 5, Integer.MAX_VALUE}) {
                assertTrue(form.isAsciiCodePoint(form.expandCodePoint(any)));
            }
        }
    }

    @Test
    public void contractingACodePointOutsideTheFormFailsItsAssertion() {
        // A code point owned by another form makes contracting fail with AssertionError rather
        // than return an index.
        assertThrows(AssertionError.class, () -> Utf8Form.TWO_BYTE.contractCodePoint(0x7F));
        assertThrows(AssertionError.class, () -> Utf8Form.FOUR_BYTE.contractCodePoint(0xFFFF));
    }

    private static void assertHolds(final Utf8Form form, final int[] held, final int[] neighbours) {
        for (final int codePoint : held) {
            assertTrue(form.isAsciiCodePoint(codePoint));
            final int index = form.contractCodePoint(codePoint);
            // Contracted indexes are dense, from 0 up to but not including getMaxCodePoint().
            assertTrue(index >= 0 && index < form.getMaxCodePoint());
            assertEquals(codePoint, form.expandCodePoint(index));
        }
        for (final int codePoint : neighbours) {
            assertFalse(form.isAsciiCodePoint(codePoint));
        }
    }
}
