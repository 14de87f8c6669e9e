/*
 * Matches players by user ID against number ranges taken from the "string" field of the target's
 * JSON. load parses that text into the NumberRanges matcher, matches tests the current user ID
 * against it, and toJson writes the kind USER_ID back out with the matcher's text form. Equality
 * and hashing depend only on the matcher, so two targets with equal ranges count as the same
 * target.
 */
package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.rewards.NumberRanges;

import java.util.EnumSet;

/** Target that checks the user's ID */
public final class UserIdTarget implements Target {
	/**
	 * Created empty here; load hands the configured text to its parse method.
	 */
	private NumberRanges userMatcher = new NumberRanges();

	/**
	 * Matches when the stats' user ID falls inside one of the parsed ranges; the timestamp and
	 * flags are not consulted.
	 */
	@Override
	public boolean matches(GameStatsView gameStats, long d, EnumSet<EventFlag> flags) {
		return userMatcher.contains(gameStats.getUserId());
	}

	@Override
	public JsonValue toJson() {
		JsonValue result = new JsonValue(ValueType.object);
		result.addChild("kind", new JsonValue("USER_ID"));
		// load reads this same "string" key back, so the matcher's toString text is what a saved
		// target is reloaded from.
		result.addChild("string", new JsonValue(userMatcher.toString()));
		return result;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}

	@Override
	public void load(SpecialEvent<?> specialEvent, JsonValue json) {
		// libGDX getString(name) throws when the key is absent, so a target without "string" fails
		// here before any parsing.
		String string = json.getString("string");
		try {
			userMatcher.parse(string);
		} catch (NumberFormatException exc) {
			// Reports the malformed text through the registry's argument check, with the offending
			// string in the message, instead of letting NumberFormatException escape.
			SpecialEventRegistry.checkArgument(false, "Improperly formatted specialevent::target.string: " + string);
		}
	}

	@Override
	public boolean narrowWindow(SpecialEvent<?> specialEvent, EventSnapshot<?> window, long duration, int slots, GameStatsView stats) {
		// Never narrows the window: the result is true for any window, duration, slot count and
		// stats.
		return true;
	}

	@Override
	public EnumSet<EventFlag> getFlags() {
		// Only BEFORE_SNAPSHOT is set, unlike the range targets here, which are session-dynamic.
		return EnumSet.of(EventFlag.BEFORE_SNAPSHOT);
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// With one field this gives 31 * 1 + the matcher's hash, for example 31 + 7 = 38 when the
		// matcher hashes to 7.
		result = prime * result + ((userMatcher == null) ? 0 : userMatcher.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UserIdTarget other = (UserIdTarget)obj;
		if (userMatcher == null) {
			if (other.userMatcher != null)
				return false;
		} else if (!userMatcher.equals(other.userMatcher))
			return false;
		return true;
	}
}
