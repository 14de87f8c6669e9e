package com.prirevik.common.specialevent.game;

import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.i18n.LocaleEntry;

/**
 * Provides access to game-specific values required during certain operations.
 */
public interface GameStatsView {
	public LocaleEntry getLocaleEntry();
	public int getSlots();
	public long getScore();
	public long getLastEventViewTime();
	public long getUserId();
	public int getLevel();
	/**
	 * The *At variants take epoch times; the plain getters report current values.
	 */
	public int getTeamLevelAt(long epochTime);
	public int getRank();
	public int getEventRewardCount(long eventId);
	public long getStartTime();
	public long getEndTime();
	public long getTimestamp();
	/**
	 * The only mutator here; the event rules pass a special event's id and it counts one more
	 * reward of that event (the count getEventRewardCount reads).
	 */
	public void incrementTimesRewarded(long eventId);

	public int getTeamLevelAtEventStart(long eventId);
	public int getTeamLevel();
	public int getTestGroup(String name);
	
	public boolean hasFlag(int flag);
	public boolean isCreatedBy(long epochTime);
	
	public ContentValue getCurrentContent();
	public String getCountryCode();
	public String getRegion();
	
	/**
	 * Returns a long count for a resource, while getItemCount below returns an int.
	 */
	public long getCountOf(ContentValue collection);
	/** Asked with a special event's id. */
	public boolean isInSnapshot(long eventId);
	/** How often the player was rewarded by the special event with this id. */
	public int getTimesRewarded(long eventId);
	public int getItemCount(ItemKey item);
	/** Whether the player may buy the state's product now. */
	public boolean canBuy(GameState state);
	/** How many of the product with this store id the player owns. */
	public int getOwnedBadge(String productId);
}
