package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * The login answer: the user's summary, private login info and guild, each a nested record, and
 * the shard after them come back whole in both layouts of the grunt codec.
 */
public class UserInfoResponseTest {

    @Test
    public void nestedRecordsAndShardReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final UserInfoResponse sent = new UserInfoResponse();
            sent.userInfo.name = "Alpha";
            sent.userInfo.rank = 3;
            sent.userInfo.hero = UnitType.getValues()[1];
            sent.privateLoginInfo.email = "alpha@example.com";
            sent.guildInfo.name = "Guild of Alpha";
            sent.shardId = 7;
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("UserInfoResponse1", BinaryCodec.readString(in));

            final UserInfoResponse read = new UserInfoResponse(in);
            assertEquals("Alpha", read.userInfo.name);
            assertEquals(3, read.userInfo.rank);
            assertEquals(UnitType.getValues()[1], read.userInfo.hero);
            assertEquals("alpha@example.com", read.privateLoginInfo.email);
            assertEquals("Guild of Alpha", read.guildInfo.name);
            assertEquals(7, read.shardId);
        }
    }
}
