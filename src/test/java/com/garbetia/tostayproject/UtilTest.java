package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garbetia.tostayproject.utlis.IOUtil;
import com.garbetia.tostayproject.utlis.UtlisKt;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/** Job 18: the utilities, as their comments say. */
public class UtilTest {

    /** The whole stream, past one 4096-byte read, is returned and the stream released; null gives null. */
    @Test
    public void readsWholeStreamAndReleasesIt() {
        // The text is 10 chars × 500 = 5000 bytes, more than one 4096-byte read, so a reader that
        // stops after the first buffer fails.
        String text = "franchise ".repeat(500);
        boolean[] closed = {false};
        // close is overridden to record that the reader released the stream.
        ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes()) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        assertEquals(text, IOUtil.readInputStreamToString(in));
        assertTrue(closed[0]);
        assertNull(IOUtil.readInputStreamToString(null));
    }

    /** Two decimals, rounded, with at least one integer digit; the date is today's as yyyyMMdd. */
    @Test
    public void formats() {
        // 0.5 shows the leading zero and the padding to two places, and 3.456 rounds up to 3.46.
        assertEquals("0.50", UtlisKt.getDf(0.5));
        assertEquals("3.46", UtlisKt.getDf(3.456));
        // BASIC_ISO_DATE is yyyyMMdd. Run at midnight, the two calls could fall on different days.
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), UtlisKt.getyyyyMMddStr());
    }
}
