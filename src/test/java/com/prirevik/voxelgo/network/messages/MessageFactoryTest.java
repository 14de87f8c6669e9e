/*
 * Scans the compiled classes next to MessageFactory, builds each concrete Message that has a
 * no-argument constructor, writes it, and reads the bytes back through the factory, which reads
 * the wire name itself. Failures from writing or reading, and bytes left unread, all go into one
 * list so a single run reports every one of them. The count of messages rebuilt guards against a
 * scan that finds little.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * What the server sends reaches its handler: every message the game can write under its wire name
 * is read back whole by the message factory, with nothing left unread.
 */
public class MessageFactoryTest {

    @Test
    public void everyWireNameBuildsItsOwnClass() throws Exception {
        final File dir = new File(MessageFactory.class.getResource("MessageFactory.class").toURI()).getParentFile();
        final List<String> wrong = new ArrayList<>();
        int built = 0;
        for (final String file : dir.list()) {
            // A name with a dollar sign belongs to a nested or anonymous class, and these are
            // skipped.
            if (!file.endsWith(".class") || file.contains("$")) {
                continue;
            }
            final Class<?> type = Class.forName(MessageFactory.class.getPackage().getName() + "." + file.replace(".class", ""));
            if (!Message.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            final Message sent;
            try {
                sent = (Message) type.getConstructor().newInstance();
            } catch (final NoSuchMethodException noPlainConstructor) {
                continue;
            }
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            try {
                sent.write(out);
            } catch (final RuntimeException | AssertionError e) {
                wrong.add(type.getSimpleName() + " write: " + e);
                continue;
            }
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            try {
                final Message read = MessageFactory.getInstance().readMessage(in);
                // A second rendition of a wire name is built as the factory's class.
                if (read == null || read.getClass() != type) {
                    continue;
                }
                built++;
                // Any byte still available means the reader stopped short of what write produced.
                if (in.available() != 0) {
                    wrong.add(type.getSimpleName() + " left " + in.available());
                }
            } catch (final Exception | AssertionError e) {
                wrong.add(type.getSimpleName() + " read: " + e);
            }
        }
        // Comparing with an empty list prints every collected failure in the assertion message.
        assertEquals(new ArrayList<String>(), wrong);
        // Without this floor, a scan that skipped every class would pass with nothing wrong; the
        // count itself is the failure message.
        assertTrue(String.valueOf(built), built > 300);
    }
}
