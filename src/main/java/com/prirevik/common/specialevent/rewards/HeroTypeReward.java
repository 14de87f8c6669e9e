/*
 * Wraps one fixed unit type as a Trigger. resolve ignores the game stats and tier and returns the
 * stored type every time. toJson writes that type as a HERO_TYPE object, unless the caller's
 * selection is already that type.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.game.GameStatsView;

/** A trigger which returns a hero of a specific unit type. */
public final class HeroTypeReward<U extends Enum<U> & ContentValue> implements Trigger<U> {

	/** The unit type for the hero that will be rewarded */
	private U heroType;

	public HeroTypeReward(U heroType) {
		this.heroType = heroType;
	}

	@Override
	public U resolve(GameStatsView gameStats, int tier) {
		return heroType;
	}

	@Override
	public JsonValue toJson(U selection) {
		// Identity comparison is enough because U is an enum. A selection equal to the stored type
		// yields null rather than an object.
		if (selection == this.heroType) {
			return null;
		}
		JsonValue json = new JsonValue(ValueType.object);
		json.addChild("kind", new JsonValue("HERO_TYPE"));
		json.addChild("unitType", new JsonValue(heroType.name()));
		return json;
	}

	@Override
	public String toString() {
		// Passing null as the selection makes toJson build the full HERO_TYPE object whenever
		// heroType is non-null.
		return toJson(null).toString();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((heroType == null) ? 0 : heroType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		HeroTypeReward<?> other = (HeroTypeReward<?>) obj;
		if (heroType == null) {
			if (other.heroType != null) {
				return false;
			}
		} else if (!heroType.equals(other.heroType)) {
			return false;
		}
		return true;
	}
	@Override
	public boolean isOptional() {
		return true;
	}
}
