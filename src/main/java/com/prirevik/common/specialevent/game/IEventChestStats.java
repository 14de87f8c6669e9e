package com.prirevik.common.specialevent.game;

import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.cache.Choice;

import java.util.List;

/**
 * Supplies chest data per group name: a pool of content values, the reward contents for a group
 * and numeric category, and a list of Choice entries.
 */
public interface IEventChestStats<
	D extends ContentValue,
	U extends GameStatsView,
	F extends Enum<F>
	> {
	
	public List<D> getChestPool(String group);
	public List<D> getChestRewards(String group, int category);
	public List<Choice> getChestItems(String group);
}
