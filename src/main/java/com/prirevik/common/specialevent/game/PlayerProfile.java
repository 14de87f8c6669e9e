package com.prirevik.common.specialevent.game;

import java.util.Collection;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.UserFlag;
import com.prirevik.voxelgo.game.objects.UserTutorialAct;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RandomSeedType;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimeType;
import com.prirevik.voxelgo.network.messages.TutorialActType;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * The signed-in player's own state as the game logic reads and changes it: resources and their
 * refill times, items, named counters, flags, timers, per-mode battle figures, loot memory and the
 * random seeds that keep rewards reproducible.
 */
public interface PlayerProfile {
	/** The user id. */
	public long getId();

	public int getLevel();
	public int getTeamLevel();
	public int getVipLevel();
	public int getDungeonLevel();
	public void setDungeonLevel(int level);

	public long getGuildId();
	public GuildRole getGuildRole();
	/** The id of the faction event the player takes part in. */
	public long getFactionEventId();

	public int getResource(ResourceType type);
	public void setResource(ResourceType type, int amount);
	/** When the resource was last refilled, in server milliseconds. */
	public long getResourceTime(ResourceType type);
	public void setResourceTime(ResourceType type, long time);

	/** The player's hero of this type, or null when the player doesn't own one. */
	public Hero getHero(UnitType type);
	/** Every hero the player owns. */
	public Collection<Hero> getHeroes();
	/** Gives the player a new hero of this type at the rarity, stars and level given; the reasons are logged. */
	public Hero addHero(UnitType type, Rarity rarity, int stars, int level, String... reasons);
	/** The player's lineup of this type; an empty one where none was set. */
	public Lineup getLineup(LineupType type);
	/** The player's progress through this tutorial act, or null when it never started. */
	public UserTutorialAct getTutorialAct(TutorialActType type);

	public int getItemCount(ItemType item);
	public void removeItem(ItemType item, int amount);

	/** A named counter; one that was never set counts 0. */
	public int getCounter(String name);
	public void setCounter(String name, int value);
	public void incrementCounter(String name);

	/** A flag's value; one that was never set is 0. */
	public int getFlag(UserFlag flag);
	public void setFlag(UserFlag flag, int value);
	public boolean hasFlag(UserFlag flag);

	public long getTime(TimeType type);
	public void setTime(TimeType type, long time);

	public int getAttempts(BattleMode mode);
	public void setAttempts(BattleMode mode, int attempts);
	public int getUnitsUsed(BattleMode mode);
	public int getWins(BattleMode mode);
	public void setWins(BattleMode mode, int wins);
	public int getBattleCount(BattleMode mode);
	public void setBattleCount(BattleMode mode, int count);
	public int getKillCount(BattleMode mode);
	public int getWinCount(BattleMode mode);
	public void setWinCount(BattleMode mode, int count);
	public void setEndlessFloor(int floor);
	public int getQuestCompletions(int questIndex);

	/** The fractional drop carried over between rolls, per item and per resource. */
	public float getItemLootMemory(ItemType item);
	public void setItemLootMemory(ItemType item, float memory);
	public float getResourceLootMemory(ResourceType type);
	public void setResourceLootMemory(ResourceType type, float memory);

	public int getRandomSeed(RandomSeedType type);
	public void advanceRandomSeed(RandomSeedType type);

	/** How often the player bought the product with this store id. */
	public int getPurchaseCount(String productId);
	public boolean canBuy(GameState state);

	public void logActivity(String activity);
	public void triggerTutorialEvent(String event);
}
