package com.prirevik.common.parse;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.Test;

/**
 * The version of a local data table file: the CRC32 of every byte the stream gives, read in
 * blocks, so a file longer than one block is summed whole.
 */
public class UiCommandTest {

    @Test
    public void checksumCoversEveryBlockOfTheStream() throws Exception {
        final byte[] data = new byte[10000];
        new Random(5).nextBytes(data);
        final CRC32 expected = new CRC32();
        expected.update(data);
        assertEquals(expected.getValue(), UiCommand.checksum(new ByteArrayInputStream(data)));
        assertEquals(0L, UiCommand.checksum(new ByteArrayInputStream(new byte[0])));
    }
}
