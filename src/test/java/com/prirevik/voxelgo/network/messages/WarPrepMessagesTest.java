package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * The war preparation messages the guild's members exchange: a node's new lineup, a member moved
 * between nodes, a node marked, an attack's start with its defenders and node bonuses, and an
 * attack taken back come back whole in both layouts.
 */
public class WarPrepMessagesTest {

    private static MarkableInputStream sent(final Message message, final ProtocolVersion version, final String name)
            throws IOException {
        message.setVersion(version);
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        message.write(out);
        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        assertEquals(name, BinaryCodec.readString(in));
        return in;
    }

    private static WarLineupInfo info() {
        final WarLineupInfo info = new WarLineupInfo();
        info.memberId = 77L;
        info.lineupType = LineupType.CASTLE_WAR_DEFENSE_2;
        info.defeated = true;
        info.defeatedBy = "Raider";
        return info;
    }

    private static void assertInfo(final WarLineupInfo info) {
        assertEquals(77L, info.memberId);
        assertEquals(LineupType.CASTLE_WAR_DEFENSE_2, info.lineupType);
        assertTrue(info.defeated);
        assertEquals("Raider", info.defeatedBy);
    }

    @Test
    public void lineupChangeCarriesItsNodeAndNestedLineup() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final WarPrepLineupChanged message = new WarPrepLineupChanged();
            message.node = WarLineupSlot.MAGE_TOP;
            message.info = info();
            final WarPrepLineupChanged read =
                    new WarPrepLineupChanged(sent(message, version, "WarPrepLineupChanged1"));
            assertEquals(WarLineupSlot.MAGE_TOP, read.node);
            assertInfo(read.info);
        }
    }

    @Test
    public void assignmentChangeCarriesBothNodes() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final WarPrepAssignmentChanged message = new WarPrepAssignmentChanged();
            message.memberID = 9_000_000_001L;
            message.lineupType = LineupType.CASTLE_WAR_DEFENSE_3;
            message.oldNode = WarLineupSlot.TIER_1_TOP;
            message.newNode = WarLineupSlot.TIER_3_BOTTOM;
            final WarPrepAssignmentChanged read =
                    new WarPrepAssignmentChanged(sent(message, version, "WarPrepAssignmentChanged1"));
            assertEquals(9_000_000_001L, read.memberID);
            assertEquals(LineupType.CASTLE_WAR_DEFENSE_3, read.lineupType);
            assertEquals(WarLineupSlot.TIER_1_TOP, read.oldNode);
            assertEquals(WarLineupSlot.TIER_3_BOTTOM, read.newNode);
        }
    }

    @Test
    public void markedNodeCarriesItsWarGuildAndMark() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final UpdateMarkedWarNode message = new UpdateMarkedWarNode();
            message.warID = 5L;
            message.guildID = 6L;
            message.node = WarLineupSlot.KEEP;
            message.marked = true;
            final UpdateMarkedWarNode read = new UpdateMarkedWarNode(sent(message, version, "UpdateMarkedWarNode1"));
            assertEquals(5L, read.warID);
            assertEquals(6L, read.guildID);
            assertEquals(WarLineupSlot.KEEP, read.node);
            assertTrue(read.marked);
        }
    }

    @Test
    public void attackStartCarriesBothStagesBonusesAndCosmetics() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final StartWarAttackResponse message = new StartWarAttackResponse();
            message.warId = 3L;
            message.node = WarLineupSlot.TIER_1_BOTTOM;
            message.memberId = 4L;
            message.lineupType = LineupType.CASTLE_WAR_DEFENSE_1;
            final HeroData first = new HeroData();
            first.unitType = UnitType.TEST_DUMMY;
            first.stars = 5;
            message.stage1.add(first);
            final HeroData second = new HeroData();
            second.level = 60;
            message.stage2.add(second);
            message.nodeBonuses.put(WarBuffType.MITIGATION_FURY, 15);
            message.nodeBonuses.put(WarBuffType.SUPPRESSION_STAMINA, 7);
            message.completedCosmetics.add(12);
            message.completedCosmetics.add(40);
            message.isSpar = true;
            final StartWarAttackResponse read =
                    new StartWarAttackResponse(sent(message, version, "StartWarAttackResponse1"));
            assertEquals(3L, read.warId);
            assertEquals(WarLineupSlot.TIER_1_BOTTOM, read.node);
            assertEquals(4L, read.memberId);
            assertEquals(LineupType.CASTLE_WAR_DEFENSE_1, read.lineupType);
            assertEquals(1, read.stage1.size());
            assertEquals(UnitType.TEST_DUMMY, read.stage1.get(0).unitType);
            assertEquals(5, read.stage1.get(0).stars);
            assertEquals(1, read.stage2.size());
            assertEquals(60, read.stage2.get(0).level);
            assertEquals(message.nodeBonuses, read.nodeBonuses);
            assertEquals(List.of(12, 40), read.completedCosmetics);
            assertTrue(read.isSpar);
        }
    }

    @Test
    public void removedAttackCarriesTheDefenceAndTheNodesFate() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final RemoveInProgressWarAttack message = new RemoveInProgressWarAttack();
            message.warID = 11L;
            message.guildID = 12L;
            message.node = WarLineupSlot.TIER_2_BOTTOM;
            message.memberID = 13L;
            message.lineupType = LineupType.CASTLE_WAR_ATTACK;
            message.info = info();
            message.nodeDefeated = true;
            final RemoveInProgressWarAttack read =
                    new RemoveInProgressWarAttack(sent(message, version, "RemoveInProgressWarAttack1"));
            assertEquals(11L, read.warID);
            assertEquals(12L, read.guildID);
            assertEquals(WarLineupSlot.TIER_2_BOTTOM, read.node);
            assertEquals(13L, read.memberID);
            assertEquals(LineupType.CASTLE_WAR_ATTACK, read.lineupType);
            assertInfo(read.info);
            assertTrue(read.nodeDefeated);
        }
    }
}
