/*
 * Gives access to one tracked shop item: its kind, resource type, count, level and update time.
 * Only the count can be set.
 */
package com.prirevik.voxelgo.game.objects.trackers;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

public interface TrackerEntry
{

	LootItemKind getType();

	void setCount(int counter);

	ResourceType getCategory();

	// Gets the count for this entry
	int getCount();

	long getUpdatedAt();

	int getLevel();
}
