/*
 * Builds a lookup table that pairs each listed constant of the fields enum with a string path, so
 * a caller holding an enum key can get its path from the map without building the string itself.
 * The constructor does all the work: it hands the key class to EnumMap and then makes 208 put
 * calls, one per key, and the class declares no other method. Every value is the text
 * external_war/external_war/ followed by the key's constant name, spelled and cased exactly as the
 * constant. Because the class is an EnumMap, lookups, iteration and any later changes follow the
 * EnumMap rules for the key class given to the constructor.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * The class extends EnumMap rather than wrapping one, so the instance itself is the table: callers
 * use get, containsKey and iteration straight from EnumMap. No method here overrides put or
 * remove, so entries can still be changed after construction. Being final, the class cannot be
 * subclassed to change how its entries are seeded. EnumMap stores values in an array indexed by
 * each constant's ordinal, so a get is an index lookup rather than a hash search.
 */
final class UI$external_war$1 extends EnumMap<UI$external_war$fields, String> {
 /**
  * The key class arrives as a raw Class, so the compiler does not check it against the map's key
  * type. It must be the fields enum class. EnumMap throws NullPointerException for a null class.
  * If a different enum class is passed, the first put below throws ClassCastException because its
  * key is not of that class, and construction fails before any entry is kept.
  */
 UI$external_war$1(Class keyType) {
 // This call must run first, because it sets the key universe and sizes the internal array to the
 // number of constants in the key class, which every put below relies on. The map starts empty
 // with size 0 and gains one entry for each new key put.
 super(keyType);
 // This is the first of the seeding calls. Each put stores one key with its path. If the same key
 // were put twice, the later value would replace the earlier one and the size would not grow. With
 // the 208 distinct keys listed here, the finished map holds 208 entries. Example: get(ArrowLoss)
 // returns "external_war/external_war/ArrowLoss", which is the prefix followed by the unchanged
 // name ArrowLoss.
 put(UI$external_war$fields.ArrowLoss, "external_war/external_war/ArrowLoss");
 put(UI$external_war$fields.ArrowRed, "external_war/external_war/ArrowRed");
 put(UI$external_war$fields.Attack_Credit_Bank, "external_war/external_war/Attack_Credit_Bank");
 put(UI$external_war$fields.DamageTower_Finesse, "external_war/external_war/DamageTower_Finesse");
 put(UI$external_war$fields.DamageTower_Focus, "external_war/external_war/DamageTower_Focus");
 put(UI$external_war$fields.DamageTower_Fury, "external_war/external_war/DamageTower_Fury");
 put(UI$external_war$fields.FortificationTower_MoreDamage, "external_war/external_war/FortificationTower_MoreDamage");
 put(UI$external_war$fields.FortificationTower_MoreEnergy, "external_war/external_war/FortificationTower_MoreEnergy");
 put(UI$external_war$fields.FortificationTower_MoreHP, "external_war/external_war/FortificationTower_MoreHP");
 // The order of these calls does not set the iteration order. EnumMap iterates in the enum's
 // declaration order, so a loop over entrySet() yields keys by ordinal even though GuildChest is
 // put here after FortificationTower_MoreHP. Reordering or regrouping these lines changes nothing
 // a caller can observe, as long as every key and value stays the same.
 put(UI$external_war$fields.GuildChest, "external_war/external_war/GuildChest");
 put(UI$external_war$fields.GuildLevel_FortressDifficulty, "external_war/external_war/GuildLevel_FortressDifficulty");
 // Keys named GuildPerk_ (singular) and GuildPerks_ (plural) both appear, and each value copies
 // its own key's spelling. GuildPerk_MaxMembers therefore maps to a path that contains
 // GuildPerk_MaxMembers, not GuildPerks_MaxMembers. A path built by hand from the other spelling
 // would not equal any value stored here.
 put(UI$external_war$fields.GuildPerk_AttackPointGeneration, "external_war/external_war/GuildPerk_AttackPointGeneration");
 put(UI$external_war$fields.GuildPerk_DefensiveTeams, "external_war/external_war/GuildPerk_DefensiveTeams");
 put(UI$external_war$fields.GuildPerk_IncreasedPurpleDrops, "external_war/external_war/GuildPerk_IncreasedPurpleDrops");
 put(UI$external_war$fields.GuildPerk_InitialAttackPoints, "external_war/external_war/GuildPerk_InitialAttackPoints");
 put(UI$external_war$fields.GuildPerk_MaxAttackPoints, "external_war/external_war/GuildPerk_MaxAttackPoints");
 put(UI$external_war$fields.GuildPerk_MaxMembers, "external_war/external_war/GuildPerk_MaxMembers");
 put(UI$external_war$fields.GuildPerks_AddTorches, "external_war/external_war/GuildPerks_AddTorches");
 put(UI$external_war$fields.GuildPerks_AttackTokens, "external_war/external_war/GuildPerks_AttackTokens");
 put(UI$external_war$fields.GuildPerks_BonusCampaignXP, "external_war/external_war/GuildPerks_BonusCampaignXP");
 put(UI$external_war$fields.GuildPerks_DefenseTokens, "external_war/external_war/GuildPerks_DefenseTokens");
 put(UI$external_war$fields.GuildPerks_DragonDiscount, "external_war/external_war/GuildPerks_DragonDiscount");
 put(UI$external_war$fields.GuildPerks_DungeonSightBoss, "external_war/external_war/GuildPerks_DungeonSightBoss");
 put(UI$external_war$fields.GuildPerks_DungeonSightEndless, "external_war/external_war/GuildPerks_DungeonSightEndless");
 put(UI$external_war$fields.GuildPerks_DungeonSightEndlessGreen, "external_war/external_war/GuildPerks_DungeonSightEndlessGreen");
 put(UI$external_war$fields.GuildPerks_DungeonSightEpic, "external_war/external_war/GuildPerks_DungeonSightEpic");
 put(UI$external_war$fields.GuildPerks_DungeonSpeed, "external_war/external_war/GuildPerks_DungeonSpeed");
 put(UI$external_war$fields.GuildPerks_DungeonTraining, "external_war/external_war/GuildPerks_DungeonTraining");
 put(UI$external_war$fields.GuildPerks_FortressVictory, "external_war/external_war/GuildPerks_FortressVictory");
 put(UI$external_war$fields.GuildPerks_ImprovedGuildCheckIn, "external_war/external_war/GuildPerks_ImprovedGuildCheckIn");
 put(UI$external_war$fields.GuildPerks_IncreaseHireableMercs, "external_war/external_war/GuildPerks_IncreaseHireableMercs");
 put(UI$external_war$fields.GuildPerks_IncreaseTorchSizeBoss, "external_war/external_war/GuildPerks_IncreaseTorchSizeBoss");
 put(UI$external_war$fields.GuildPerks_IncreaseTorchSizeEndless, "external_war/external_war/GuildPerks_IncreaseTorchSizeEndless");
 put(UI$external_war$fields.GuildPerks_IncreaseTorchSizeEndlessGreen, "external_war/external_war/GuildPerks_IncreaseTorchSizeEndlessGreen");
 put(UI$external_war$fields.GuildPerks_IncreaseTorchSizeEpic, "external_war/external_war/GuildPerks_IncreaseTorchSizeEpic");
 // Case and underscores are kept exactly as in the constant name, including mixed forms such as
 // IncreasedDaily_RaidTickets, and no value is normalised. Worked example: this key gives a
 // 63-character value, made of the 26-character prefix external_war/external_war/ plus the
 // 37-character name GuildPerks_IncreasedDaily_RaidTickets.
 put(UI$external_war$fields.GuildPerks_IncreasedDaily_RaidTickets, "external_war/external_war/GuildPerks_IncreasedDaily_RaidTickets");
 put(UI$external_war$fields.GuildPerks_MerchantDiscount, "external_war/external_war/GuildPerks_MerchantDiscount");
 put(UI$external_war$fields.GuildPerks_PL_AutoRefresh, "external_war/external_war/GuildPerks_PL_AutoRefresh");
 put(UI$external_war$fields.GuildPerks_PortalLordSlotIncreaseEasy, "external_war/external_war/GuildPerks_PortalLordSlotIncreaseEasy");
 put(UI$external_war$fields.GuildPerks_ReduceMercRefreshTimer, "external_war/external_war/GuildPerks_ReduceMercRefreshTimer");
 put(UI$external_war$fields.GuildPerks_ReduceSkipFloorCost, "external_war/external_war/GuildPerks_ReduceSkipFloorCost");
 put(UI$external_war$fields.GuildPerks_RemoveBlueItems, "external_war/external_war/GuildPerks_RemoveBlueItems");
 put(UI$external_war$fields.GuildPerks_TradeDiscount, "external_war/external_war/GuildPerks_TradeDiscount");
 put(UI$external_war$fields.GuildPerks_TrapDisarm, "external_war/external_war/GuildPerks_TrapDisarm");
 // Three keys share the GuildWarMap stem: the plain one, _Desolate and _V2. Each has its own path,
 // so a lookup on one of them never returns another's value.
 put(UI$external_war$fields.GuildWarMap, "external_war/external_war/GuildWarMap");
 put(UI$external_war$fields.GuildWarMap_Desolate, "external_war/external_war/GuildWarMap_Desolate");
 put(UI$external_war$fields.GuildWarMap_V2, "external_war/external_war/GuildWarMap_V2");
 put(UI$external_war$fields.GuildWar_VS, "external_war/external_war/GuildWar_VS");
 // From here the keys come in families built from a prefix (Keep, MageTower or NormalTower), an
 // optional Desolate tag, a Level from 1 to 5, a Blue or Red side and a Base or Tower part. Only
 // the combinations listed get an entry. For any enum constant with no put here, get returns null
 // and containsKey returns false.
 put(UI$external_war$fields.Keep_Collapse_Blue, "external_war/external_war/Keep_Collapse_Blue");
 put(UI$external_war$fields.Keep_Collapse_Red, "external_war/external_war/Keep_Collapse_Red");
 // The Desolate Level1 Keep lists Blue_Base, Blue_Tower and Red_Tower but no Red_Base. The same
 // holds for Levels 2 and 3, while the Desolate Level4 and Level5 Keep keys further down also
 // include Red_Base. Code that picks a key from a level, side and part must therefore allow for a
 // null result.
 put(UI$external_war$fields.Keep_Desolate_Level1_Blue_Base, "external_war/external_war/Keep_Desolate_Level1_Blue_Base");
 put(UI$external_war$fields.Keep_Desolate_Level1_Blue_Tower, "external_war/external_war/Keep_Desolate_Level1_Blue_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level1_Red_Tower, "external_war/external_war/Keep_Desolate_Level1_Red_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level2_Blue_Base, "external_war/external_war/Keep_Desolate_Level2_Blue_Base");
 put(UI$external_war$fields.Keep_Desolate_Level2_Blue_Tower, "external_war/external_war/Keep_Desolate_Level2_Blue_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level2_Red_Tower, "external_war/external_war/Keep_Desolate_Level2_Red_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level3_Blue_Base, "external_war/external_war/Keep_Desolate_Level3_Blue_Base");
 put(UI$external_war$fields.Keep_Desolate_Level3_Blue_Tower, "external_war/external_war/Keep_Desolate_Level3_Blue_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level3_Red_Tower, "external_war/external_war/Keep_Desolate_Level3_Red_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level4_Blue_Base, "external_war/external_war/Keep_Desolate_Level4_Blue_Base");
 put(UI$external_war$fields.Keep_Desolate_Level4_Blue_Tower, "external_war/external_war/Keep_Desolate_Level4_Blue_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level4_Red_Base, "external_war/external_war/Keep_Desolate_Level4_Red_Base");
 put(UI$external_war$fields.Keep_Desolate_Level4_Red_Tower, "external_war/external_war/Keep_Desolate_Level4_Red_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level5_Blue_Base, "external_war/external_war/Keep_Desolate_Level5_Blue_Base");
 put(UI$external_war$fields.Keep_Desolate_Level5_Blue_Tower, "external_war/external_war/Keep_Desolate_Level5_Blue_Tower");
 put(UI$external_war$fields.Keep_Desolate_Level5_Red_Base, "external_war/external_war/Keep_Desolate_Level5_Red_Base");
 put(UI$external_war$fields.Keep_Desolate_Level5_Red_Tower, "external_war/external_war/Keep_Desolate_Level5_Red_Tower");
 // The non-Desolate Keep family lists all four pairs of Blue or Red with Base or Tower for each
 // level from 1 to 5, which makes 20 keys. It is the only Level family here with every pair
 // present, so any such Keep combination resolves to a non-null path.
 put(UI$external_war$fields.Keep_Level1_Blue_Base, "external_war/external_war/Keep_Level1_Blue_Base");
 put(UI$external_war$fields.Keep_Level1_Blue_Tower, "external_war/external_war/Keep_Level1_Blue_Tower");
 put(UI$external_war$fields.Keep_Level1_Red_Base, "external_war/external_war/Keep_Level1_Red_Base");
 put(UI$external_war$fields.Keep_Level1_Red_Tower, "external_war/external_war/Keep_Level1_Red_Tower");
 put(UI$external_war$fields.Keep_Level2_Blue_Base, "external_war/external_war/Keep_Level2_Blue_Base");
 put(UI$external_war$fields.Keep_Level2_Blue_Tower, "external_war/external_war/Keep_Level2_Blue_Tower");
 put(UI$external_war$fields.Keep_Level2_Red_Base, "external_war/external_war/Keep_Level2_Red_Base");
 put(UI$external_war$fields.Keep_Level2_Red_Tower, "external_war/external_war/Keep_Level2_Red_Tower");
 put(UI$external_war$fields.Keep_Level3_Blue_Base, "external_war/external_war/Keep_Level3_Blue_Base");
 put(UI$external_war$fields.Keep_Level3_Blue_Tower, "external_war/external_war/Keep_Level3_Blue_Tower");
 put(UI$external_war$fields.Keep_Level3_Red_Base, "external_war/external_war/Keep_Level3_Red_Base");
 put(UI$external_war$fields.Keep_Level3_Red_Tower, "external_war/external_war/Keep_Level3_Red_Tower");
 put(UI$external_war$fields.Keep_Level4_Blue_Base, "external_war/external_war/Keep_Level4_Blue_Base");
 put(UI$external_war$fields.Keep_Level4_Blue_Tower, "external_war/external_war/Keep_Level4_Blue_Tower");
 put(UI$external_war$fields.Keep_Level4_Red_Base, "external_war/external_war/Keep_Level4_Red_Base");
 put(UI$external_war$fields.Keep_Level4_Red_Tower, "external_war/external_war/Keep_Level4_Red_Tower");
 put(UI$external_war$fields.Keep_Level5_Blue_Base, "external_war/external_war/Keep_Level5_Blue_Base");
 put(UI$external_war$fields.Keep_Level5_Blue_Tower, "external_war/external_war/Keep_Level5_Blue_Tower");
 put(UI$external_war$fields.Keep_Level5_Red_Base, "external_war/external_war/Keep_Level5_Red_Base");
 put(UI$external_war$fields.Keep_Level5_Red_Tower, "external_war/external_war/Keep_Level5_Red_Tower");
 // The MageTower Collapse keys end in Finesse, Focus and Fury. The Keep and NormalTower Collapse
 // keys end in Blue and Red instead. Because the suffix sets differ, a side colour cannot be used
 // to pick a MageTower collapse path.
 put(UI$external_war$fields.MageTower_Collapse_Finesse, "external_war/external_war/MageTower_Collapse_Finesse");
 put(UI$external_war$fields.MageTower_Collapse_Focus, "external_war/external_war/MageTower_Collapse_Focus");
 put(UI$external_war$fields.MageTower_Collapse_Fury, "external_war/external_war/MageTower_Collapse_Fury");
 put(UI$external_war$fields.MageTower_Desolate_Level1_Blue_Base, "external_war/external_war/MageTower_Desolate_Level1_Blue_Base");
 put(UI$external_war$fields.MageTower_Desolate_Level1_Blue_Tower, "external_war/external_war/MageTower_Desolate_Level1_Blue_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level1_Red_Tower, "external_war/external_war/MageTower_Desolate_Level1_Red_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level2_Blue_Base, "external_war/external_war/MageTower_Desolate_Level2_Blue_Base");
 put(UI$external_war$fields.MageTower_Desolate_Level2_Blue_Tower, "external_war/external_war/MageTower_Desolate_Level2_Blue_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level2_Red_Tower, "external_war/external_war/MageTower_Desolate_Level2_Red_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level3_Blue_Base, "external_war/external_war/MageTower_Desolate_Level3_Blue_Base");
 put(UI$external_war$fields.MageTower_Desolate_Level3_Blue_Tower, "external_war/external_war/MageTower_Desolate_Level3_Blue_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level3_Red_Tower, "external_war/external_war/MageTower_Desolate_Level3_Red_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level4_Blue_Base, "external_war/external_war/MageTower_Desolate_Level4_Blue_Base");
 put(UI$external_war$fields.MageTower_Desolate_Level4_Blue_Tower, "external_war/external_war/MageTower_Desolate_Level4_Blue_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level4_Red_Tower, "external_war/external_war/MageTower_Desolate_Level4_Red_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level5_Blue_Base, "external_war/external_war/MageTower_Desolate_Level5_Blue_Base");
 put(UI$external_war$fields.MageTower_Desolate_Level5_Blue_Tower, "external_war/external_war/MageTower_Desolate_Level5_Blue_Tower");
 put(UI$external_war$fields.MageTower_Desolate_Level5_Red_Tower, "external_war/external_war/MageTower_Desolate_Level5_Red_Tower");
 // Outside Desolate, the MageTower family has Base entries only at Level1. Levels 2 to 5 list just
 // Blue_Tower and Red_Tower, so for those levels only two of the four side and part pairs resolve
 // here.
 put(UI$external_war$fields.MageTower_Level1_Blue_Base, "external_war/external_war/MageTower_Level1_Blue_Base");
 put(UI$external_war$fields.MageTower_Level1_Blue_Tower, "external_war/external_war/MageTower_Level1_Blue_Tower");
 put(UI$external_war$fields.MageTower_Level1_Red_Base, "external_war/external_war/MageTower_Level1_Red_Base");
 put(UI$external_war$fields.MageTower_Level1_Red_Tower, "external_war/external_war/MageTower_Level1_Red_Tower");
 put(UI$external_war$fields.MageTower_Level2_Blue_Tower, "external_war/external_war/MageTower_Level2_Blue_Tower");
 put(UI$external_war$fields.MageTower_Level2_Red_Tower, "external_war/external_war/MageTower_Level2_Red_Tower");
 put(UI$external_war$fields.MageTower_Level3_Blue_Tower, "external_war/external_war/MageTower_Level3_Blue_Tower");
 put(UI$external_war$fields.MageTower_Level3_Red_Tower, "external_war/external_war/MageTower_Level3_Red_Tower");
 put(UI$external_war$fields.MageTower_Level4_Blue_Tower, "external_war/external_war/MageTower_Level4_Blue_Tower");
 put(UI$external_war$fields.MageTower_Level4_Red_Tower, "external_war/external_war/MageTower_Level4_Red_Tower");
 put(UI$external_war$fields.MageTower_Level5_Blue_Tower, "external_war/external_war/MageTower_Level5_Blue_Tower");
 put(UI$external_war$fields.MageTower_Level5_Red_Tower, "external_war/external_war/MageTower_Level5_Red_Tower");
 put(UI$external_war$fields.NormalTower_Collapse_Blue, "external_war/external_war/NormalTower_Collapse_Blue");
 put(UI$external_war$fields.NormalTower_Collapse_Red, "external_war/external_war/NormalTower_Collapse_Red");
 // The Desolate NormalTower family repeats the Desolate MageTower layout: three keys per level
 // (Blue_Base, Blue_Tower and Red_Tower) across five levels, 15 keys in all. Any Red_Base lookup
 // at these levels has no entry.
 put(UI$external_war$fields.NormalTower_Desolate_Level1_Blue_Base, "external_war/external_war/NormalTower_Desolate_Level1_Blue_Base");
 put(UI$external_war$fields.NormalTower_Desolate_Level1_Blue_Tower, "external_war/external_war/NormalTower_Desolate_Level1_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level1_Red_Tower, "external_war/external_war/NormalTower_Desolate_Level1_Red_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level2_Blue_Base, "external_war/external_war/NormalTower_Desolate_Level2_Blue_Base");
 put(UI$external_war$fields.NormalTower_Desolate_Level2_Blue_Tower, "external_war/external_war/NormalTower_Desolate_Level2_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level2_Red_Tower, "external_war/external_war/NormalTower_Desolate_Level2_Red_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level3_Blue_Base, "external_war/external_war/NormalTower_Desolate_Level3_Blue_Base");
 put(UI$external_war$fields.NormalTower_Desolate_Level3_Blue_Tower, "external_war/external_war/NormalTower_Desolate_Level3_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level3_Red_Tower, "external_war/external_war/NormalTower_Desolate_Level3_Red_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level4_Blue_Base, "external_war/external_war/NormalTower_Desolate_Level4_Blue_Base");
 put(UI$external_war$fields.NormalTower_Desolate_Level4_Blue_Tower, "external_war/external_war/NormalTower_Desolate_Level4_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level4_Red_Tower, "external_war/external_war/NormalTower_Desolate_Level4_Red_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level5_Blue_Base, "external_war/external_war/NormalTower_Desolate_Level5_Blue_Base");
 put(UI$external_war$fields.NormalTower_Desolate_Level5_Blue_Tower, "external_war/external_war/NormalTower_Desolate_Level5_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Desolate_Level5_Red_Tower, "external_war/external_war/NormalTower_Desolate_Level5_Red_Tower");
 put(UI$external_war$fields.NormalTower_Level1_Blue_Base, "external_war/external_war/NormalTower_Level1_Blue_Base");
 put(UI$external_war$fields.NormalTower_Level1_Blue_Tower, "external_war/external_war/NormalTower_Level1_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Level1_Red_Base, "external_war/external_war/NormalTower_Level1_Red_Base");
 put(UI$external_war$fields.NormalTower_Level1_Red_Tower, "external_war/external_war/NormalTower_Level1_Red_Tower");
 put(UI$external_war$fields.NormalTower_Level2_Blue_Tower, "external_war/external_war/NormalTower_Level2_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Level2_Red_Tower, "external_war/external_war/NormalTower_Level2_Red_Tower");
 put(UI$external_war$fields.NormalTower_Level3_Blue_Tower, "external_war/external_war/NormalTower_Level3_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Level3_Red_Tower, "external_war/external_war/NormalTower_Level3_Red_Tower");
 put(UI$external_war$fields.NormalTower_Level4_Blue_Tower, "external_war/external_war/NormalTower_Level4_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Level4_Red_Tower, "external_war/external_war/NormalTower_Level4_Red_Tower");
 // NormalTower_Level5_Blue has no Base or Tower part, unlike its neighbours. It is a separate key
 // from NormalTower_Level5_Blue_Tower on the next line, and the two hold different paths, so
 // neither put overwrites the other.
 put(UI$external_war$fields.NormalTower_Level5_Blue, "external_war/external_war/NormalTower_Level5_Blue");
 put(UI$external_war$fields.NormalTower_Level5_Blue_Tower, "external_war/external_war/NormalTower_Level5_Blue_Tower");
 put(UI$external_war$fields.NormalTower_Level5_Red_Tower, "external_war/external_war/NormalTower_Level5_Red_Tower");
 put(UI$external_war$fields.SuppressionTower_ExtraStamina, "external_war/external_war/SuppressionTower_ExtraStamina");
 put(UI$external_war$fields.SuppressionTower_LessEnergy, "external_war/external_war/SuppressionTower_LessEnergy");
 put(UI$external_war$fields.SuppressionTower_LessHP, "external_war/external_war/SuppressionTower_LessHP");
 put(UI$external_war$fields.Trophy_ExtraLargeTrophy, "external_war/external_war/Trophy_ExtraLargeTrophy");
 put(UI$external_war$fields.Trophy_LargeTrophy, "external_war/external_war/Trophy_LargeTrophy");
 put(UI$external_war$fields.Trophy_MediumTrophy, "external_war/external_war/Trophy_MediumTrophy");
 put(UI$external_war$fields.Trophy_SmallTrophy, "external_war/external_war/Trophy_SmallTrophy");
 put(UI$external_war$fields.WinLoss, "external_war/external_war/WinLoss");
 // From here the constant names are lowercase, and the values keep that case. For example, attacks
 // maps to "external_war/external_war/attacks". String equality is case-sensitive, so a path
 // spelled "Attacks" would not match this value.
 put(UI$external_war$fields.attacks, "external_war/external_war/attacks");
 put(UI$external_war$fields.blue_shield, "external_war/external_war/blue_shield");
 put(UI$external_war$fields.blue_shield_broken, "external_war/external_war/blue_shield_broken");
 put(UI$external_war$fields.blue_sword, "external_war/external_war/blue_sword");
 // The tower position keys are put in text order 1, 10, 11, 2 and on to 9. That order affects only
 // the sequence of these calls, not EnumMap iteration. Positions 1 to 11 exist here for blue and
 // below for red, 22 keys in all. Position 0 or 12 has no entry on either side.
 put(UI$external_war$fields.blue_tower_pos_1, "external_war/external_war/blue_tower_pos_1");
 put(UI$external_war$fields.blue_tower_pos_10, "external_war/external_war/blue_tower_pos_10");
 put(UI$external_war$fields.blue_tower_pos_11, "external_war/external_war/blue_tower_pos_11");
 put(UI$external_war$fields.blue_tower_pos_2, "external_war/external_war/blue_tower_pos_2");
 put(UI$external_war$fields.blue_tower_pos_3, "external_war/external_war/blue_tower_pos_3");
 put(UI$external_war$fields.blue_tower_pos_4, "external_war/external_war/blue_tower_pos_4");
 put(UI$external_war$fields.blue_tower_pos_5, "external_war/external_war/blue_tower_pos_5");
 put(UI$external_war$fields.blue_tower_pos_6, "external_war/external_war/blue_tower_pos_6");
 put(UI$external_war$fields.blue_tower_pos_7, "external_war/external_war/blue_tower_pos_7");
 put(UI$external_war$fields.blue_tower_pos_8, "external_war/external_war/blue_tower_pos_8");
 put(UI$external_war$fields.blue_tower_pos_9, "external_war/external_war/blue_tower_pos_9");
 put(UI$external_war$fields.defensive_teams, "external_war/external_war/defensive_teams");
 // The flee keys carry their colour as a suffix, while the tower position keys carry it as a
 // prefix. A lookup that builds names from a colour must follow each family's own pattern.
 put(UI$external_war$fields.flee_red, "external_war/external_war/flee_red");
 put(UI$external_war$fields.flee_white, "external_war/external_war/flee_white");
 put(UI$external_war$fields.guildtower_target, "external_war/external_war/guildtower_target");
 put(UI$external_war$fields.heroes_on_attack, "external_war/external_war/heroes_on_attack");
 // The icon_ keys from here to icon_war_crown are eight single entries. They do not belong to a
 // colour or level grid, so each is reached only by its own constant.
 put(UI$external_war$fields.icon_back_button, "external_war/external_war/icon_back_button");
 put(UI$external_war$fields.icon_eye, "external_war/external_war/icon_eye");
 put(UI$external_war$fields.icon_gift, "external_war/external_war/icon_gift");
 put(UI$external_war$fields.icon_help, "external_war/external_war/icon_help");
 put(UI$external_war$fields.icon_logs, "external_war/external_war/icon_logs");
 put(UI$external_war$fields.icon_members, "external_war/external_war/icon_members");
 put(UI$external_war$fields.icon_shop, "external_war/external_war/icon_shop");
 put(UI$external_war$fields.icon_war_crown, "external_war/external_war/icon_war_crown");
 // new_war_hud and new_war_hud_down are two distinct keys with two distinct paths. The _down value
 // is the first value with that suffix appended.
 put(UI$external_war$fields.new_war_hud, "external_war/external_war/new_war_hud");
 put(UI$external_war$fields.new_war_hud_down, "external_war/external_war/new_war_hud_down");
 // The postgame keys are uneven: two mention left and three mention right, with mixed endings such
 // as _destroyed, _destroyed_red and _in_tact. Only these five exact names have paths.
 put(UI$external_war$fields.postgame_guild_tower_left, "external_war/external_war/postgame_guild_tower_left");
 put(UI$external_war$fields.postgame_tower_left_destroyed, "external_war/external_war/postgame_tower_left_destroyed");
 put(UI$external_war$fields.postgame_tower_right, "external_war/external_war/postgame_tower_right");
 put(UI$external_war$fields.postgame_tower_right_destroyed_red, "external_war/external_war/postgame_tower_right_destroyed_red");
 put(UI$external_war$fields.postgame_tower_right_in_tact, "external_war/external_war/postgame_tower_right_in_tact");
 // The red positions mirror the blue ones, with the same eleven numbers in the same text order. A
 // loop over 1 to 11 that picks one side's key finds an entry for either side.
 put(UI$external_war$fields.red_tower_pos_1, "external_war/external_war/red_tower_pos_1");
 put(UI$external_war$fields.red_tower_pos_10, "external_war/external_war/red_tower_pos_10");
 put(UI$external_war$fields.red_tower_pos_11, "external_war/external_war/red_tower_pos_11");
 put(UI$external_war$fields.red_tower_pos_2, "external_war/external_war/red_tower_pos_2");
 put(UI$external_war$fields.red_tower_pos_3, "external_war/external_war/red_tower_pos_3");
 put(UI$external_war$fields.red_tower_pos_4, "external_war/external_war/red_tower_pos_4");
 put(UI$external_war$fields.red_tower_pos_5, "external_war/external_war/red_tower_pos_5");
 put(UI$external_war$fields.red_tower_pos_6, "external_war/external_war/red_tower_pos_6");
 put(UI$external_war$fields.red_tower_pos_7, "external_war/external_war/red_tower_pos_7");
 put(UI$external_war$fields.red_tower_pos_8, "external_war/external_war/red_tower_pos_8");
 put(UI$external_war$fields.red_tower_pos_9, "external_war/external_war/red_tower_pos_9");
 // This entry and the ones that follow are the last single keys. Each value is still the prefix
 // plus the exact constant name, for example war_box becoming "external_war/external_war/war_box".
 put(UI$external_war$fields.stamp_toxic_miasma, "external_war/external_war/stamp_toxic_miasma");
 put(UI$external_war$fields.sword_blue_broken, "external_war/external_war/sword_blue_broken");
 put(UI$external_war$fields.tower_loss, "external_war/external_war/tower_loss");
 put(UI$external_war$fields.tower_victory, "external_war/external_war/tower_victory");
 put(UI$external_war$fields.war_box, "external_war/external_war/war_box");
 put(UI$external_war$fields.war_hud_gloss, "external_war/external_war/war_hud_gloss");
 // This is the final put. When the constructor returns, the map holds its 208 entries and nothing
 // else has been set. To add, rename or drop a path, add, edit or remove a put here, and the size
 // then follows the count of distinct keys put.
 put(UI$external_war$fields.war_vs_container, "external_war/external_war/war_vs_container");
 }
}
