/*
 * Checks StreamTool.readInputStream in two cases. HTML whose meta tag names UTF-8 or gb2312 is
 * encoded in that charset and must come back as the same text. A stream whose read throws
 * IOException must yield the string "fail" rather than an exception.
 */
package com.bellatia.antivirus.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StreamToolTest {

    private static String read(String text, Charset charset) {
        return StreamTool.readInputStream(new ByteArrayInputStream(text.getBytes(charset)));
    }

    @Test
    public void textIsReadInTheCharsetItNames() {
        String utf8 = "<meta charset=\"utf-8\"> 病毒扫描";
        assertEquals(utf8, read(utf8, StandardCharsets.UTF_8));
        String gb2312 = "<meta charset=\"gb2312\"> 病毒扫描";
        assertEquals(gb2312, read(gb2312, Charset.forName("gb2312")));
    }

    @Test
    public void aFailingStreamGivesFail() {
        // Only read() is overridden, and InputStream's other read methods go through it, so every
        // read ends in the IOException.
        assertEquals("fail", StreamTool.readInputStream(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        }));
    }
}
