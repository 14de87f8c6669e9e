package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A crypt member's summary, which the crypt handlers put in place of the cached member with the
 * same user id, reads back through the message factory whole in both layouts of the grunt codec,
 * on its own and inside a crypt update.
 */
public class CryptMemberSummaryTest {

    private static CryptMemberSummary member() {
        final CryptMemberSummary member = new CryptMemberSummary();
        member.user.userId = 4242L;
        member.user.name = "Alpha";
        member.whiteSkulls = 1;
        member.goldSkulls = 2;
        member.enemyPowerDefeated = 3;
        member.heroesLeft = 4;
        member.totalHeroes = 5;
        member.score = 6;
        member.powerLeft = 7;
        member.attacksDone = 8;
        member.fortressPointsGoal = 9;
        member.raidsUsed = 10;
        return member;
    }

    private static Message readBack(final Message sent, final ProtocolVersion version) throws IOException {
        sent.setVersion(version);
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.write(out);
        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        final Message read = MessageFactory.getInstance().readMessage(in);
        assertEquals(version.toString(), 0, in.available());
        return read;
    }

    private static void assertWhole(final String where, final CryptMemberSummary read) {
        assertEquals(where, 4242L, read.user.userId);
        assertEquals(where, "Alpha", read.user.name);
        assertEquals(where, "1 2 3 4 5 6 7 8 9 10",
                read.whiteSkulls + " " + read.goldSkulls + " " + read.enemyPowerDefeated + " " + read.heroesLeft + " "
                        + read.totalHeroes + " " + read.score + " " + read.powerLeft + " " + read.attacksDone + " "
                        + read.fortressPointsGoal + " " + read.raidsUsed);
    }

    @Test
    public void aMemberSummaryReadsBackWholeAloneAndInsideACryptUpdate() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            assertWhole(version + " alone", (CryptMemberSummary) readBack(member(), version));

            final CryptUpdate update = new CryptUpdate();
            update.scoreDelta = 15;
            update.member = member();
            final CryptUpdate read = (CryptUpdate) readBack(update, version);
            assertEquals(version.toString(), 15, read.scoreDelta);
            assertWhole(version + " in update", read.member);
        }
    }
}
