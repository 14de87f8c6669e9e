/*
 * Range target whose measured value is the player's count of one resource constant, read through
 * GameStatsView.getCountOf. After RangeTarget loads its own settings, load reads
 * resourceType.resource and looks it up among the constants of the class given to the constructor.
 * The resource stays null until then. It is cumulative and session-dynamic, with
 * USER_RESOURCE_COUNT as its kind name.
 */
package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.ads.AdNetwork;

import java.util.EnumSet;

/** User resource count matcher */
public final class UserResourceCountTarget<R extends Enum<R> & ContentValue> extends RangeTarget {
	private R resource;
	private Class<R> resourceClass;

	public UserResourceCountTarget(Class<R> resourceClass) {
		this.resourceClass = resourceClass;
	}

	public R getResourceType() {
		return resource;
	}

	@Override
	public void load(SpecialEvent<?> specialEvent, JsonValue json) {
		super.load(specialEvent, json);
		JsonValue resourceTypeVal = json.get("resourceType");
		// resourceType must be a nested object such as {"resource": "<name>"}, not a bare string.
		SpecialEventRegistry.checkArgument(resourceTypeVal.isObject(), "specialevent::target.resourceType must be a JSON object");
		String resourceTypeString = resourceTypeVal.getString("resource");
		// Passes null as the fallback value. A null result is rejected just below, with the name
		// that failed in the message.
		resource = AdNetwork.tryValueOf(resourceClass, resourceTypeString, null);
		if (resource == null) {
			throw new IllegalArgumentException("Invalid ResourceType '" + resourceTypeString + "' in UserResourceCountTarget");
		}
	}

	@Override
	protected boolean isCumulative() {
		return true;
	}

	@Override
	protected long computeValue(GameStatsView gameStats, long d) {
		// The enum constant goes in as the ContentValue that getCountOf takes, which the bound on
		// R guarantees; the time argument is ignored.
		return gameStats.getCountOf(resource);
	}

	@Override
	public EnumSet<EventFlag> getFlags() {
		return EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET);
	}

	@Override
	protected String kindName() {
		return "USER_RESOURCE_COUNT";
	}
}
