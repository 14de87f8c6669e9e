/*
 * Holds the resource paths of the external campaign images as public string constants, and also
 * answers lookups by name through get. Each constant's value is the prefix
 * external_campaign/external_campaign/ followed by the constant's own name. Code that knows an
 * image when it is compiled reads the field directly. Code that has only a name string calls get,
 * which turns it into a UI$external_campaign$fields key through AdNetwork.tryValueOf and reads the
 * path from a static EnumMap built by UI$external_campaign$1. When tryValueOf yields null, get
 * returns an empty string instead of a path.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Everything in the class is static. The 230 path fields below are compile-time constants because
 * each is static final and set from a string literal. Java copies their text into every class that
 * reads them, so after a value changes, those readers must be recompiled or they keep the old
 * path.
 */
public final class UI$external_campaign {
   /**
    * The fields are declared in the character-code order of their names, not in numeric order.
    * Adventure_Node10 sorts after Adventure_Node1 and before Adventure_Node2 because the character
    * 0 comes before 2. The Adventure set covers nodes 1 through 10.
    */
   public static final String Adventure_Node1 = "external_campaign/external_campaign/Adventure_Node1";
   public static final String Adventure_Node10 = "external_campaign/external_campaign/Adventure_Node10";
   public static final String Adventure_Node2 = "external_campaign/external_campaign/Adventure_Node2";
   public static final String Adventure_Node3 = "external_campaign/external_campaign/Adventure_Node3";
   public static final String Adventure_Node4 = "external_campaign/external_campaign/Adventure_Node4";
   public static final String Adventure_Node5 = "external_campaign/external_campaign/Adventure_Node5";
   public static final String Adventure_Node6 = "external_campaign/external_campaign/Adventure_Node6";
   public static final String Adventure_Node7 = "external_campaign/external_campaign/Adventure_Node7";
   public static final String Adventure_Node8 = "external_campaign/external_campaign/Adventure_Node8";
   public static final String Adventure_Node9 = "external_campaign/external_campaign/Adventure_Node9";
   /**
    * Airship has nodes 1 through 7, all single digits, so string order and numeric order agree for
    * this set.
    */
   public static final String Airship_Node1 = "external_campaign/external_campaign/Airship_Node1";
   public static final String Airship_Node2 = "external_campaign/external_campaign/Airship_Node2";
   public static final String Airship_Node3 = "external_campaign/external_campaign/Airship_Node3";
   public static final String Airship_Node4 = "external_campaign/external_campaign/Airship_Node4";
   public static final String Airship_Node5 = "external_campaign/external_campaign/Airship_Node5";
   public static final String Airship_Node6 = "external_campaign/external_campaign/Airship_Node6";
   public static final String Airship_Node7 = "external_campaign/external_campaign/Airship_Node7";
   /**
    * AshenKingdom has nodes 1 through 7. It sits before Atlantarctica because s sorts before t at
    * the second character.
    */
   public static final String AshenKingdom_Node1 = "external_campaign/external_campaign/AshenKingdom_Node1";
   public static final String AshenKingdom_Node2 = "external_campaign/external_campaign/AshenKingdom_Node2";
   public static final String AshenKingdom_Node3 = "external_campaign/external_campaign/AshenKingdom_Node3";
   public static final String AshenKingdom_Node4 = "external_campaign/external_campaign/AshenKingdom_Node4";
   public static final String AshenKingdom_Node5 = "external_campaign/external_campaign/AshenKingdom_Node5";
   public static final String AshenKingdom_Node6 = "external_campaign/external_campaign/AshenKingdom_Node6";
   public static final String AshenKingdom_Node7 = "external_campaign/external_campaign/AshenKingdom_Node7";
   /**
    * Atlantarctica has nodes 1 through 7. In each path the last segment is spelled exactly like
    * the field name, so renaming one side alone breaks the name-equals-path-suffix pattern that
    * holds for every field here.
    */
   public static final String Atlantarctica_Node1 = "external_campaign/external_campaign/Atlantarctica_Node1";
   public static final String Atlantarctica_Node2 = "external_campaign/external_campaign/Atlantarctica_Node2";
   public static final String Atlantarctica_Node3 = "external_campaign/external_campaign/Atlantarctica_Node3";
   public static final String Atlantarctica_Node4 = "external_campaign/external_campaign/Atlantarctica_Node4";
   public static final String Atlantarctica_Node5 = "external_campaign/external_campaign/Atlantarctica_Node5";
   public static final String Atlantarctica_Node6 = "external_campaign/external_campaign/Atlantarctica_Node6";
   public static final String Atlantarctica_Node7 = "external_campaign/external_campaign/Atlantarctica_Node7";
   /**
    * Beast has nodes 1 through 7. Every path in this class starts with the same two segments,
    * external_campaign/external_campaign/, before the image name.
    */
   public static final String Beast_Node1 = "external_campaign/external_campaign/Beast_Node1";
   public static final String Beast_Node2 = "external_campaign/external_campaign/Beast_Node2";
   public static final String Beast_Node3 = "external_campaign/external_campaign/Beast_Node3";
   public static final String Beast_Node4 = "external_campaign/external_campaign/Beast_Node4";
   public static final String Beast_Node5 = "external_campaign/external_campaign/Beast_Node5";
   public static final String Beast_Node6 = "external_campaign/external_campaign/Beast_Node6";
   public static final String Beast_Node7 = "external_campaign/external_campaign/Beast_Node7";
   /**
    * BotanicalGarden runs to node 9, two more than the seven-node sets. All its numbers are still
    * single digits, so no 10-before-2 reordering appears.
    */
   public static final String BotanicalGarden_Node1 = "external_campaign/external_campaign/BotanicalGarden_Node1";
   public static final String BotanicalGarden_Node2 = "external_campaign/external_campaign/BotanicalGarden_Node2";
   public static final String BotanicalGarden_Node3 = "external_campaign/external_campaign/BotanicalGarden_Node3";
   public static final String BotanicalGarden_Node4 = "external_campaign/external_campaign/BotanicalGarden_Node4";
   public static final String BotanicalGarden_Node5 = "external_campaign/external_campaign/BotanicalGarden_Node5";
   public static final String BotanicalGarden_Node6 = "external_campaign/external_campaign/BotanicalGarden_Node6";
   public static final String BotanicalGarden_Node7 = "external_campaign/external_campaign/BotanicalGarden_Node7";
   public static final String BotanicalGarden_Node8 = "external_campaign/external_campaign/BotanicalGarden_Node8";
   public static final String BotanicalGarden_Node9 = "external_campaign/external_campaign/BotanicalGarden_Node9";
   /**
    * The Cat fields have no underscore: the name is CatNode1, not Cat_Node1, and the paths use the
    * same spelling. They come before Caverns because t sorts before v at the third character. The
    * set covers nodes 1 through 9.
    */
   public static final String CatNode1 = "external_campaign/external_campaign/CatNode1";
   public static final String CatNode2 = "external_campaign/external_campaign/CatNode2";
   public static final String CatNode3 = "external_campaign/external_campaign/CatNode3";
   public static final String CatNode4 = "external_campaign/external_campaign/CatNode4";
   public static final String CatNode5 = "external_campaign/external_campaign/CatNode5";
   public static final String CatNode6 = "external_campaign/external_campaign/CatNode6";
   public static final String CatNode7 = "external_campaign/external_campaign/CatNode7";
   public static final String CatNode8 = "external_campaign/external_campaign/CatNode8";
   public static final String CatNode9 = "external_campaign/external_campaign/CatNode9";
   /**
    * Caverns has nodes 1 through 7, with names and paths in the underscore form used by most sets.
    */
   public static final String Caverns_Node1 = "external_campaign/external_campaign/Caverns_Node1";
   public static final String Caverns_Node2 = "external_campaign/external_campaign/Caverns_Node2";
   public static final String Caverns_Node3 = "external_campaign/external_campaign/Caverns_Node3";
   public static final String Caverns_Node4 = "external_campaign/external_campaign/Caverns_Node4";
   public static final String Caverns_Node5 = "external_campaign/external_campaign/Caverns_Node5";
   public static final String Caverns_Node6 = "external_campaign/external_campaign/Caverns_Node6";
   public static final String Caverns_Node7 = "external_campaign/external_campaign/Caverns_Node7";
   /**
    * Desert has nodes 1 through 7. It sorts ahead of DruidForest because e comes before r at the
    * second character.
    */
   public static final String Desert_Node1 = "external_campaign/external_campaign/Desert_Node1";
   public static final String Desert_Node2 = "external_campaign/external_campaign/Desert_Node2";
   public static final String Desert_Node3 = "external_campaign/external_campaign/Desert_Node3";
   public static final String Desert_Node4 = "external_campaign/external_campaign/Desert_Node4";
   public static final String Desert_Node5 = "external_campaign/external_campaign/Desert_Node5";
   public static final String Desert_Node6 = "external_campaign/external_campaign/Desert_Node6";
   public static final String Desert_Node7 = "external_campaign/external_campaign/Desert_Node7";
   /**
    * DruidForest has nodes 1 through 10. As with Adventure, Node10 is placed second by string
    * order, between Node1 and Node2.
    */
   public static final String DruidForest_Node1 = "external_campaign/external_campaign/DruidForest_Node1";
   public static final String DruidForest_Node10 = "external_campaign/external_campaign/DruidForest_Node10";
   public static final String DruidForest_Node2 = "external_campaign/external_campaign/DruidForest_Node2";
   public static final String DruidForest_Node3 = "external_campaign/external_campaign/DruidForest_Node3";
   public static final String DruidForest_Node4 = "external_campaign/external_campaign/DruidForest_Node4";
   public static final String DruidForest_Node5 = "external_campaign/external_campaign/DruidForest_Node5";
   public static final String DruidForest_Node6 = "external_campaign/external_campaign/DruidForest_Node6";
   public static final String DruidForest_Node7 = "external_campaign/external_campaign/DruidForest_Node7";
   public static final String DruidForest_Node8 = "external_campaign/external_campaign/DruidForest_Node8";
   public static final String DruidForest_Node9 = "external_campaign/external_campaign/DruidForest_Node9";
   /**
    * Dungeon has nodes 1 through 7. It precedes both Dwarf sets because n sorts before w.
    */
   public static final String Dungeon_Node1 = "external_campaign/external_campaign/Dungeon_Node1";
   public static final String Dungeon_Node2 = "external_campaign/external_campaign/Dungeon_Node2";
   public static final String Dungeon_Node3 = "external_campaign/external_campaign/Dungeon_Node3";
   public static final String Dungeon_Node4 = "external_campaign/external_campaign/Dungeon_Node4";
   public static final String Dungeon_Node5 = "external_campaign/external_campaign/Dungeon_Node5";
   public static final String Dungeon_Node6 = "external_campaign/external_campaign/Dungeon_Node6";
   public static final String Dungeon_Node7 = "external_campaign/external_campaign/Dungeon_Node7";
   /**
    * The Dwarf fields carry a _sepia suffix after the node number, in both the field name and the
    * path. They form a separate set from the Dwarven fields below and come first because f sorts
    * before v. This set has nodes 1 through 7.
    */
   public static final String Dwarf_Node1_sepia = "external_campaign/external_campaign/Dwarf_Node1_sepia";
   public static final String Dwarf_Node2_sepia = "external_campaign/external_campaign/Dwarf_Node2_sepia";
   public static final String Dwarf_Node3_sepia = "external_campaign/external_campaign/Dwarf_Node3_sepia";
   public static final String Dwarf_Node4_sepia = "external_campaign/external_campaign/Dwarf_Node4_sepia";
   public static final String Dwarf_Node5_sepia = "external_campaign/external_campaign/Dwarf_Node5_sepia";
   public static final String Dwarf_Node6_sepia = "external_campaign/external_campaign/Dwarf_Node6_sepia";
   public static final String Dwarf_Node7_sepia = "external_campaign/external_campaign/Dwarf_Node7_sepia";
   /**
    * Dwarven node 2 is spelled DwarvenNode2, without the underscore that Dwarven_Node1 and
    * Dwarven_Node3 to Node9 use, and its path follows that spelling. It is declared before
    * Dwarven_Node1 because N has a lower character code than the underscore. Anyone scanning for
    * node 2 next to node 1 should look on this line.
    */
   public static final String DwarvenNode2 = "external_campaign/external_campaign/DwarvenNode2";
   /**
    * These are the rest of the Dwarven set: node 1 and nodes 3 through 9, all in the underscore
    * form. With DwarvenNode2 above, the set has nine fields.
    */
   public static final String Dwarven_Node1 = "external_campaign/external_campaign/Dwarven_Node1";
   public static final String Dwarven_Node3 = "external_campaign/external_campaign/Dwarven_Node3";
   public static final String Dwarven_Node4 = "external_campaign/external_campaign/Dwarven_Node4";
   public static final String Dwarven_Node5 = "external_campaign/external_campaign/Dwarven_Node5";
   public static final String Dwarven_Node6 = "external_campaign/external_campaign/Dwarven_Node6";
   public static final String Dwarven_Node7 = "external_campaign/external_campaign/Dwarven_Node7";
   public static final String Dwarven_Node8 = "external_campaign/external_campaign/Dwarven_Node8";
   public static final String Dwarven_Node9 = "external_campaign/external_campaign/Dwarven_Node9";
   /**
    * Elf has nodes 1 through 7.
    */
   public static final String Elf_Node1 = "external_campaign/external_campaign/Elf_Node1";
   public static final String Elf_Node2 = "external_campaign/external_campaign/Elf_Node2";
   public static final String Elf_Node3 = "external_campaign/external_campaign/Elf_Node3";
   public static final String Elf_Node4 = "external_campaign/external_campaign/Elf_Node4";
   public static final String Elf_Node5 = "external_campaign/external_campaign/Elf_Node5";
   public static final String Elf_Node6 = "external_campaign/external_campaign/Elf_Node6";
   public static final String Elf_Node7 = "external_campaign/external_campaign/Elf_Node7";
   /**
    * EmberCastle has nodes 1 through 15, with no underscore before Node. String order puts 10 to
    * 15 right after node 1, so node 2 is the eighth field of the set.
    */
   public static final String EmberCastleNode1 = "external_campaign/external_campaign/EmberCastleNode1";
   public static final String EmberCastleNode10 = "external_campaign/external_campaign/EmberCastleNode10";
   public static final String EmberCastleNode11 = "external_campaign/external_campaign/EmberCastleNode11";
   public static final String EmberCastleNode12 = "external_campaign/external_campaign/EmberCastleNode12";
   public static final String EmberCastleNode13 = "external_campaign/external_campaign/EmberCastleNode13";
   public static final String EmberCastleNode14 = "external_campaign/external_campaign/EmberCastleNode14";
   public static final String EmberCastleNode15 = "external_campaign/external_campaign/EmberCastleNode15";
   public static final String EmberCastleNode2 = "external_campaign/external_campaign/EmberCastleNode2";
   public static final String EmberCastleNode3 = "external_campaign/external_campaign/EmberCastleNode3";
   public static final String EmberCastleNode4 = "external_campaign/external_campaign/EmberCastleNode4";
   public static final String EmberCastleNode5 = "external_campaign/external_campaign/EmberCastleNode5";
   public static final String EmberCastleNode6 = "external_campaign/external_campaign/EmberCastleNode6";
   public static final String EmberCastleNode7 = "external_campaign/external_campaign/EmberCastleNode7";
   public static final String EmberCastleNode8 = "external_campaign/external_campaign/EmberCastleNode8";
   public static final String EmberCastleNode9 = "external_campaign/external_campaign/EmberCastleNode9";
   /**
    * This is a parallel EmberCastle set with a double underscore and the word Darkness before
    * Node. It also covers nodes 1 through 15 in the same 1, 10 to 15, 2 to 9 order. It follows the
    * plain EmberCastleNode set because N sorts before the underscore.
    */
   public static final String EmberCastle__DarknessNode1 = "external_campaign/external_campaign/EmberCastle__DarknessNode1";
   public static final String EmberCastle__DarknessNode10 = "external_campaign/external_campaign/EmberCastle__DarknessNode10";
   public static final String EmberCastle__DarknessNode11 = "external_campaign/external_campaign/EmberCastle__DarknessNode11";
   public static final String EmberCastle__DarknessNode12 = "external_campaign/external_campaign/EmberCastle__DarknessNode12";
   public static final String EmberCastle__DarknessNode13 = "external_campaign/external_campaign/EmberCastle__DarknessNode13";
   public static final String EmberCastle__DarknessNode14 = "external_campaign/external_campaign/EmberCastle__DarknessNode14";
   public static final String EmberCastle__DarknessNode15 = "external_campaign/external_campaign/EmberCastle__DarknessNode15";
   public static final String EmberCastle__DarknessNode2 = "external_campaign/external_campaign/EmberCastle__DarknessNode2";
   public static final String EmberCastle__DarknessNode3 = "external_campaign/external_campaign/EmberCastle__DarknessNode3";
   public static final String EmberCastle__DarknessNode4 = "external_campaign/external_campaign/EmberCastle__DarknessNode4";
   public static final String EmberCastle__DarknessNode5 = "external_campaign/external_campaign/EmberCastle__DarknessNode5";
   public static final String EmberCastle__DarknessNode6 = "external_campaign/external_campaign/EmberCastle__DarknessNode6";
   public static final String EmberCastle__DarknessNode7 = "external_campaign/external_campaign/EmberCastle__DarknessNode7";
   public static final String EmberCastle__DarknessNode8 = "external_campaign/external_campaign/EmberCastle__DarknessNode8";
   public static final String EmberCastle__DarknessNode9 = "external_campaign/external_campaign/EmberCastle__DarknessNode9";
   /**
    * Ghost has nodes 1 through 7.
    */
   public static final String Ghost_Node1 = "external_campaign/external_campaign/Ghost_Node1";
   public static final String Ghost_Node2 = "external_campaign/external_campaign/Ghost_Node2";
   public static final String Ghost_Node3 = "external_campaign/external_campaign/Ghost_Node3";
   public static final String Ghost_Node4 = "external_campaign/external_campaign/Ghost_Node4";
   public static final String Ghost_Node5 = "external_campaign/external_campaign/Ghost_Node5";
   public static final String Ghost_Node6 = "external_campaign/external_campaign/Ghost_Node6";
   public static final String Ghost_Node7 = "external_campaign/external_campaign/Ghost_Node7";
   /**
    * Greece has nodes 1 through 10, with Greece_Node10 declared between Node1 and Node2.
    */
   public static final String Greece_Node1 = "external_campaign/external_campaign/Greece_Node1";
   public static final String Greece_Node10 = "external_campaign/external_campaign/Greece_Node10";
   public static final String Greece_Node2 = "external_campaign/external_campaign/Greece_Node2";
   public static final String Greece_Node3 = "external_campaign/external_campaign/Greece_Node3";
   public static final String Greece_Node4 = "external_campaign/external_campaign/Greece_Node4";
   public static final String Greece_Node5 = "external_campaign/external_campaign/Greece_Node5";
   public static final String Greece_Node6 = "external_campaign/external_campaign/Greece_Node6";
   public static final String Greece_Node7 = "external_campaign/external_campaign/Greece_Node7";
   public static final String Greece_Node8 = "external_campaign/external_campaign/Greece_Node8";
   public static final String Greece_Node9 = "external_campaign/external_campaign/Greece_Node9";
   /**
    * Happy has nodes 1 through 7.
    */
   public static final String Happy_Node1 = "external_campaign/external_campaign/Happy_Node1";
   public static final String Happy_Node2 = "external_campaign/external_campaign/Happy_Node2";
   public static final String Happy_Node3 = "external_campaign/external_campaign/Happy_Node3";
   public static final String Happy_Node4 = "external_campaign/external_campaign/Happy_Node4";
   public static final String Happy_Node5 = "external_campaign/external_campaign/Happy_Node5";
   public static final String Happy_Node6 = "external_campaign/external_campaign/Happy_Node6";
   public static final String Happy_Node7 = "external_campaign/external_campaign/Happy_Node7";
   /**
    * Human has nodes 1 through 7.
    */
   public static final String Human_Node1 = "external_campaign/external_campaign/Human_Node1";
   public static final String Human_Node2 = "external_campaign/external_campaign/Human_Node2";
   public static final String Human_Node3 = "external_campaign/external_campaign/Human_Node3";
   public static final String Human_Node4 = "external_campaign/external_campaign/Human_Node4";
   public static final String Human_Node5 = "external_campaign/external_campaign/Human_Node5";
   public static final String Human_Node6 = "external_campaign/external_campaign/Human_Node6";
   public static final String Human_Node7 = "external_campaign/external_campaign/Human_Node7";
   /**
    * Island has nodes 1 through 7.
    */
   public static final String Island_Node1 = "external_campaign/external_campaign/Island_Node1";
   public static final String Island_Node2 = "external_campaign/external_campaign/Island_Node2";
   public static final String Island_Node3 = "external_campaign/external_campaign/Island_Node3";
   public static final String Island_Node4 = "external_campaign/external_campaign/Island_Node4";
   public static final String Island_Node5 = "external_campaign/external_campaign/Island_Node5";
   public static final String Island_Node6 = "external_campaign/external_campaign/Island_Node6";
   public static final String Island_Node7 = "external_campaign/external_campaign/Island_Node7";
   /**
    * Labyrinth has nodes 1 through 10, again ordered 1, 10, then 2 to 9.
    */
   public static final String Labyrinth_Node1 = "external_campaign/external_campaign/Labyrinth_Node1";
   public static final String Labyrinth_Node10 = "external_campaign/external_campaign/Labyrinth_Node10";
   public static final String Labyrinth_Node2 = "external_campaign/external_campaign/Labyrinth_Node2";
   public static final String Labyrinth_Node3 = "external_campaign/external_campaign/Labyrinth_Node3";
   public static final String Labyrinth_Node4 = "external_campaign/external_campaign/Labyrinth_Node4";
   public static final String Labyrinth_Node5 = "external_campaign/external_campaign/Labyrinth_Node5";
   public static final String Labyrinth_Node6 = "external_campaign/external_campaign/Labyrinth_Node6";
   public static final String Labyrinth_Node7 = "external_campaign/external_campaign/Labyrinth_Node7";
   public static final String Labyrinth_Node8 = "external_campaign/external_campaign/Labyrinth_Node8";
   public static final String Labyrinth_Node9 = "external_campaign/external_campaign/Labyrinth_Node9";
   /**
    * The Library numbers are not contiguous. The fields are nodes 1, 2, 3, 4, 6, 8 and 12 through
    * 15, ten in all, so there are no Library constants for 5, 7, 9, 10 or 11. Because of the gaps,
    * the count of fields says nothing about the highest node number.
    */
   public static final String Library_Node1 = "external_campaign/external_campaign/Library_Node1";
   public static final String Library_Node12 = "external_campaign/external_campaign/Library_Node12";
   public static final String Library_Node13 = "external_campaign/external_campaign/Library_Node13";
   public static final String Library_Node14 = "external_campaign/external_campaign/Library_Node14";
   public static final String Library_Node15 = "external_campaign/external_campaign/Library_Node15";
   public static final String Library_Node2 = "external_campaign/external_campaign/Library_Node2";
   public static final String Library_Node3 = "external_campaign/external_campaign/Library_Node3";
   public static final String Library_Node4 = "external_campaign/external_campaign/Library_Node4";
   public static final String Library_Node6 = "external_campaign/external_campaign/Library_Node6";
   public static final String Library_Node8 = "external_campaign/external_campaign/Library_Node8";
   /**
    * Mindless has nodes 1 through 7.
    */
   public static final String Mindless_Node1 = "external_campaign/external_campaign/Mindless_Node1";
   public static final String Mindless_Node2 = "external_campaign/external_campaign/Mindless_Node2";
   public static final String Mindless_Node3 = "external_campaign/external_campaign/Mindless_Node3";
   public static final String Mindless_Node4 = "external_campaign/external_campaign/Mindless_Node4";
   public static final String Mindless_Node5 = "external_campaign/external_campaign/Mindless_Node5";
   public static final String Mindless_Node6 = "external_campaign/external_campaign/Mindless_Node6";
   public static final String Mindless_Node7 = "external_campaign/external_campaign/Mindless_Node7";
   /**
    * Titan numbering starts at 8 and ends at 14, seven fields in all. String order puts 10 to 14
    * before 8 and 9.
    */
   public static final String Titan_Node10 = "external_campaign/external_campaign/Titan_Node10";
   public static final String Titan_Node11 = "external_campaign/external_campaign/Titan_Node11";
   public static final String Titan_Node12 = "external_campaign/external_campaign/Titan_Node12";
   public static final String Titan_Node13 = "external_campaign/external_campaign/Titan_Node13";
   public static final String Titan_Node14 = "external_campaign/external_campaign/Titan_Node14";
   public static final String Titan_Node8 = "external_campaign/external_campaign/Titan_Node8";
   public static final String Titan_Node9 = "external_campaign/external_campaign/Titan_Node9";
   /**
    * This is the only field that is not a numbered node. Its name ends in a lowercase node_map,
    * and no other UnderwaterAcademy field exists. It sorts before University because d comes
    * before i at the third character.
    */
   public static final String UnderwaterAcademy_node_map = "external_campaign/external_campaign/UnderwaterAcademy_node_map";
   /**
    * University has nodes 1 through 10.
    */
   public static final String University_Node1 = "external_campaign/external_campaign/University_Node1";
   public static final String University_Node10 = "external_campaign/external_campaign/University_Node10";
   public static final String University_Node2 = "external_campaign/external_campaign/University_Node2";
   public static final String University_Node3 = "external_campaign/external_campaign/University_Node3";
   public static final String University_Node4 = "external_campaign/external_campaign/University_Node4";
   public static final String University_Node5 = "external_campaign/external_campaign/University_Node5";
   public static final String University_Node6 = "external_campaign/external_campaign/University_Node6";
   public static final String University_Node7 = "external_campaign/external_campaign/University_Node7";
   public static final String University_Node8 = "external_campaign/external_campaign/University_Node8";
   public static final String University_Node9 = "external_campaign/external_campaign/University_Node9";
   /**
    * WildWest has nodes 1 through 7 and holds the last constants in the class.
    */
   public static final String WildWest_Node1 = "external_campaign/external_campaign/WildWest_Node1";
   public static final String WildWest_Node2 = "external_campaign/external_campaign/WildWest_Node2";
   public static final String WildWest_Node3 = "external_campaign/external_campaign/WildWest_Node3";
   public static final String WildWest_Node4 = "external_campaign/external_campaign/WildWest_Node4";
   public static final String WildWest_Node5 = "external_campaign/external_campaign/WildWest_Node5";
   public static final String WildWest_Node6 = "external_campaign/external_campaign/WildWest_Node6";
   public static final String WildWest_Node7 = "external_campaign/external_campaign/WildWest_Node7";
   /**
    * The map is keyed by UI$external_campaign$fields, and its instance is an
    * UI$external_campaign$1 given the enum class, which EnumMap needs for its key type. Java sets
    * it once during class initialization, which completes before any call to get can run. get only
    * reads from it afterwards.
    */
   private static final EnumMap<UI$external_campaign$fields, String> map = new UI$external_campaign$1(UI$external_campaign$fields.class);

   /**
    * Looks up a path by a name string instead of a field. Since the class is final, protected here
    * means only code in the same package can call it. Callers must handle an empty string as the
    * not-found result rather than null.
    */
   protected static String get(String name) {
      // AdNetwork.tryValueOf receives the enum class, the raw name and null, and its result is
      // cast to the key type. A null result is what the next line treats as not found.
      UI$external_campaign$fields field = (UI$external_campaign$fields)AdNetwork.tryValueOf(UI$external_campaign$fields.class, name, null);
      // For a non-null key, the path is read from the map, not from the constants above.
      // EnumMap.get returns null for a key with no entry, so the result holds a path only where
      // the map has that key. A null key goes straight to the empty string.
      return field != null?map.get(field):"";
   }
}
