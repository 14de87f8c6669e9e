/*
 * Targets players by country code. load collects the codes from countries.include and upper-cases
 * each one with Locale.US. matches upper-cases the player's code the same way, so the comparison
 * ignores case. toJson writes the stored upper-case codes back under the same countries.include
 * path, in HashSet iteration order, which is not fixed.
 */
package com.prirevik.common.specialevent.target;

import static com.prirevik.common.specialevent.SpecialEventRegistry.checkArgument;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Player's country must be in the included set.
 */
public final class CountryTarget implements Target {
    /**
     * Holds upper-case codes only; an empty set matches no player.
     */
    private Set<String> countryCodes;

    public CountryTarget() {
        this.countryCodes = new HashSet<>();
    }

    @Override
    public boolean narrowWindow(SpecialEvent<?> owner, EventSnapshot<?> window, long referenceTimestamp,
            int maxDays, GameStatsView stats) {
        return true;
    }

    /**
     * Example: config "gb" is stored as "GB", and a player whose stats report "Gb" is upper-cased
     * to "GB" and matches. Locale.US stops letters such as i from changing under locales with
     * other casing rules.
     */
    @Override
    public final boolean matches(GameStatsView stats, long cycleStartTimestamp, EnumSet<EventFlag> triggers) {
        // N.B. GameStatsView#getCountryCode() returns the country code
        return this.countryCodes.contains(stats.getCountryCode().toUpperCase(Locale.US));
    }

    @Override
    public JsonValue toJson() {
        JsonValue result = new JsonValue(ValueType.object);
        result.addChild("kind", new JsonValue("COUNTRY"));

        JsonValue countries = new JsonValue(ValueType.object);

        JsonValue include = new JsonValue(ValueType.array);
        for (String code : this.countryCodes) {
            include.addChild(new JsonValue(code));
        }
        countries.addChild("include", include);

        result.addChild("countries", countries);
        return result;
    }
    
    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public void load(SpecialEvent<?> owner, JsonValue json) {
        // countries must be an object holding an include array; other keys inside it are not read.
        JsonValue countries = json.get("countries");
        checkArgument(countries.isObject(), "specialevent::target.countries must be a JSON object");

        JsonValue include = countries.get("include");
        checkArgument(include.isArray(), "specialevent::target.countries.include must be a JSON array of strings");
        // Every element must be a string. Each accepted code is added to the existing set, so
        // calling load twice keeps the codes from both calls.
        for (JsonValue code : include) {
            checkArgument(code.isString(), "specialevent::target.countries.include must be a JSON array of strings");
            this.countryCodes.add(code.asString().toUpperCase(Locale.US));
        }
    }

    @Override
    public EnumSet<EventFlag> getFlags() {
        return EnumSet.noneOf(EventFlag.class);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Depends only on the code set, as equals does, so targets with the same codes in any
        // order hash alike.
        result = prime * result + ((countryCodes == null) ? 0 : countryCodes.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CountryTarget other = (CountryTarget)obj;
        if (countryCodes == null) {
            if (other.countryCodes != null)
                return false;
        } else if (!countryCodes.equals(other.countryCodes))
            return false;
        return true;
    }
}
