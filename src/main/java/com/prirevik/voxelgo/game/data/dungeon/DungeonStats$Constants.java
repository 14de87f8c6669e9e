/*
 * Public fields holding the tuning numbers for one dungeon mode. DungeonStats registers one
 * DungeonConstantsLoader per mode with this class and reads the loaded instance back from its
 * constants map by BattleMode. @RequiredColumn marks the three long timing fields.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.stats.RequiredColumn;
import com.prirevik.voxelgo.network.messages.UnitType;

public class DungeonStats$Constants {

    public int LIGHT_PER_TORCH = 120;
    public int MAX_DAILY_TORCH_BUYS = 5;
    public int MAX_DAILY_RESETS = 1;
    public int MAX_DUNGEON_REVIVES = 6;
    public int BASE_DISARM_CHANCE = 50;
    public int ENTER_ROOM_LIGHT_COST = 20;
    public int LEAVE_ROOM_LIGHT_COST = 0;
    public int ENTER_HALLWAY_LIGHT_COST = 3;
    public int LEAVE_HALLWAY_LIGHT_COST = 2;
    public int BASE_SCOUT_DISTANCE = 0;
    public int BASE_SHRINE_OPTIONS = 3;
    /**
     * This is the only field without an initial value, so it starts at 0.
     */
    public int DIVINE_INSPIRATION_BASE;
    public int COMBAT_LIGHT_PER_SECOND = 1;
    public float HALLWAY_MOVE_SPEED = 240.0F;
    @RequiredColumn
    public long HALLWAY_TILE_TIME = 2000L;
    @RequiredColumn
    public long HALLWAY_EXTRA_TIME = 0L;
    public int MAX_DAILY_EPIC_KEYS = 3;
    public int MAX_DAILY_BOSS_KEYS = 3;
    public int MAX_DAILY_TORCHES = 9999;
    /**
     * Starts null; getEndlessHypeUnit reads it only from the endless mode's instance.
     */
    public UnitType ENDLESS_HYPE_UNIT = null;
    @RequiredColumn
    public long FAVOR_TIME_PER_TILE = 1000L;
    public int MAX_SCOUT_DISTANCE = 100;

    public int RAID_FLOOR_TORCH_COST = 40;

    public int RAID_FLOOR_TICKET_COST = 5;
}
