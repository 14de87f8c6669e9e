package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * The resync answer, the player's whole state after a reconnect: its nested records (user, mail,
 * the faction events keyed by id) and its version come back whole in both layouts of the grunt codec.
 */
public class ResyncDataTest {

    @Test
    public void stateReadsBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final ResyncData sent = new ResyncData();
            sent.userInfo.diamonds = 321;
            sent.resyncVersion = 4;
            final MailMessage mail = new MailMessage();
            mail.subject = "welcome back";
            sent.mailMessages.add(mail);
            sent.allFactionEvents.factionEvents.put(11L, new FactionEventData());
            sent.setVersion(version);

            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("ResyncData1", BinaryCodec.readString(in));
            final ResyncData read = new ResyncData(in);
            assertEquals(321, read.userInfo.diamonds);
            assertEquals(4, read.resyncVersion);
            assertEquals(1, read.mailMessages.size());
            assertEquals("welcome back", read.mailMessages.get(0).subject);
            assertEquals(java.util.Collections.singleton(11L), read.allFactionEvents.factionEvents.keySet());
        }
    }
}
