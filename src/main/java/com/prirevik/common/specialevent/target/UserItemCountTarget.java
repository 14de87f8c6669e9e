/*
 * Range target whose measured value is how many of one item the player holds, read from
 * GameStatsView.getItemCount. load first lets RangeTarget read its own settings, then reads
 * itemType.item and resolves that name through the registry's game config. An unknown name aborts
 * loading with IllegalArgumentException. The item stays null until load succeeds, and the target
 * is cumulative and session-dynamic.
 */
package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.ItemKey;

import java.util.EnumSet;

/** User item count matcher */
public final class UserItemCountTarget<I extends ItemKey> extends RangeTarget {
	private I item;
	private Class<I> itemClass;

	public UserItemCountTarget(Class<I> itemClass) {
		this.itemClass = itemClass;
	}

	/** Returns the item this target checks, or {@code null} if it hasn't been loaded yet */
	public I getItemType() {
		return item;
	}

	@Override
	public void load(SpecialEvent<?> specialEvent, JsonValue json) {
		// RangeTarget's fields are loaded first, so a bad range fails before the item is looked
		// up.
		super.load(specialEvent, json);
		JsonValue itemTypeValue = json.get("itemType");
		// itemType must be a nested object such as {"item": "<name>"}, not a bare string.
		SpecialEventRegistry.checkArgument(itemTypeValue.isObject(), "specialevent::target.itemType must be a JSON object");
		String itemString = itemTypeValue.getString("item");
		item = (I) SpecialEventRegistry.getGameConfig().getItemByName(itemString);
		if (item == null) {
			throw new IllegalArgumentException("Invalid ItemType '" + itemString + "' in UserItemCountTarget");
		}
	}

	@Override
	protected boolean isCumulative() {
		return true;
	}

	@Override
	protected long computeValue(GameStatsView gameStats, long d) {
		// Uses the item resolved by load; the time argument is ignored.
		return gameStats.getItemCount(item);
	}

	@Override
	public EnumSet<EventFlag> getFlags() {
		return EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET);
	}

	@Override
	protected String kindName() {
		return "USER_ITEM_COUNT";
	}
}
