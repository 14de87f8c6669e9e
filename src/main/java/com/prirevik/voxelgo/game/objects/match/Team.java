package com.prirevik.voxelgo.game.objects.match;

import com.prirevik.voxelgo.network.messages.WarLineupSlot;

import java.util.Map;

/** Generic view of match Team data: its members and its lineup nodes. */
public interface Team {
    /**
     * Count and the other plain getters read fields of the backing castle message straight
     * through.
     */
    int getCount();

    /**
     * Returns null when no member has the given id.
     */
    Unit getUnit(long id);

    /**
     * Returns null when the team has no node for the given slot.
     */
    Hero getHero(WarLineupSlot slot);

    void setEnergy(int lives);


    /**
     * Both maps are keyed the same way as the backing message's member and node maps.
     */
    Map<Long, ? extends Unit> getUnits();

    Map<WarLineupSlot, ? extends Hero> getHeroes();

    int     getMaxEnergy();

    int     getScore();

    int     getMorale();

    int     getLives();
}
