package com.prirevik.voxelgo.go_ui.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prirevik.voxelgo.network.messages.LineupType;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The war team chooser finds a lineup's slot by a key made anew from the lineup's team id and
 * type: the same two find the slot, another type or another id (also one that differs only in its
 * high bits) does not.
 */
public class WarTeamKeyTest {

    @Test
    public void aKeyMadeAnewFromTheSameTeamAndTypeFindsTheSlot() {
        final Map<WarTeamKey, String> slots = new HashMap<WarTeamKey, String>();
        slots.put(new WarTeamKey(42L, LineupType.CASTLE_WAR_DEFENSE_1), "top");
        slots.put(new WarTeamKey((1L << 40) | 42L, LineupType.CASTLE_WAR_DEFENSE_1), "bottom");

        assertEquals("top", slots.get(new WarTeamKey(42L, LineupType.CASTLE_WAR_DEFENSE_1)));
        assertEquals("bottom", slots.get(new WarTeamKey((1L << 40) | 42L, LineupType.CASTLE_WAR_DEFENSE_1)));
        assertNull(slots.get(new WarTeamKey(42L, LineupType.CASTLE_WAR_DEFENSE_2)));
        assertNull(slots.get(new WarTeamKey(43L, LineupType.CASTLE_WAR_DEFENSE_1)));
        assertEquals(2, slots.size());
    }
}
