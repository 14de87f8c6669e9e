/*
 * Carries the per-roll inputs that the chest drop table columns read, on top of the player and
 * guild held by the parent context. Callers fill the public fields before rolling.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.voxelgo.game.condition.GuildPlayerContext;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class ChestRollContext extends GuildPlayerContext {
    
    public ChestRollContext(Player p, Guild g) {
        super(p, g);
    }
    
    /**
     * The flags, count and booleans keep the Java defaults (null, 0, false) unless a caller such
     * as openChest sets them.
     */
    public AccountFlag primaryFlag;
    public AccountFlag secondaryFlag;
    
    public int count;
    
    public boolean paidRoll;
    public boolean itemRoll;
    
    /**
     * NONE and DEFAULT mark a chest with no faction, role or boss, and UseFactionColumn treats
     * faction NONE as false.
     */
    public PowerType faction = PowerType.NONE;
    public HeroRole heroRole = HeroRole.NONE;
    public UnitType bossType = UnitType.DEFAULT;
    public boolean epicDungeon = false;
    public boolean goldRarity = false;
    public boolean goldStamp = false;
    
}
