/*
 * Maintains static lookup tables that tie skin loot items to the units that wear them, the texture
 * type each skin applies, and the icon shown for it. setupSkins fills the tables from the skin
 * data entries and then a few fixed registrations, all through the private addSkins overloads. It
 * must run before the lookups return anything other than their defaults. getSkinIcon resolves an
 * icon in three steps: a per-power-type icon first, then a generic skin icon, then the unit's
 * portrait.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.common.collect.IdMap;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.UnitSkinMapDataStats;
import com.prirevik.voxelgo.game.data.item.SkinMapEntry;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UIAssetHelper;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumMap;
import java.util.Map;

public class SkinUtil {
    /**
     * Positions within each three-element aspect icon array; they match the finesse, focus, fury
     * order of the six-argument addSkins.
     */
    private static final int ICON_FINESSE_INDEX = 0;
    private static final int ICON_FOCUS_INDEX = 1;
    private static final int ICON_FURY_INDEX = 2;

    /**
     * For each unit, the skin items it can wear and the texture each one applies; inner maps are
     * created on first use.
     */
    private static EnumMap<UnitType, Map<LootItemKind, UnitTextureType>> skinMap;
    /**
     * Generic icon path per skin item, used when no matching aspect icon exists.
     */
    private static Map<LootItemKind, String> iconMap;
    /**
     * Per skin item, icons indexed by the ICON_*_INDEX constants; slots may be null.
     */
    private static Map<LootItemKind, String[]> iconMapAspects;

    static {
        // An EnumMap iterates its keys in UnitType declaration order, and that order decides
        // getUnitForSkin when one skin is registered for several units.
        skinMap = new EnumMap<>(UnitType.class);
        iconMap = new IdMap<>(LootItemKind.class);
        iconMapAspects = new IdMap<>(LootItemKind.class);
    }

    public static void setupSkins() {
        for (SkinMapEntry skinEntry : UnitSkinMapDataStats.getSkins()) {
            // Each entry's isExternal flag picks the external or the internal asset path, and that
            // path becomes the skin's generic icon.
            SkinUtil.addSkins(skinEntry.unitType, skinEntry.itemType, skinEntry.textureType, skinEntry.isExternal ? UIAssetHelper.getExternalUnitAssetPath(skinEntry.assetName) : UIAssetHelper.getInternalUnitAssetPath(skinEntry.assetName));
        }
        // Registers one icon per power type and no generic icon, so getSkinIcon for this skin
        // relies on the aspect lookup or the unit portrait.
        SkinUtil.addSkins(UnitType.WARP_MAGE, LootItemKind.SKIN_WARP_MAGE_EVIL, UnitTextureType.EVIL, "external_unit_icons/external_unit_icons/unit_warpmage_finesse_evil",  "external_unit_icons/external_unit_icons/unit_warpmage_focus_evil", "external_unit_icons/external_unit_icons/unit_warpmage_fury_evil");
        // Registered without any icon, so getSkinIcon returns the unit portrait for this skin.
        SkinUtil.addSkins(UnitType.SPECIAL_TT_BLADE, LootItemKind.SKIN_TWIN_TRACKERS_EVIL, UnitTextureType.EVIL);
        SkinUtil.addSkins(UnitType.SPECIAL_TT_BLADE, LootItemKind.SKIN_TWIN_TRACKERS_BEDTIME_FIGHTERS, UnitTextureType.TWIN_TRACKERS_BEDTIME_FIGHTERS);
        SkinUtil.addSkins(UnitType.SPECIAL_TT_BLADE, LootItemKind.SKIN_TWIN_TRACKERS_TWIN_WELDERS, UnitTextureType.SKIN_TWIN_TRACKERS_TWIN_WELDERS);
        SkinUtil.addSkins(UnitType.SPECIAL_TT_BLADE, LootItemKind.SKIN_TWIN_TRACKERS_GOLDEN, UnitTextureType.SKIN_TWIN_TRACKERS_GOLDEN);
        // The same skin item is also registered for WARP_MAGE, so getUnitForSkin returns whichever
        // of the two units is declared first in UnitType.
        SkinUtil.addSkins(UnitType.SPECIAL_WARP_MAGE_SHADOW, LootItemKind.SKIN_WARP_MAGE_EVIL, UnitTextureType.EVIL);
    }

    /**
     * Returns DEFAULT for items outside the HERO_SKIN category and for skins no unit has
     * registered; otherwise it returns the first unit whose skin map contains the item.
     */
    public static UnitType getUnitForSkin(LootItemKind skinItem) {
        if (!SkinUtil.isSkinItem(skinItem)) {
            return UnitType.DEFAULT;
        }
        for (UnitType unitType : skinMap.keySet()) {
            Map<LootItemKind, UnitTextureType> skinList = skinMap.get(unitType);
            // Empty maps left by getUnitSkins are skipped just like missing ones.
            if (skinList == null || !skinList.containsKey(skinItem)) continue;
            return unitType;
        }
        return UnitType.DEFAULT;
    }

    /**
     * Returns the live inner map, so changes made by the caller persist. For an unknown unit it
     * creates and stores an empty map, so even a read adds a key to skinMap.
     */
    public static Map<LootItemKind, UnitTextureType> getUnitSkins(UnitType unitType) {
        Map<LootItemKind, UnitTextureType> skinList = skinMap.get(unitType);
        if (skinList == null) {
            skinMap.put(unitType, skinList = new IdMap<>(LootItemKind.class));
        }
        return skinList;
    }

    /**
     * Example: for a unit in the FURY group whose skin has an aspect array, slot 2 is returned if
     * it is non-null. Otherwise the generic icon is used, and failing that the unit portrait.
     */
    public static String getSkinIcon(UnitType unitType, LootItemKind skinItem, boolean checkAtlas) {
        // Try to find aspect-specific icon
        String[] aspectedIcons = iconMapAspects.get(skinItem);
        // Only arrays stored by the six-argument addSkins reach this check, and they always have
        // length 3. A null slot, or a power type other than these three, falls through to the
        // generic lookup.
        if(aspectedIcons != null && aspectedIcons.length == 3) {
            PowerType powerType = UnitStats.getUnitGroup(unitType);
            if(powerType == PowerType.FINESSE && aspectedIcons[ICON_FINESSE_INDEX] != null) { return  aspectedIcons[ICON_FINESSE_INDEX]; }
            if(powerType == PowerType.FOCUS && aspectedIcons[ICON_FOCUS_INDEX] != null) { return aspectedIcons[ICON_FOCUS_INDEX]; }
            if(powerType == PowerType.FURY && aspectedIcons[ICON_FURY_INDEX] != null) { return aspectedIcons[ICON_FURY_INDEX]; }
        }

        // Else, fall back to using the generic skin icon
        boolean atlasHasIcon = true;
        if(checkAtlas) {
            // When checkAtlas is set, the generic icon is only used if the external unit icon
            // atlas reports it is loaded; otherwise the portrait is returned.
            atlasHasIcon = UiIconPaths.ensureUiLoadedQuiet("ui/external_unit_icons.atlas");
        }
        String iconFromMap = iconMap.get(skinItem);
        return ( iconFromMap != null && atlasHasIcon ) ? iconFromMap : UiIconPaths.getUnitPortrait(unitType);
    }

    private static void addSkins(UnitType unitType, LootItemKind skinItem, UnitTextureType texture) {
        SkinUtil.addSkins(unitType, skinItem, texture, null);
    }

    /**
     * Returns without doing anything if the unit, item or texture is null. Registering the same
     * unit and item again overwrites the texture. A null icon leaves any earlier icon for the item
     * untouched.
     */
    private static void addSkins(UnitType unitType, LootItemKind skinItem, UnitTextureType texture, String icon) {
        if (unitType == null || skinItem == null || texture == null) {
            return;
        }
        Map<LootItemKind, UnitTextureType> skinList = skinMap.get(unitType);
        if (skinList == null) {
            skinMap.put(unitType, skinList = new IdMap<>(LootItemKind.class));
        }
        skinList.put(skinItem, texture);
        if(icon != null) {
            iconMap.put(skinItem, icon);
        }
    }

    private static void addSkins(UnitType unitType, LootItemKind skinItem, UnitTextureType texture, String iconFinesse, String iconFocus, String iconFury) {
        // Passes a null icon so that no generic icon is recorded; the three aspect paths are
        // stored separately.
        SkinUtil.addSkins(unitType, skinItem, texture, null);
        iconMapAspects.put(skinItem, new String[]{iconFinesse, iconFocus, iconFury});
    }

    /**
     * Classifies an item by its HERO_SKIN category, whereas isAvailableForHero uses
     * ItemStats.isSkin instead.
     */
    public static boolean isSkinItem(LootItemKind skinItem) {
        return ItemStats.getCategory(skinItem) == ItemCategory.HERO_SKIN;
    }

    /**
     * Runs three checks in this order: the item is a skin, it is registered for exactly this unit
     * per getUnitForSkin, and it is available. The first failing check returns false. For items
     * whose name contains the marker string, the failing reason is printed to standard output.
     */
    public static boolean isAvailableForHero(LootItemKind skinItem, UnitType unitType) {
        if (!ItemStats.isSkin(skinItem)) {
            if (skinItem.name().contains("CARL_NIVORE")) {
                System.out.println(skinItem + "Not a skin");
            }
            return false;
        }
        if (SkinUtil.getUnitForSkin(skinItem) != unitType) {
            if (skinItem.name().contains("CARL_NIVORE")) {
                System.out.println(skinItem + "Not the right unit");
            }
            return false;
        }
        if (!ItemStats.isAvailable(skinItem, false)) {
            if (skinItem.name().contains("CARL_NIVORE")) {
                System.out.println(skinItem + "Not released");
            }
            return false;
        }
        return true;
    }

}
