package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks that the cursor returns a string's UTF-16 code units in order and stops at its end.
 */
public class StringCharCursorTest {
    @Test
    public void walksEveryCodeUnitThenStops() {
        final StringCharCursor cursor = new StringCharCursor("a\u00e9\ud83d\ude00");
        for (final int unit : new int[] {'a', 0xE9, 0xD83D, 0xDE00}) {
            assertTrue(cursor.hasNext());
            assertEquals(unit, cursor.nextChar());
        }
        assertFalse(cursor.hasNext());
        assertThrows(StringIndexOutOfBoundsException.class, cursor::nextChar);
    }
}
