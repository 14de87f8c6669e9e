/*
 * Builds a fixed lookup table, held in an EnumMap keyed by UI$external_campaign$fields, that pairs
 * 230 of that enum's constants with a resource path formed from the prefix
 * external_campaign/external_campaign/ followed by the constant's own name written exactly as
 * declared, all filled in by the constructor so the map is complete as soon as construction
 * returns.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * Adds no methods or fields of its own: lookups go through the inherited EnumMap get, containsKey,
 * size and iteration, and because put and remove are not overridden, whoever holds an instance can
 * still change or drop entries after the constructor has filled them.
 */
final class UI$external_campaign$1 extends EnumMap<UI$external_campaign$fields, String> {
    /**
     * The parameter is a raw Class, so the compiler does not check that it names the key enum;
     * callers must pass UI$external_campaign$fields.class, because EnumMap checks each key's class
     * against it on put and would throw ClassCastException at the first put below if a different
     * enum class were given.
     */
    UI$external_campaign$1(Class keyType) {
        // The super call must come first and records the key type and its constant list, which
        // EnumMap uses to index entries by ordinal; the map is empty here, and each put below
        // fills one slot, so size() after construction equals the number of distinct keys put,
        // which is 230.
        super(keyType);

        // Each entry follows one rule: value equals the 36-character prefix
        // external_campaign/external_campaign/ plus the key's name, so Adventure_Node1 (15
        // characters) maps to a 51-character path; when adding a constant to the enum, its entry
        // must follow this rule, or get for that key returns null.
        this.put(UI$external_campaign$fields.Adventure_Node1, "external_campaign/external_campaign/Adventure_Node1");
        this.put(UI$external_campaign$fields.Adventure_Node10, "external_campaign/external_campaign/Adventure_Node10");
        this.put(UI$external_campaign$fields.Adventure_Node2, "external_campaign/external_campaign/Adventure_Node2");
        this.put(UI$external_campaign$fields.Adventure_Node3, "external_campaign/external_campaign/Adventure_Node3");
        this.put(UI$external_campaign$fields.Adventure_Node4, "external_campaign/external_campaign/Adventure_Node4");
        this.put(UI$external_campaign$fields.Adventure_Node5, "external_campaign/external_campaign/Adventure_Node5");
        this.put(UI$external_campaign$fields.Adventure_Node6, "external_campaign/external_campaign/Adventure_Node6");
        this.put(UI$external_campaign$fields.Adventure_Node7, "external_campaign/external_campaign/Adventure_Node7");
        this.put(UI$external_campaign$fields.Adventure_Node8, "external_campaign/external_campaign/Adventure_Node8");
        // Node10 is put before Node2 because the lines follow text sort order, not numeric order;
        // this order has no effect on the result, since EnumMap always iterates in the enum's
        // declaration order whatever order the puts ran in, and the Adventure group ends here with
        // ten entries, Node1 to Node10.
        this.put(UI$external_campaign$fields.Adventure_Node9, "external_campaign/external_campaign/Adventure_Node9");
        // Airship group, seven entries Node1 to Node7; a repeated put for a key already present
        // would silently replace the earlier path, so each key must appear only once in this list
        // to keep the count at 230.
        this.put(UI$external_campaign$fields.Airship_Node1, "external_campaign/external_campaign/Airship_Node1");
        this.put(UI$external_campaign$fields.Airship_Node2, "external_campaign/external_campaign/Airship_Node2");
        this.put(UI$external_campaign$fields.Airship_Node3, "external_campaign/external_campaign/Airship_Node3");
        this.put(UI$external_campaign$fields.Airship_Node4, "external_campaign/external_campaign/Airship_Node4");
        this.put(UI$external_campaign$fields.Airship_Node5, "external_campaign/external_campaign/Airship_Node5");
        this.put(UI$external_campaign$fields.Airship_Node6, "external_campaign/external_campaign/Airship_Node6");
        this.put(UI$external_campaign$fields.Airship_Node7, "external_campaign/external_campaign/Airship_Node7");
        // AshenKingdom group, seven entries; get(AshenKingdom_Node1) returns the prefix joined to
        // AshenKingdom_Node1, 36 + 18 = 54 characters, and the mixed case of the name is kept as
        // is, so any lookup that matches on case will only find the path spelled this way.
        this.put(UI$external_campaign$fields.AshenKingdom_Node1, "external_campaign/external_campaign/AshenKingdom_Node1");
        this.put(UI$external_campaign$fields.AshenKingdom_Node2, "external_campaign/external_campaign/AshenKingdom_Node2");
        this.put(UI$external_campaign$fields.AshenKingdom_Node3, "external_campaign/external_campaign/AshenKingdom_Node3");
        this.put(UI$external_campaign$fields.AshenKingdom_Node4, "external_campaign/external_campaign/AshenKingdom_Node4");
        this.put(UI$external_campaign$fields.AshenKingdom_Node5, "external_campaign/external_campaign/AshenKingdom_Node5");
        this.put(UI$external_campaign$fields.AshenKingdom_Node6, "external_campaign/external_campaign/AshenKingdom_Node6");
        this.put(UI$external_campaign$fields.AshenKingdom_Node7, "external_campaign/external_campaign/AshenKingdom_Node7");
        // Atlantarctica group, seven entries Node1 to Node7; the name is copied into the path
        // unchanged, so the path is exactly the prefix plus Atlantarctica_Node3 for key
        // Atlantarctica_Node3, with no separator added beyond the slash that ends the prefix.
        this.put(UI$external_campaign$fields.Atlantarctica_Node1, "external_campaign/external_campaign/Atlantarctica_Node1");
        this.put(UI$external_campaign$fields.Atlantarctica_Node2, "external_campaign/external_campaign/Atlantarctica_Node2");
        this.put(UI$external_campaign$fields.Atlantarctica_Node3, "external_campaign/external_campaign/Atlantarctica_Node3");
        this.put(UI$external_campaign$fields.Atlantarctica_Node4, "external_campaign/external_campaign/Atlantarctica_Node4");
        this.put(UI$external_campaign$fields.Atlantarctica_Node5, "external_campaign/external_campaign/Atlantarctica_Node5");
        this.put(UI$external_campaign$fields.Atlantarctica_Node6, "external_campaign/external_campaign/Atlantarctica_Node6");
        this.put(UI$external_campaign$fields.Atlantarctica_Node7, "external_campaign/external_campaign/Atlantarctica_Node7");
        // Beast group, seven entries; these keys share the underscore form Name_NodeN used by most
        // groups, which keeps the derived path rule uniform: prefix, then name, nothing appended,
        // so Beast_Node7 yields a path ending in Beast_Node7.
        this.put(UI$external_campaign$fields.Beast_Node1, "external_campaign/external_campaign/Beast_Node1");
        this.put(UI$external_campaign$fields.Beast_Node2, "external_campaign/external_campaign/Beast_Node2");
        this.put(UI$external_campaign$fields.Beast_Node3, "external_campaign/external_campaign/Beast_Node3");
        this.put(UI$external_campaign$fields.Beast_Node4, "external_campaign/external_campaign/Beast_Node4");
        this.put(UI$external_campaign$fields.Beast_Node5, "external_campaign/external_campaign/Beast_Node5");
        this.put(UI$external_campaign$fields.Beast_Node6, "external_campaign/external_campaign/Beast_Node6");
        this.put(UI$external_campaign$fields.Beast_Node7, "external_campaign/external_campaign/Beast_Node7");
        // BotanicalGarden group runs to nine entries, Node1 to Node9, two more than the seven most
        // groups have; the count per group is whatever the enum declares, and this map just
        // mirrors it, so nothing else in this file depends on a group having a set size.
        this.put(UI$external_campaign$fields.BotanicalGarden_Node1, "external_campaign/external_campaign/BotanicalGarden_Node1");
        this.put(UI$external_campaign$fields.BotanicalGarden_Node2, "external_campaign/external_campaign/BotanicalGarden_Node2");
        this.put(UI$external_campaign$fields.BotanicalGarden_Node3, "external_campaign/external_campaign/BotanicalGarden_Node3");
        this.put(UI$external_campaign$fields.BotanicalGarden_Node4, "external_campaign/external_campaign/BotanicalGarden_Node4");
        this.put(UI$external_campaign$fields.BotanicalGarden_Node5, "external_campaign/external_campaign/BotanicalGarden_Node5");
        this.put(UI$external_campaign$fields.BotanicalGarden_Node6, "external_campaign/external_campaign/BotanicalGarden_Node6");
        this.put(UI$external_campaign$fields.BotanicalGarden_Node7, "external_campaign/external_campaign/BotanicalGarden_Node7");
        this.put(UI$external_campaign$fields.BotanicalGarden_Node8, "external_campaign/external_campaign/BotanicalGarden_Node8");
        this.put(UI$external_campaign$fields.BotanicalGarden_Node9, "external_campaign/external_campaign/BotanicalGarden_Node9");
        // Cat group uses the name form CatNode1 with no underscore before Node, and its path keeps
        // that form, e.g. external_campaign/external_campaign/CatNode1 at 36 + 8 = 44 characters;
        // nine entries, Node1 to Node9.
        this.put(UI$external_campaign$fields.CatNode1, "external_campaign/external_campaign/CatNode1");
        this.put(UI$external_campaign$fields.CatNode2, "external_campaign/external_campaign/CatNode2");
        this.put(UI$external_campaign$fields.CatNode3, "external_campaign/external_campaign/CatNode3");
        this.put(UI$external_campaign$fields.CatNode4, "external_campaign/external_campaign/CatNode4");
        this.put(UI$external_campaign$fields.CatNode5, "external_campaign/external_campaign/CatNode5");
        this.put(UI$external_campaign$fields.CatNode6, "external_campaign/external_campaign/CatNode6");
        this.put(UI$external_campaign$fields.CatNode7, "external_campaign/external_campaign/CatNode7");
        this.put(UI$external_campaign$fields.CatNode8, "external_campaign/external_campaign/CatNode8");
        this.put(UI$external_campaign$fields.CatNode9, "external_campaign/external_campaign/CatNode9");
        // Caverns group, seven entries; like the others it maps each constant to exactly one path,
        // and no two keys in this file share a value, because each path ends in its own distinct
        // key name.
        this.put(UI$external_campaign$fields.Caverns_Node1, "external_campaign/external_campaign/Caverns_Node1");
        this.put(UI$external_campaign$fields.Caverns_Node2, "external_campaign/external_campaign/Caverns_Node2");
        this.put(UI$external_campaign$fields.Caverns_Node3, "external_campaign/external_campaign/Caverns_Node3");
        this.put(UI$external_campaign$fields.Caverns_Node4, "external_campaign/external_campaign/Caverns_Node4");
        this.put(UI$external_campaign$fields.Caverns_Node5, "external_campaign/external_campaign/Caverns_Node5");
        this.put(UI$external_campaign$fields.Caverns_Node6, "external_campaign/external_campaign/Caverns_Node6");
        this.put(UI$external_campaign$fields.Caverns_Node7, "external_campaign/external_campaign/Caverns_Node7");
        this.put(UI$external_campaign$fields.Desert_Node1, "external_campaign/external_campaign/Desert_Node1");
        this.put(UI$external_campaign$fields.Desert_Node2, "external_campaign/external_campaign/Desert_Node2");
        this.put(UI$external_campaign$fields.Desert_Node3, "external_campaign/external_campaign/Desert_Node3");
        this.put(UI$external_campaign$fields.Desert_Node4, "external_campaign/external_campaign/Desert_Node4");
        this.put(UI$external_campaign$fields.Desert_Node5, "external_campaign/external_campaign/Desert_Node5");
        this.put(UI$external_campaign$fields.Desert_Node6, "external_campaign/external_campaign/Desert_Node6");
        this.put(UI$external_campaign$fields.Desert_Node7, "external_campaign/external_campaign/Desert_Node7");
        // DruidForest group, ten entries; as with Adventure, DruidForest_Node10 is put right after
        // Node1 by text order, which again has no effect on the map since EnumMap places each
        // entry by the key's ordinal.
        this.put(UI$external_campaign$fields.DruidForest_Node1, "external_campaign/external_campaign/DruidForest_Node1");
        this.put(UI$external_campaign$fields.DruidForest_Node10, "external_campaign/external_campaign/DruidForest_Node10");
        this.put(UI$external_campaign$fields.DruidForest_Node2, "external_campaign/external_campaign/DruidForest_Node2");
        this.put(UI$external_campaign$fields.DruidForest_Node3, "external_campaign/external_campaign/DruidForest_Node3");
        this.put(UI$external_campaign$fields.DruidForest_Node4, "external_campaign/external_campaign/DruidForest_Node4");
        this.put(UI$external_campaign$fields.DruidForest_Node5, "external_campaign/external_campaign/DruidForest_Node5");
        this.put(UI$external_campaign$fields.DruidForest_Node6, "external_campaign/external_campaign/DruidForest_Node6");
        this.put(UI$external_campaign$fields.DruidForest_Node7, "external_campaign/external_campaign/DruidForest_Node7");
        this.put(UI$external_campaign$fields.DruidForest_Node8, "external_campaign/external_campaign/DruidForest_Node8");
        this.put(UI$external_campaign$fields.DruidForest_Node9, "external_campaign/external_campaign/DruidForest_Node9");
        // Dungeon group, seven entries, Node1 to Node7; values for keys in this group are derived
        // the same way, e.g. Dungeon_Node4 maps to the prefix plus Dungeon_Node4, 36 + 13 = 49
        // characters.
        this.put(UI$external_campaign$fields.Dungeon_Node1, "external_campaign/external_campaign/Dungeon_Node1");
        this.put(UI$external_campaign$fields.Dungeon_Node2, "external_campaign/external_campaign/Dungeon_Node2");
        this.put(UI$external_campaign$fields.Dungeon_Node3, "external_campaign/external_campaign/Dungeon_Node3");
        this.put(UI$external_campaign$fields.Dungeon_Node4, "external_campaign/external_campaign/Dungeon_Node4");
        this.put(UI$external_campaign$fields.Dungeon_Node5, "external_campaign/external_campaign/Dungeon_Node5");
        this.put(UI$external_campaign$fields.Dungeon_Node6, "external_campaign/external_campaign/Dungeon_Node6");
        this.put(UI$external_campaign$fields.Dungeon_Node7, "external_campaign/external_campaign/Dungeon_Node7");
        // Dwarf group of seven keys carries a _sepia suffix after the node number, and that suffix
        // stays in the path too, e.g. Dwarf_Node1_sepia maps to the prefix plus Dwarf_Node1_sepia;
        // these keys are separate constants from the Dwarven group below and do not replace its
        // entries.
        this.put(UI$external_campaign$fields.Dwarf_Node1_sepia, "external_campaign/external_campaign/Dwarf_Node1_sepia");
        this.put(UI$external_campaign$fields.Dwarf_Node2_sepia, "external_campaign/external_campaign/Dwarf_Node2_sepia");
        this.put(UI$external_campaign$fields.Dwarf_Node3_sepia, "external_campaign/external_campaign/Dwarf_Node3_sepia");
        this.put(UI$external_campaign$fields.Dwarf_Node4_sepia, "external_campaign/external_campaign/Dwarf_Node4_sepia");
        this.put(UI$external_campaign$fields.Dwarf_Node5_sepia, "external_campaign/external_campaign/Dwarf_Node5_sepia");
        this.put(UI$external_campaign$fields.Dwarf_Node6_sepia, "external_campaign/external_campaign/Dwarf_Node6_sepia");
        this.put(UI$external_campaign$fields.Dwarf_Node7_sepia, "external_campaign/external_campaign/Dwarf_Node7_sepia");
        this.put(UI$external_campaign$fields.DwarvenNode2, "external_campaign/external_campaign/DwarvenNode2");
        this.put(UI$external_campaign$fields.Dwarven_Node1, "external_campaign/external_campaign/Dwarven_Node1");
        this.put(UI$external_campaign$fields.Dwarven_Node3, "external_campaign/external_campaign/Dwarven_Node3");
        this.put(UI$external_campaign$fields.Dwarven_Node4, "external_campaign/external_campaign/Dwarven_Node4");
        this.put(UI$external_campaign$fields.Dwarven_Node5, "external_campaign/external_campaign/Dwarven_Node5");
        this.put(UI$external_campaign$fields.Dwarven_Node6, "external_campaign/external_campaign/Dwarven_Node6");
        this.put(UI$external_campaign$fields.Dwarven_Node7, "external_campaign/external_campaign/Dwarven_Node7");
        this.put(UI$external_campaign$fields.Dwarven_Node8, "external_campaign/external_campaign/Dwarven_Node8");
        this.put(UI$external_campaign$fields.Dwarven_Node9, "external_campaign/external_campaign/Dwarven_Node9");
        this.put(UI$external_campaign$fields.Elf_Node1, "external_campaign/external_campaign/Elf_Node1");
        this.put(UI$external_campaign$fields.Elf_Node2, "external_campaign/external_campaign/Elf_Node2");
        this.put(UI$external_campaign$fields.Elf_Node3, "external_campaign/external_campaign/Elf_Node3");
        this.put(UI$external_campaign$fields.Elf_Node4, "external_campaign/external_campaign/Elf_Node4");
        this.put(UI$external_campaign$fields.Elf_Node5, "external_campaign/external_campaign/Elf_Node5");
        this.put(UI$external_campaign$fields.Elf_Node6, "external_campaign/external_campaign/Elf_Node6");
        this.put(UI$external_campaign$fields.Elf_Node7, "external_campaign/external_campaign/Elf_Node7");
        // EmberCastle group uses the no-underscore form EmberCastleNodeN and is the largest so
        // far, fifteen entries from Node1 to Node15, put in text order Node1, Node10 to Node15,
        // then Node2 to Node9.
        this.put(UI$external_campaign$fields.EmberCastleNode1, "external_campaign/external_campaign/EmberCastleNode1");
        this.put(UI$external_campaign$fields.EmberCastleNode10, "external_campaign/external_campaign/EmberCastleNode10");
        this.put(UI$external_campaign$fields.EmberCastleNode11, "external_campaign/external_campaign/EmberCastleNode11");
        this.put(UI$external_campaign$fields.EmberCastleNode12, "external_campaign/external_campaign/EmberCastleNode12");
        this.put(UI$external_campaign$fields.EmberCastleNode13, "external_campaign/external_campaign/EmberCastleNode13");
        this.put(UI$external_campaign$fields.EmberCastleNode14, "external_campaign/external_campaign/EmberCastleNode14");
        this.put(UI$external_campaign$fields.EmberCastleNode15, "external_campaign/external_campaign/EmberCastleNode15");
        this.put(UI$external_campaign$fields.EmberCastleNode2, "external_campaign/external_campaign/EmberCastleNode2");
        this.put(UI$external_campaign$fields.EmberCastleNode3, "external_campaign/external_campaign/EmberCastleNode3");
        this.put(UI$external_campaign$fields.EmberCastleNode4, "external_campaign/external_campaign/EmberCastleNode4");
        this.put(UI$external_campaign$fields.EmberCastleNode5, "external_campaign/external_campaign/EmberCastleNode5");
        this.put(UI$external_campaign$fields.EmberCastleNode6, "external_campaign/external_campaign/EmberCastleNode6");
        this.put(UI$external_campaign$fields.EmberCastleNode7, "external_campaign/external_campaign/EmberCastleNode7");
        this.put(UI$external_campaign$fields.EmberCastleNode8, "external_campaign/external_campaign/EmberCastleNode8");
        this.put(UI$external_campaign$fields.EmberCastleNode9, "external_campaign/external_campaign/EmberCastleNode9");
        // EmberCastle__Darkness keys contain a double underscore, copied verbatim into the path,
        // e.g. EmberCastle__DarknessNode1 (26 characters) gives a 62-character value; fifteen
        // entries, a separate key set from the EmberCastleNodeN group, so neither group overwrites
        // the other.
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode1, "external_campaign/external_campaign/EmberCastle__DarknessNode1");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode10, "external_campaign/external_campaign/EmberCastle__DarknessNode10");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode11, "external_campaign/external_campaign/EmberCastle__DarknessNode11");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode12, "external_campaign/external_campaign/EmberCastle__DarknessNode12");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode13, "external_campaign/external_campaign/EmberCastle__DarknessNode13");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode14, "external_campaign/external_campaign/EmberCastle__DarknessNode14");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode15, "external_campaign/external_campaign/EmberCastle__DarknessNode15");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode2, "external_campaign/external_campaign/EmberCastle__DarknessNode2");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode3, "external_campaign/external_campaign/EmberCastle__DarknessNode3");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode4, "external_campaign/external_campaign/EmberCastle__DarknessNode4");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode5, "external_campaign/external_campaign/EmberCastle__DarknessNode5");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode6, "external_campaign/external_campaign/EmberCastle__DarknessNode6");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode7, "external_campaign/external_campaign/EmberCastle__DarknessNode7");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode8, "external_campaign/external_campaign/EmberCastle__DarknessNode8");
        this.put(UI$external_campaign$fields.EmberCastle__DarknessNode9, "external_campaign/external_campaign/EmberCastle__DarknessNode9");
        // Ghost group, seven entries, Node1 to Node7; each put is independent of the others, so
        // removing one line only drops that single key from the map and leaves every other entry
        // as it was.
        this.put(UI$external_campaign$fields.Ghost_Node1, "external_campaign/external_campaign/Ghost_Node1");
        this.put(UI$external_campaign$fields.Ghost_Node2, "external_campaign/external_campaign/Ghost_Node2");
        this.put(UI$external_campaign$fields.Ghost_Node3, "external_campaign/external_campaign/Ghost_Node3");
        this.put(UI$external_campaign$fields.Ghost_Node4, "external_campaign/external_campaign/Ghost_Node4");
        this.put(UI$external_campaign$fields.Ghost_Node5, "external_campaign/external_campaign/Ghost_Node5");
        this.put(UI$external_campaign$fields.Ghost_Node6, "external_campaign/external_campaign/Ghost_Node6");
        this.put(UI$external_campaign$fields.Ghost_Node7, "external_campaign/external_campaign/Ghost_Node7");
        this.put(UI$external_campaign$fields.Greece_Node1, "external_campaign/external_campaign/Greece_Node1");
        this.put(UI$external_campaign$fields.Greece_Node10, "external_campaign/external_campaign/Greece_Node10");
        this.put(UI$external_campaign$fields.Greece_Node2, "external_campaign/external_campaign/Greece_Node2");
        this.put(UI$external_campaign$fields.Greece_Node3, "external_campaign/external_campaign/Greece_Node3");
        this.put(UI$external_campaign$fields.Greece_Node4, "external_campaign/external_campaign/Greece_Node4");
        this.put(UI$external_campaign$fields.Greece_Node5, "external_campaign/external_campaign/Greece_Node5");
        this.put(UI$external_campaign$fields.Greece_Node6, "external_campaign/external_campaign/Greece_Node6");
        this.put(UI$external_campaign$fields.Greece_Node7, "external_campaign/external_campaign/Greece_Node7");
        this.put(UI$external_campaign$fields.Greece_Node8, "external_campaign/external_campaign/Greece_Node8");
        this.put(UI$external_campaign$fields.Greece_Node9, "external_campaign/external_campaign/Greece_Node9");
        // Happy group, seven entries; the path for Happy_Node5 is the prefix plus Happy_Node5, 36
        // + 11 = 47 characters, following the same rule as every other line.
        this.put(UI$external_campaign$fields.Happy_Node1, "external_campaign/external_campaign/Happy_Node1");
        this.put(UI$external_campaign$fields.Happy_Node2, "external_campaign/external_campaign/Happy_Node2");
        this.put(UI$external_campaign$fields.Happy_Node3, "external_campaign/external_campaign/Happy_Node3");
        this.put(UI$external_campaign$fields.Happy_Node4, "external_campaign/external_campaign/Happy_Node4");
        this.put(UI$external_campaign$fields.Happy_Node5, "external_campaign/external_campaign/Happy_Node5");
        this.put(UI$external_campaign$fields.Happy_Node6, "external_campaign/external_campaign/Happy_Node6");
        this.put(UI$external_campaign$fields.Happy_Node7, "external_campaign/external_campaign/Happy_Node7");
        // Human group, seven entries, Node1 to Node7, each mapping to the prefix plus the key
        // name, e.g. Human_Node2 maps to a path ending in Human_Node2, with nothing added after
        // it.
        this.put(UI$external_campaign$fields.Human_Node1, "external_campaign/external_campaign/Human_Node1");
        this.put(UI$external_campaign$fields.Human_Node2, "external_campaign/external_campaign/Human_Node2");
        this.put(UI$external_campaign$fields.Human_Node3, "external_campaign/external_campaign/Human_Node3");
        this.put(UI$external_campaign$fields.Human_Node4, "external_campaign/external_campaign/Human_Node4");
        this.put(UI$external_campaign$fields.Human_Node5, "external_campaign/external_campaign/Human_Node5");
        this.put(UI$external_campaign$fields.Human_Node6, "external_campaign/external_campaign/Human_Node6");
        this.put(UI$external_campaign$fields.Human_Node7, "external_campaign/external_campaign/Human_Node7");
        this.put(UI$external_campaign$fields.Island_Node1, "external_campaign/external_campaign/Island_Node1");
        this.put(UI$external_campaign$fields.Island_Node2, "external_campaign/external_campaign/Island_Node2");
        this.put(UI$external_campaign$fields.Island_Node3, "external_campaign/external_campaign/Island_Node3");
        this.put(UI$external_campaign$fields.Island_Node4, "external_campaign/external_campaign/Island_Node4");
        this.put(UI$external_campaign$fields.Island_Node5, "external_campaign/external_campaign/Island_Node5");
        this.put(UI$external_campaign$fields.Island_Node6, "external_campaign/external_campaign/Island_Node6");
        this.put(UI$external_campaign$fields.Island_Node7, "external_campaign/external_campaign/Island_Node7");
        // Labyrinth group, ten entries Node1 to Node10, placed in text order with Node10 second,
        // which, as elsewhere, leaves iteration order set by the enum declaration alone.
        this.put(UI$external_campaign$fields.Labyrinth_Node1, "external_campaign/external_campaign/Labyrinth_Node1");
        this.put(UI$external_campaign$fields.Labyrinth_Node10, "external_campaign/external_campaign/Labyrinth_Node10");
        this.put(UI$external_campaign$fields.Labyrinth_Node2, "external_campaign/external_campaign/Labyrinth_Node2");
        this.put(UI$external_campaign$fields.Labyrinth_Node3, "external_campaign/external_campaign/Labyrinth_Node3");
        this.put(UI$external_campaign$fields.Labyrinth_Node4, "external_campaign/external_campaign/Labyrinth_Node4");
        this.put(UI$external_campaign$fields.Labyrinth_Node5, "external_campaign/external_campaign/Labyrinth_Node5");
        this.put(UI$external_campaign$fields.Labyrinth_Node6, "external_campaign/external_campaign/Labyrinth_Node6");
        this.put(UI$external_campaign$fields.Labyrinth_Node7, "external_campaign/external_campaign/Labyrinth_Node7");
        this.put(UI$external_campaign$fields.Labyrinth_Node8, "external_campaign/external_campaign/Labyrinth_Node8");
        this.put(UI$external_campaign$fields.Labyrinth_Node9, "external_campaign/external_campaign/Labyrinth_Node9");
        // Library group has ten entries but only for nodes 1, 2, 3, 4, 6, 8, 12, 13, 14 and 15,
        // put in text order; get for any Library key without a put here returns null, as EnumMap
        // does for any absent key.
        this.put(UI$external_campaign$fields.Library_Node1, "external_campaign/external_campaign/Library_Node1");
        this.put(UI$external_campaign$fields.Library_Node12, "external_campaign/external_campaign/Library_Node12");
        this.put(UI$external_campaign$fields.Library_Node13, "external_campaign/external_campaign/Library_Node13");
        this.put(UI$external_campaign$fields.Library_Node14, "external_campaign/external_campaign/Library_Node14");
        this.put(UI$external_campaign$fields.Library_Node15, "external_campaign/external_campaign/Library_Node15");
        this.put(UI$external_campaign$fields.Library_Node2, "external_campaign/external_campaign/Library_Node2");
        this.put(UI$external_campaign$fields.Library_Node3, "external_campaign/external_campaign/Library_Node3");
        this.put(UI$external_campaign$fields.Library_Node4, "external_campaign/external_campaign/Library_Node4");
        this.put(UI$external_campaign$fields.Library_Node6, "external_campaign/external_campaign/Library_Node6");
        this.put(UI$external_campaign$fields.Library_Node8, "external_campaign/external_campaign/Library_Node8");
        // Mindless group, seven entries Node1 to Node7; Mindless_Node6 maps to the prefix plus
        // Mindless_Node6, 36 + 14 = 50 characters.
        this.put(UI$external_campaign$fields.Mindless_Node1, "external_campaign/external_campaign/Mindless_Node1");
        this.put(UI$external_campaign$fields.Mindless_Node2, "external_campaign/external_campaign/Mindless_Node2");
        this.put(UI$external_campaign$fields.Mindless_Node3, "external_campaign/external_campaign/Mindless_Node3");
        this.put(UI$external_campaign$fields.Mindless_Node4, "external_campaign/external_campaign/Mindless_Node4");
        this.put(UI$external_campaign$fields.Mindless_Node5, "external_campaign/external_campaign/Mindless_Node5");
        this.put(UI$external_campaign$fields.Mindless_Node6, "external_campaign/external_campaign/Mindless_Node6");
        this.put(UI$external_campaign$fields.Mindless_Node7, "external_campaign/external_campaign/Mindless_Node7");
        // Titan group holds seven entries, nodes 8 to 14, put in text order Node10 to Node14, then
        // Node8 and Node9; Titan keys numbered below 8 get no entry from this constructor, so get
        // returns null for them.
        this.put(UI$external_campaign$fields.Titan_Node10, "external_campaign/external_campaign/Titan_Node10");
        this.put(UI$external_campaign$fields.Titan_Node11, "external_campaign/external_campaign/Titan_Node11");
        this.put(UI$external_campaign$fields.Titan_Node12, "external_campaign/external_campaign/Titan_Node12");
        this.put(UI$external_campaign$fields.Titan_Node13, "external_campaign/external_campaign/Titan_Node13");
        this.put(UI$external_campaign$fields.Titan_Node14, "external_campaign/external_campaign/Titan_Node14");
        this.put(UI$external_campaign$fields.Titan_Node8, "external_campaign/external_campaign/Titan_Node8");
        this.put(UI$external_campaign$fields.Titan_Node9, "external_campaign/external_campaign/Titan_Node9");
        // UnderwaterAcademy_node_map is the only key with this prefix and does not follow the
        // NodeN pattern, yet its value follows the same rule: the prefix plus
        // UnderwaterAcademy_node_map, 36 + 26 = 62 characters.
        this.put(UI$external_campaign$fields.UnderwaterAcademy_node_map, "external_campaign/external_campaign/UnderwaterAcademy_node_map");
        this.put(UI$external_campaign$fields.University_Node1, "external_campaign/external_campaign/University_Node1");
        this.put(UI$external_campaign$fields.University_Node10, "external_campaign/external_campaign/University_Node10");
        this.put(UI$external_campaign$fields.University_Node2, "external_campaign/external_campaign/University_Node2");
        this.put(UI$external_campaign$fields.University_Node3, "external_campaign/external_campaign/University_Node3");
        this.put(UI$external_campaign$fields.University_Node4, "external_campaign/external_campaign/University_Node4");
        this.put(UI$external_campaign$fields.University_Node5, "external_campaign/external_campaign/University_Node5");
        this.put(UI$external_campaign$fields.University_Node6, "external_campaign/external_campaign/University_Node6");
        this.put(UI$external_campaign$fields.University_Node7, "external_campaign/external_campaign/University_Node7");
        this.put(UI$external_campaign$fields.University_Node8, "external_campaign/external_campaign/University_Node8");
        this.put(UI$external_campaign$fields.University_Node9, "external_campaign/external_campaign/University_Node9");
        // WildWest group, seven entries Node1 to Node7, closes the list; together with the earlier
        // groups it brings the total to 230 entries, and every value begins with the same
        // 36-character prefix followed by the key's exact name.
        this.put(UI$external_campaign$fields.WildWest_Node1, "external_campaign/external_campaign/WildWest_Node1");
        this.put(UI$external_campaign$fields.WildWest_Node2, "external_campaign/external_campaign/WildWest_Node2");
        this.put(UI$external_campaign$fields.WildWest_Node3, "external_campaign/external_campaign/WildWest_Node3");
        this.put(UI$external_campaign$fields.WildWest_Node4, "external_campaign/external_campaign/WildWest_Node4");
        this.put(UI$external_campaign$fields.WildWest_Node5, "external_campaign/external_campaign/WildWest_Node5");
        this.put(UI$external_campaign$fields.WildWest_Node6, "external_campaign/external_campaign/WildWest_Node6");
        // Last put; once it returns the constructor ends, so a freshly built map always holds
        // exactly these 230 key-path pairs and nothing else, until some caller changes it with the
        // inherited put or remove.
        this.put(UI$external_campaign$fields.WildWest_Node7, "external_campaign/external_campaign/WildWest_Node7");
    }
}
