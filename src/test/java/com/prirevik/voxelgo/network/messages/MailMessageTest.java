package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A mail item: its subject and its extra, a nested record with its parameters and, after them, its
 * attachments, come back whole in both layouts of the grunt codec.
 */
public class MailMessageTest {

    @Test
    public void subjectAndExtraReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final MailMessage sent = new MailMessage();
            sent.subject = "Rewards";
            sent.extra.data.put(MailParam.PLAYER_NAME, "Alpha");
            final RewardDrop drop = new RewardDrop();
            drop.resourceType = ResourceType.GOLD;
            drop.quantity = 250;
            sent.extra.attachments.add(drop);
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("MailMessage1", BinaryCodec.readString(in));

            final MailMessage read = new MailMessage(in);
            assertEquals("Rewards", read.subject);
            assertEquals("Alpha", read.extra.data.get(MailParam.PLAYER_NAME));
            assertEquals(1, read.extra.attachments.size());
            assertEquals(ResourceType.GOLD, read.extra.attachments.get(0).resourceType);
            assertEquals(250, read.extra.attachments.get(0).quantity);
        }
    }
}
