/*
 * Builds an offset table in memory with ObjectOutputStream and loads it through
 * ModifyOffset.getInstance. It then checks that s2c shifts a point inside the table's range and
 * that c2s brings it back within 1e-5. Both calls must return a point outside the range as the
 * very same instance.
 */
package com.bellatia.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class ModifyOffsetTest {

    @Test
    public void offsetTableIsAddedAndRemovedInsideItsRange() throws Exception {
        // The first two grid rows (2 x 660 cells, more than one block of the object stream), each
        // cell shifting x by 0.002 and y by 0.001.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Each cell is two ints, x then y. The assertion 72.05 to 72.052 shows 200 becoming 0.002,
        // a scale of 1/100000.
        for (int cell = 0; cell < 2 * 660; cell++) {
            out.writeInt(200);
            out.writeInt(100);
        }
        out.close();
        // Closing the stream first flushes its buffered block data, so toByteArray holds every
        // cell.
        ModifyOffset offset = ModifyOffset.getInstance(new ByteArrayInputStream(bytes.toByteArray()));

        PointDouble shifted = offset.s2c(new PointDouble(72.05, 10.05));
        assertEquals(72.052, shifted.x, 1e-5);
        assertEquals(10.051, shifted.y, 1e-5);
        PointDouble back = offset.c2s(shifted);
        assertEquals(72.05, back.x, 1e-5);
        assertEquals(10.05, back.y, 1e-5);

        PointDouble outside = new PointDouble(2.35, 48.85);
        // assertSame, not assertEquals: a point outside the covered rows comes back as the object
        // passed in.
        assertSame(outside, offset.s2c(outside));
        assertSame(outside, offset.c2s(outside));
    }
}
