/*
 * Turns raw values from special-event text into localized display strings. Numbers go straight to
 * DisplayStringUtil. Each string method first parses its input as one enum type (unit, loot item,
 * resource or battle mode), then asks DisplayStringUtil for that value's localized name. An input
 * that does not parse gives null instead of text, so callers must handle a null result.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.specialevent.game.LocalizedFormatter;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Locale;

public final class EventTextFormatter implements LocalizedFormatter {
    @Override
    public final String formatInt(int i, Locale locale) {
        return DisplayStringUtil.formatIntLocalized(i, locale);
    }

    @Override
    public final String formatFloat(float f, Locale locale) {
        return DisplayStringUtil.formatFloatLocalized(f, locale);
    }

    @Override
    public final String formatLong(long j, Locale locale) {
        // The long is passed to durationTextIn, so it is shown as a duration, not as a plain
        // number.
        return DisplayStringUtil.durationTextIn(j, locale);
    }

    @Override
    public final String formatString(String str, Locale locale) {
        // A string naming a UnitType yields that unit's localized name; any other string yields
        // null.
        UnitType unitType = (UnitType) AdNetwork.tryValueOf(UnitType.class, str, null);
        if (unitType == null) {
            return null;
        }
        return DisplayStringUtil.unitNameLocalized(unitType, locale);
    }

    @Override
    public final String formatTitle(String str, Locale locale) {
        // Item kinds are looked up through EnumParser rather than tryValueOf, unlike the other
        // string methods here.
        LootItemKind itemKind = EnumParser.lookup(LootItemKind.class, str);
        if (itemKind == null) {
            return null;
        }
        return DisplayStringUtil.itemNameLocalized(itemKind, locale);
    }

    @Override
    public final String formatDescription(String str, Locale locale) {
        // Only ResourceType names are turned into text here; for example a unit name returns null
        // from this method.
        ResourceType resourceType = (ResourceType) AdNetwork.tryValueOf(ResourceType.class, str, null);
        if (resourceType == null) {
            return null;
        }
        return DisplayStringUtil.resourceNameLocalized(resourceType, locale);
    }

    @Override
    public final String formatLabel(String str, Locale locale) {
        BattleMode battleMode = (BattleMode) AdNetwork.tryValueOf(BattleMode.class, str, null);
        if (battleMode == null) {
            return null;
        }
        return DisplayStringUtil.gameModeNameLocalized(battleMode, locale);
    }
}
