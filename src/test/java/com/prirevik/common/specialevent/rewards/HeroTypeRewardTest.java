package com.prirevik.common.specialevent.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;

import org.junit.Test;

/**
 * An event card's hero selector written back to its configuration: a selector of the default type
 * writes nothing, any other writes its kind and unit type as the card's parser reads them, and
 * selectors of one type are the same selector.
 */
public class HeroTypeRewardTest {

    private enum Unit implements ContentValue { KNIGHT, ARCHER }

    @Test
    public void writesItsUnitTypeUnlessItIsTheDefault() {
        final HeroTypeReward<Unit> archers = new HeroTypeReward<>(Unit.ARCHER);
        assertEquals(Unit.ARCHER, archers.resolve(null, 3));
        assertNull(archers.toJson(Unit.ARCHER));

        final JsonValue json = archers.toJson(Unit.KNIGHT);
        assertEquals("HERO_TYPE", json.getString("kind"));
        assertEquals("ARCHER", json.getString("unitType"));
        assertEquals(json.toString(), archers.toString());

        assertEquals(new HeroTypeReward<>(Unit.ARCHER), archers);
        assertEquals(new HeroTypeReward<>(Unit.ARCHER).hashCode(), archers.hashCode());
        assertFalse(new HeroTypeReward<>(Unit.KNIGHT).equals(archers));
    }
}
