/*
 * Holds six dungeon resource paths, each "base/dungeon/" followed by the entry's own name. The
 * paths are available as public constants and in a map that get searches when the name arrives as
 * a string at runtime. When the name cannot be resolved, get returns an empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

public final class UI$dungeon 
{

    public static final String Minimap_Torch_Icon = "base/dungeon/Minimap_Torch_Icon";
    public static final String boss_dungeon_key = "base/dungeon/boss_dungeon_key";
    public static final String dungeon_xp = "base/dungeon/dungeon_xp";
    public static final String epic_dungeon_key = "base/dungeon/epic_dungeon_key";
    public static final String forge_slot = "base/dungeon/forge_slot";
    public static final String how_to_get = "base/dungeon/how_to_get";

    /**
     * The anonymous subclass's initializer fills the map once. Each of the six enum constants has
     * a put here, so map.get never yields null for a non-null field.
     */
    private static final java.util.EnumMap<UI$dungeon$fields, String> map = new java.util.EnumMap<UI$dungeon$fields, String>(UI$dungeon$fields.class){{

        put(UI$dungeon$fields.Minimap_Torch_Icon, "base/dungeon/Minimap_Torch_Icon");
        put(UI$dungeon$fields.boss_dungeon_key, "base/dungeon/boss_dungeon_key");
        put(UI$dungeon$fields.dungeon_xp, "base/dungeon/dungeon_xp");
        put(UI$dungeon$fields.epic_dungeon_key, "base/dungeon/epic_dungeon_key");
        put(UI$dungeon$fields.forge_slot, "base/dungeon/forge_slot");
        put(UI$dungeon$fields.how_to_get, "base/dungeon/how_to_get");

    }};

    /**
     * Example: if the lookup of "dungeon_xp" yields dungeon_xp, get returns
     * "base/dungeon/dungeon_xp"; if the lookup yields null, get returns "".
     */
    protected static String get(String campaignEffects)
    {
        UI$dungeon$fields field = com.prirevik.common.ads.AdNetwork.tryValueOf(UI$dungeon$fields.class, campaignEffects, (UI$dungeon$fields)null);
        if(field != null) return map.get(field);
        else return "";
    }

}
