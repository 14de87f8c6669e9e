/*
 * Collects resource path strings for the external war screens as public string constants, and
 * offers get for looking a path up by name at run time. Every constant's value is the prefix
 * external_war/external_war/ followed by the constant's own name, with its case and underscores
 * kept, so the name alone gives the path. get does not read those constants. It turns the name
 * into a UI$external_war$fields constant through AdNetwork.tryValueOf and reads that key from a
 * static EnumMap built when the class is initialized. Names that tryValueOf cannot turn into a
 * constant give the empty string instead of null.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

/**
 * Has only static members, so callers never need an instance. Each constant is a static final
 * String set from a literal, so the Java compiler copies its value into every class that reads it.
 * After changing a value, recompile those callers too, or they keep using the old path.
 */
public final class UI$external_war {
   /**
    * Constants are listed in character-code order. Capital letters sort below the underscore and
    * the underscore below lowercase letters, so every capitalized name, ending with WinLoss, comes
    * before the lowercase names that start at attacks. The same rule puts Keep_Collapse before
    * Keep_Desolate before Keep_Level, and GuildPerk_ before GuildPerks_.
    */
   public static final String ArrowLoss = "external_war/external_war/ArrowLoss";
   public static final String ArrowRed = "external_war/external_war/ArrowRed";
   /**
    * Underscores inside a name are kept unchanged in its path, so a lookup must spell the name
    * exactly, including mixed forms such as Attack_Credit_Bank next to ArrowLoss.
    */
   public static final String Attack_Credit_Bank = "external_war/external_war/Attack_Credit_Bank";
   /**
    * The DamageTower trio ends in Finesse, Focus and Fury. MageTower_Collapse at the MageTower
    * group uses the same three endings, so code that picks one of these three for either prefix
    * should handle both prefixes alike.
    */
   public static final String DamageTower_Finesse = "external_war/external_war/DamageTower_Finesse";
   public static final String DamageTower_Focus = "external_war/external_war/DamageTower_Focus";
   public static final String DamageTower_Fury = "external_war/external_war/DamageTower_Fury";
   /**
    * The FortificationTower trio ends in MoreDamage, MoreEnergy and MoreHP. SuppressionTower
    * further down has a matching trio ending in ExtraStamina, LessEnergy and LessHP.
    */
   public static final String FortificationTower_MoreDamage = "external_war/external_war/FortificationTower_MoreDamage";
   public static final String FortificationTower_MoreEnergy = "external_war/external_war/FortificationTower_MoreEnergy";
   public static final String FortificationTower_MoreHP = "external_war/external_war/FortificationTower_MoreHP";
   /**
    * GuildChest and GuildLevel_FortressDifficulty stand alone, with no variants by color or level.
    */
   public static final String GuildChest = "external_war/external_war/GuildChest";
   public static final String GuildLevel_FortressDifficulty = "external_war/external_war/GuildLevel_FortressDifficulty";
   /**
    * Six names use the singular prefix GuildPerk_, and the much longer run that follows uses
    * GuildPerks_. Each path repeats its own spelling, so GuildPerk_MaxMembers and a guessed
    * GuildPerks_MaxMembers are different strings, and only the first one exists here.
    */
   public static final String GuildPerk_AttackPointGeneration = "external_war/external_war/GuildPerk_AttackPointGeneration";
   public static final String GuildPerk_DefensiveTeams = "external_war/external_war/GuildPerk_DefensiveTeams";
   public static final String GuildPerk_IncreasedPurpleDrops = "external_war/external_war/GuildPerk_IncreasedPurpleDrops";
   public static final String GuildPerk_InitialAttackPoints = "external_war/external_war/GuildPerk_InitialAttackPoints";
   public static final String GuildPerk_MaxAttackPoints = "external_war/external_war/GuildPerk_MaxAttackPoints";
   public static final String GuildPerk_MaxMembers = "external_war/external_war/GuildPerk_MaxMembers";
   /**
    * In the GuildPerks_ run the underscore again sorts before lowercase letters, so
    * GuildPerks_IncreaseTorchSizeEpic comes before GuildPerks_IncreasedDaily_RaidTickets, and
    * DungeonSight names come before DungeonSpeed.
    */
   public static final String GuildPerks_AddTorches = "external_war/external_war/GuildPerks_AddTorches";
   public static final String GuildPerks_AttackTokens = "external_war/external_war/GuildPerks_AttackTokens";
   public static final String GuildPerks_BonusCampaignXP = "external_war/external_war/GuildPerks_BonusCampaignXP";
   public static final String GuildPerks_DefenseTokens = "external_war/external_war/GuildPerks_DefenseTokens";
   public static final String GuildPerks_DragonDiscount = "external_war/external_war/GuildPerks_DragonDiscount";
   /**
    * DungeonSight has four endings: Boss, Endless, EndlessGreen and Epic. IncreaseTorchSize below
    * repeats exactly these four, so a caller choosing one of them by the same key finds a path in
    * both groups.
    */
   public static final String GuildPerks_DungeonSightBoss = "external_war/external_war/GuildPerks_DungeonSightBoss";
   public static final String GuildPerks_DungeonSightEndless = "external_war/external_war/GuildPerks_DungeonSightEndless";
   public static final String GuildPerks_DungeonSightEndlessGreen = "external_war/external_war/GuildPerks_DungeonSightEndlessGreen";
   public static final String GuildPerks_DungeonSightEpic = "external_war/external_war/GuildPerks_DungeonSightEpic";
   public static final String GuildPerks_DungeonSpeed = "external_war/external_war/GuildPerks_DungeonSpeed";
   public static final String GuildPerks_DungeonTraining = "external_war/external_war/GuildPerks_DungeonTraining";
   public static final String GuildPerks_FortressVictory = "external_war/external_war/GuildPerks_FortressVictory";
   public static final String GuildPerks_ImprovedGuildCheckIn = "external_war/external_war/GuildPerks_ImprovedGuildCheckIn";
   public static final String GuildPerks_IncreaseHireableMercs = "external_war/external_war/GuildPerks_IncreaseHireableMercs";
   public static final String GuildPerks_IncreaseTorchSizeBoss = "external_war/external_war/GuildPerks_IncreaseTorchSizeBoss";
   public static final String GuildPerks_IncreaseTorchSizeEndless = "external_war/external_war/GuildPerks_IncreaseTorchSizeEndless";
   public static final String GuildPerks_IncreaseTorchSizeEndlessGreen = "external_war/external_war/GuildPerks_IncreaseTorchSizeEndlessGreen";
   public static final String GuildPerks_IncreaseTorchSizeEpic = "external_war/external_war/GuildPerks_IncreaseTorchSizeEpic";
   /**
    * This name mixes an underscore into a camel-case name, and the path keeps it the same way.
    */
   public static final String GuildPerks_IncreasedDaily_RaidTickets = "external_war/external_war/GuildPerks_IncreasedDaily_RaidTickets";
   public static final String GuildPerks_MerchantDiscount = "external_war/external_war/GuildPerks_MerchantDiscount";
   /**
    * The PL_ part is kept as written, and its path is
    * external_war/external_war/GuildPerks_PL_AutoRefresh.
    */
   public static final String GuildPerks_PL_AutoRefresh = "external_war/external_war/GuildPerks_PL_AutoRefresh";
   public static final String GuildPerks_PortalLordSlotIncreaseEasy = "external_war/external_war/GuildPerks_PortalLordSlotIncreaseEasy";
   public static final String GuildPerks_ReduceMercRefreshTimer = "external_war/external_war/GuildPerks_ReduceMercRefreshTimer";
   public static final String GuildPerks_ReduceSkipFloorCost = "external_war/external_war/GuildPerks_ReduceSkipFloorCost";
   public static final String GuildPerks_RemoveBlueItems = "external_war/external_war/GuildPerks_RemoveBlueItems";
   public static final String GuildPerks_TradeDiscount = "external_war/external_war/GuildPerks_TradeDiscount";
   public static final String GuildPerks_TrapDisarm = "external_war/external_war/GuildPerks_TrapDisarm";
   /**
    * There are three map variants: the plain GuildWarMap, GuildWarMap_Desolate and GuildWarMap_V2.
    * GuildWar_VS sorts after all three because M comes before the underscore.
    */
   public static final String GuildWarMap = "external_war/external_war/GuildWarMap";
   public static final String GuildWarMap_Desolate = "external_war/external_war/GuildWarMap_Desolate";
   public static final String GuildWarMap_V2 = "external_war/external_war/GuildWarMap_V2";
   public static final String GuildWar_VS = "external_war/external_war/GuildWar_VS";
   /**
    * Keep and NormalTower each have one Collapse path per color, Blue and Red. MageTower instead
    * splits its Collapse paths by Finesse, Focus and Fury, so code that builds a collapse name
    * from a color works for Keep and NormalTower only.
    */
   public static final String Keep_Collapse_Blue = "external_war/external_war/Keep_Collapse_Blue";
   public static final String Keep_Collapse_Red = "external_war/external_war/Keep_Collapse_Red";
   /**
    * The Keep_Desolate grid covers levels 1 to 5. Blue_Base, Blue_Tower and Red_Tower exist at
    * every level, but Red_Base exists only at levels 4 and 5. For example,
    * Keep_Desolate_Level4_Red_Base is present, while the same name with Level3 is not.
    */
   public static final String Keep_Desolate_Level1_Blue_Base = "external_war/external_war/Keep_Desolate_Level1_Blue_Base";
   public static final String Keep_Desolate_Level1_Blue_Tower = "external_war/external_war/Keep_Desolate_Level1_Blue_Tower";
   public static final String Keep_Desolate_Level1_Red_Tower = "external_war/external_war/Keep_Desolate_Level1_Red_Tower";
   public static final String Keep_Desolate_Level2_Blue_Base = "external_war/external_war/Keep_Desolate_Level2_Blue_Base";
   public static final String Keep_Desolate_Level2_Blue_Tower = "external_war/external_war/Keep_Desolate_Level2_Blue_Tower";
   public static final String Keep_Desolate_Level2_Red_Tower = "external_war/external_war/Keep_Desolate_Level2_Red_Tower";
   public static final String Keep_Desolate_Level3_Blue_Base = "external_war/external_war/Keep_Desolate_Level3_Blue_Base";
   public static final String Keep_Desolate_Level3_Blue_Tower = "external_war/external_war/Keep_Desolate_Level3_Blue_Tower";
   public static final String Keep_Desolate_Level3_Red_Tower = "external_war/external_war/Keep_Desolate_Level3_Red_Tower";
   public static final String Keep_Desolate_Level4_Blue_Base = "external_war/external_war/Keep_Desolate_Level4_Blue_Base";
   public static final String Keep_Desolate_Level4_Blue_Tower = "external_war/external_war/Keep_Desolate_Level4_Blue_Tower";
   public static final String Keep_Desolate_Level4_Red_Base = "external_war/external_war/Keep_Desolate_Level4_Red_Base";
   public static final String Keep_Desolate_Level4_Red_Tower = "external_war/external_war/Keep_Desolate_Level4_Red_Tower";
   public static final String Keep_Desolate_Level5_Blue_Base = "external_war/external_war/Keep_Desolate_Level5_Blue_Base";
   public static final String Keep_Desolate_Level5_Blue_Tower = "external_war/external_war/Keep_Desolate_Level5_Blue_Tower";
   public static final String Keep_Desolate_Level5_Red_Base = "external_war/external_war/Keep_Desolate_Level5_Red_Base";
   public static final String Keep_Desolate_Level5_Red_Tower = "external_war/external_war/Keep_Desolate_Level5_Red_Tower";
   /**
    * The Keep_Level grid is complete: 5 levels times Blue or Red times Base or Tower gives the 20
    * constants from Keep_Level1_Blue_Base through Keep_Level5_Red_Tower.
    */
   public static final String Keep_Level1_Blue_Base = "external_war/external_war/Keep_Level1_Blue_Base";
   public static final String Keep_Level1_Blue_Tower = "external_war/external_war/Keep_Level1_Blue_Tower";
   public static final String Keep_Level1_Red_Base = "external_war/external_war/Keep_Level1_Red_Base";
   public static final String Keep_Level1_Red_Tower = "external_war/external_war/Keep_Level1_Red_Tower";
   public static final String Keep_Level2_Blue_Base = "external_war/external_war/Keep_Level2_Blue_Base";
   public static final String Keep_Level2_Blue_Tower = "external_war/external_war/Keep_Level2_Blue_Tower";
   public static final String Keep_Level2_Red_Base = "external_war/external_war/Keep_Level2_Red_Base";
   public static final String Keep_Level2_Red_Tower = "external_war/external_war/Keep_Level2_Red_Tower";
   public static final String Keep_Level3_Blue_Base = "external_war/external_war/Keep_Level3_Blue_Base";
   public static final String Keep_Level3_Blue_Tower = "external_war/external_war/Keep_Level3_Blue_Tower";
   public static final String Keep_Level3_Red_Base = "external_war/external_war/Keep_Level3_Red_Base";
   public static final String Keep_Level3_Red_Tower = "external_war/external_war/Keep_Level3_Red_Tower";
   public static final String Keep_Level4_Blue_Base = "external_war/external_war/Keep_Level4_Blue_Base";
   public static final String Keep_Level4_Blue_Tower = "external_war/external_war/Keep_Level4_Blue_Tower";
   public static final String Keep_Level4_Red_Base = "external_war/external_war/Keep_Level4_Red_Base";
   public static final String Keep_Level4_Red_Tower = "external_war/external_war/Keep_Level4_Red_Tower";
   public static final String Keep_Level5_Blue_Base = "external_war/external_war/Keep_Level5_Blue_Base";
   public static final String Keep_Level5_Blue_Tower = "external_war/external_war/Keep_Level5_Blue_Tower";
   public static final String Keep_Level5_Red_Base = "external_war/external_war/Keep_Level5_Red_Base";
   public static final String Keep_Level5_Red_Tower = "external_war/external_war/Keep_Level5_Red_Tower";
   /**
    * The MageTower collapse paths are split by Finesse, Focus and Fury and carry no color, unlike
    * the Keep and NormalTower collapse paths.
    */
   public static final String MageTower_Collapse_Finesse = "external_war/external_war/MageTower_Collapse_Finesse";
   public static final String MageTower_Collapse_Focus = "external_war/external_war/MageTower_Collapse_Focus";
   public static final String MageTower_Collapse_Fury = "external_war/external_war/MageTower_Collapse_Fury";
   /**
    * The MageTower_Desolate grid has Blue_Base, Blue_Tower and Red_Tower at each of levels 1 to 5,
    * which makes 15 constants. No level has a Red_Base here.
    */
   public static final String MageTower_Desolate_Level1_Blue_Base = "external_war/external_war/MageTower_Desolate_Level1_Blue_Base";
   public static final String MageTower_Desolate_Level1_Blue_Tower = "external_war/external_war/MageTower_Desolate_Level1_Blue_Tower";
   public static final String MageTower_Desolate_Level1_Red_Tower = "external_war/external_war/MageTower_Desolate_Level1_Red_Tower";
   public static final String MageTower_Desolate_Level2_Blue_Base = "external_war/external_war/MageTower_Desolate_Level2_Blue_Base";
   public static final String MageTower_Desolate_Level2_Blue_Tower = "external_war/external_war/MageTower_Desolate_Level2_Blue_Tower";
   public static final String MageTower_Desolate_Level2_Red_Tower = "external_war/external_war/MageTower_Desolate_Level2_Red_Tower";
   public static final String MageTower_Desolate_Level3_Blue_Base = "external_war/external_war/MageTower_Desolate_Level3_Blue_Base";
   public static final String MageTower_Desolate_Level3_Blue_Tower = "external_war/external_war/MageTower_Desolate_Level3_Blue_Tower";
   public static final String MageTower_Desolate_Level3_Red_Tower = "external_war/external_war/MageTower_Desolate_Level3_Red_Tower";
   public static final String MageTower_Desolate_Level4_Blue_Base = "external_war/external_war/MageTower_Desolate_Level4_Blue_Base";
   public static final String MageTower_Desolate_Level4_Blue_Tower = "external_war/external_war/MageTower_Desolate_Level4_Blue_Tower";
   public static final String MageTower_Desolate_Level4_Red_Tower = "external_war/external_war/MageTower_Desolate_Level4_Red_Tower";
   public static final String MageTower_Desolate_Level5_Blue_Base = "external_war/external_war/MageTower_Desolate_Level5_Blue_Base";
   public static final String MageTower_Desolate_Level5_Blue_Tower = "external_war/external_war/MageTower_Desolate_Level5_Blue_Tower";
   public static final String MageTower_Desolate_Level5_Red_Tower = "external_war/external_war/MageTower_Desolate_Level5_Red_Tower";
   /**
    * Only level 1 of MageTower_Level has all four combinations of Blue or Red and Base or Tower.
    */
   public static final String MageTower_Level1_Blue_Base = "external_war/external_war/MageTower_Level1_Blue_Base";
   public static final String MageTower_Level1_Blue_Tower = "external_war/external_war/MageTower_Level1_Blue_Tower";
   public static final String MageTower_Level1_Red_Base = "external_war/external_war/MageTower_Level1_Red_Base";
   public static final String MageTower_Level1_Red_Tower = "external_war/external_war/MageTower_Level1_Red_Tower";
   /**
    * Levels 2 to 5 of MageTower_Level have only Blue_Tower and Red_Tower, so a name such as
    * MageTower_Level2_Blue_Base does not exist here.
    */
   public static final String MageTower_Level2_Blue_Tower = "external_war/external_war/MageTower_Level2_Blue_Tower";
   public static final String MageTower_Level2_Red_Tower = "external_war/external_war/MageTower_Level2_Red_Tower";
   public static final String MageTower_Level3_Blue_Tower = "external_war/external_war/MageTower_Level3_Blue_Tower";
   public static final String MageTower_Level3_Red_Tower = "external_war/external_war/MageTower_Level3_Red_Tower";
   public static final String MageTower_Level4_Blue_Tower = "external_war/external_war/MageTower_Level4_Blue_Tower";
   public static final String MageTower_Level4_Red_Tower = "external_war/external_war/MageTower_Level4_Red_Tower";
   public static final String MageTower_Level5_Blue_Tower = "external_war/external_war/MageTower_Level5_Blue_Tower";
   public static final String MageTower_Level5_Red_Tower = "external_war/external_war/MageTower_Level5_Red_Tower";
   /**
    * There is one collapse path per color, in the same form as Keep_Collapse_Blue and
    * Keep_Collapse_Red.
    */
   public static final String NormalTower_Collapse_Blue = "external_war/external_war/NormalTower_Collapse_Blue";
   public static final String NormalTower_Collapse_Red = "external_war/external_war/NormalTower_Collapse_Red";
   /**
    * The NormalTower_Desolate grid has the same shape as MageTower_Desolate: Blue_Base, Blue_Tower
    * and Red_Tower for levels 1 to 5, which makes 15 constants, and no Red_Base.
    */
   public static final String NormalTower_Desolate_Level1_Blue_Base = "external_war/external_war/NormalTower_Desolate_Level1_Blue_Base";
   public static final String NormalTower_Desolate_Level1_Blue_Tower = "external_war/external_war/NormalTower_Desolate_Level1_Blue_Tower";
   public static final String NormalTower_Desolate_Level1_Red_Tower = "external_war/external_war/NormalTower_Desolate_Level1_Red_Tower";
   public static final String NormalTower_Desolate_Level2_Blue_Base = "external_war/external_war/NormalTower_Desolate_Level2_Blue_Base";
   public static final String NormalTower_Desolate_Level2_Blue_Tower = "external_war/external_war/NormalTower_Desolate_Level2_Blue_Tower";
   public static final String NormalTower_Desolate_Level2_Red_Tower = "external_war/external_war/NormalTower_Desolate_Level2_Red_Tower";
   public static final String NormalTower_Desolate_Level3_Blue_Base = "external_war/external_war/NormalTower_Desolate_Level3_Blue_Base";
   public static final String NormalTower_Desolate_Level3_Blue_Tower = "external_war/external_war/NormalTower_Desolate_Level3_Blue_Tower";
   public static final String NormalTower_Desolate_Level3_Red_Tower = "external_war/external_war/NormalTower_Desolate_Level3_Red_Tower";
   public static final String NormalTower_Desolate_Level4_Blue_Base = "external_war/external_war/NormalTower_Desolate_Level4_Blue_Base";
   public static final String NormalTower_Desolate_Level4_Blue_Tower = "external_war/external_war/NormalTower_Desolate_Level4_Blue_Tower";
   public static final String NormalTower_Desolate_Level4_Red_Tower = "external_war/external_war/NormalTower_Desolate_Level4_Red_Tower";
   public static final String NormalTower_Desolate_Level5_Blue_Base = "external_war/external_war/NormalTower_Desolate_Level5_Blue_Base";
   public static final String NormalTower_Desolate_Level5_Blue_Tower = "external_war/external_war/NormalTower_Desolate_Level5_Blue_Tower";
   public static final String NormalTower_Desolate_Level5_Red_Tower = "external_war/external_war/NormalTower_Desolate_Level5_Red_Tower";
   /**
    * As with MageTower, level 1 is the only NormalTower_Level with all four combinations of Blue
    * or Red and Base or Tower.
    */
   public static final String NormalTower_Level1_Blue_Base = "external_war/external_war/NormalTower_Level1_Blue_Base";
   public static final String NormalTower_Level1_Blue_Tower = "external_war/external_war/NormalTower_Level1_Blue_Tower";
   public static final String NormalTower_Level1_Red_Base = "external_war/external_war/NormalTower_Level1_Red_Base";
   public static final String NormalTower_Level1_Red_Tower = "external_war/external_war/NormalTower_Level1_Red_Tower";
   /**
    * Levels 2 to 4 have only the Blue_Tower and Red_Tower paths.
    */
   public static final String NormalTower_Level2_Blue_Tower = "external_war/external_war/NormalTower_Level2_Blue_Tower";
   public static final String NormalTower_Level2_Red_Tower = "external_war/external_war/NormalTower_Level2_Red_Tower";
   public static final String NormalTower_Level3_Blue_Tower = "external_war/external_war/NormalTower_Level3_Blue_Tower";
   public static final String NormalTower_Level3_Red_Tower = "external_war/external_war/NormalTower_Level3_Red_Tower";
   public static final String NormalTower_Level4_Blue_Tower = "external_war/external_war/NormalTower_Level4_Blue_Tower";
   public static final String NormalTower_Level4_Red_Tower = "external_war/external_war/NormalTower_Level4_Red_Tower";
   /**
    * This name ends at Blue, with neither _Base nor _Tower. Code that joins a level, a color and a
    * part to build a name will reach NormalTower_Level5_Blue_Tower but never this constant. Level
    * 5 also has no Blue_Base.
    */
   public static final String NormalTower_Level5_Blue = "external_war/external_war/NormalTower_Level5_Blue";
   public static final String NormalTower_Level5_Blue_Tower = "external_war/external_war/NormalTower_Level5_Blue_Tower";
   public static final String NormalTower_Level5_Red_Tower = "external_war/external_war/NormalTower_Level5_Red_Tower";
   /**
    * The SuppressionTower trio mirrors the FortificationTower trio, as noted at that group.
    */
   public static final String SuppressionTower_ExtraStamina = "external_war/external_war/SuppressionTower_ExtraStamina";
   public static final String SuppressionTower_LessEnergy = "external_war/external_war/SuppressionTower_LessEnergy";
   public static final String SuppressionTower_LessHP = "external_war/external_war/SuppressionTower_LessHP";
   /**
    * The four trophy sizes are sorted by their spelling, giving ExtraLarge, Large, Medium, Small,
    * rather than by size.
    */
   public static final String Trophy_ExtraLargeTrophy = "external_war/external_war/Trophy_ExtraLargeTrophy";
   public static final String Trophy_LargeTrophy = "external_war/external_war/Trophy_LargeTrophy";
   public static final String Trophy_MediumTrophy = "external_war/external_war/Trophy_MediumTrophy";
   public static final String Trophy_SmallTrophy = "external_war/external_war/Trophy_SmallTrophy";
   /**
    * WinLoss is the last capitalized name, and the lowercase names start right after it.
    */
   public static final String WinLoss = "external_war/external_war/WinLoss";
   /**
    * The lowercase names below follow the same rule: the path ends with the name exactly as
    * declared.
    */
   public static final String attacks = "external_war/external_war/attacks";
   /**
    * The blue_shield, blue_shield_broken and blue_sword names put the color first, while
    * sword_blue_broken further down puts it second. A name built from color-then-object finds only
    * the first form.
    */
   public static final String blue_shield = "external_war/external_war/blue_shield";
   public static final String blue_shield_broken = "external_war/external_war/blue_shield_broken";
   public static final String blue_sword = "external_war/external_war/blue_sword";
   /**
    * There are 11 positions per color, numbered 1 to 11, each appearing exactly once. Sorting as
    * strings places 10 and 11 between 1 and 2. A caller that adds a number to blue_tower_pos_
    * finds a constant for 1 through 11 and none for 0 or 12.
    */
   public static final String blue_tower_pos_1 = "external_war/external_war/blue_tower_pos_1";
   public static final String blue_tower_pos_10 = "external_war/external_war/blue_tower_pos_10";
   public static final String blue_tower_pos_11 = "external_war/external_war/blue_tower_pos_11";
   public static final String blue_tower_pos_2 = "external_war/external_war/blue_tower_pos_2";
   public static final String blue_tower_pos_3 = "external_war/external_war/blue_tower_pos_3";
   public static final String blue_tower_pos_4 = "external_war/external_war/blue_tower_pos_4";
   public static final String blue_tower_pos_5 = "external_war/external_war/blue_tower_pos_5";
   public static final String blue_tower_pos_6 = "external_war/external_war/blue_tower_pos_6";
   public static final String blue_tower_pos_7 = "external_war/external_war/blue_tower_pos_7";
   public static final String blue_tower_pos_8 = "external_war/external_war/blue_tower_pos_8";
   public static final String blue_tower_pos_9 = "external_war/external_war/blue_tower_pos_9";
   /**
    * defensive_teams, in lowercase, is a separate name from GuildPerk_DefensiveTeams above, and
    * the two have different paths.
    */
   public static final String defensive_teams = "external_war/external_war/defensive_teams";
   /**
    * There are two flee variants, red and white, with the color written last.
    */
   public static final String flee_red = "external_war/external_war/flee_red";
   public static final String flee_white = "external_war/external_war/flee_white";
   /**
    * guildtower_target is written as one lowercase word plus a suffix, unlike the camel-case tower
    * names above.
    */
   public static final String guildtower_target = "external_war/external_war/guildtower_target";
   public static final String heroes_on_attack = "external_war/external_war/heroes_on_attack";
   /**
    * There are eight icon_ names, from icon_back_button to icon_war_crown, each giving the prefix
    * plus the full name.
    */
   public static final String icon_back_button = "external_war/external_war/icon_back_button";
   public static final String icon_eye = "external_war/external_war/icon_eye";
   public static final String icon_gift = "external_war/external_war/icon_gift";
   public static final String icon_help = "external_war/external_war/icon_help";
   public static final String icon_logs = "external_war/external_war/icon_logs";
   public static final String icon_members = "external_war/external_war/icon_members";
   public static final String icon_shop = "external_war/external_war/icon_shop";
   public static final String icon_war_crown = "external_war/external_war/icon_war_crown";
   /**
    * new_war_hud_down adds a _down suffix to new_war_hud. Both names exist, so the suffix does not
    * need to be stripped to find a path.
    */
   public static final String new_war_hud = "external_war/external_war/new_war_hud";
   public static final String new_war_hud_down = "external_war/external_war/new_war_hud_down";
   /**
    * There are five postgame names: one guild tower on the left, one left tower destroyed, and
    * three right-side variants. These are the plain name, the name with _destroyed_red and the
    * name with _in_tact, kept with that spelling.
    */
   public static final String postgame_guild_tower_left = "external_war/external_war/postgame_guild_tower_left";
   public static final String postgame_tower_left_destroyed = "external_war/external_war/postgame_tower_left_destroyed";
   public static final String postgame_tower_right = "external_war/external_war/postgame_tower_right";
   public static final String postgame_tower_right_destroyed_red = "external_war/external_war/postgame_tower_right_destroyed_red";
   public static final String postgame_tower_right_in_tact = "external_war/external_war/postgame_tower_right_in_tact";
   /**
    * The red side has the same eleven positions as blue_tower_pos, in the same string order, so
    * each of 1 to 11 has a red and a blue constant.
    */
   public static final String red_tower_pos_1 = "external_war/external_war/red_tower_pos_1";
   public static final String red_tower_pos_10 = "external_war/external_war/red_tower_pos_10";
   public static final String red_tower_pos_11 = "external_war/external_war/red_tower_pos_11";
   public static final String red_tower_pos_2 = "external_war/external_war/red_tower_pos_2";
   public static final String red_tower_pos_3 = "external_war/external_war/red_tower_pos_3";
   public static final String red_tower_pos_4 = "external_war/external_war/red_tower_pos_4";
   public static final String red_tower_pos_5 = "external_war/external_war/red_tower_pos_5";
   public static final String red_tower_pos_6 = "external_war/external_war/red_tower_pos_6";
   public static final String red_tower_pos_7 = "external_war/external_war/red_tower_pos_7";
   public static final String red_tower_pos_8 = "external_war/external_war/red_tower_pos_8";
   public static final String red_tower_pos_9 = "external_war/external_war/red_tower_pos_9";
   /**
    * stamp_toxic_miasma is the only stamp_ name in the class.
    */
   public static final String stamp_toxic_miasma = "external_war/external_war/stamp_toxic_miasma";
   /**
    * sword_blue_broken puts the object before the color, the reverse of blue_shield_broken, and
    * both forms are kept as declared.
    */
   public static final String sword_blue_broken = "external_war/external_war/sword_blue_broken";
   /**
    * tower_loss and tower_victory form a pair. They are separate from tower_victory-style names
    * with other prefixes such as GuildPerks_FortressVictory.
    */
   public static final String tower_loss = "external_war/external_war/tower_loss";
   public static final String tower_victory = "external_war/external_war/tower_victory";
   /**
    * The last three names all start with war_: war_box, war_hud_gloss and war_vs_container.
    */
   public static final String war_box = "external_war/external_war/war_box";
   public static final String war_hud_gloss = "external_war/external_war/war_hud_gloss";
   public static final String war_vs_container = "external_war/external_war/war_vs_container";
   /**
    * Built once when the class is initialized and shared by every get call. It is keyed by
    * UI$external_war$fields, and it holds whatever entries the UI$external_war$1 constructor adds.
    * It is not filled from the string constants above, so a changed constant and its map entry can
    * differ.
    */
   private static final EnumMap<UI$external_war$fields, String> map = new UI$external_war$1(UI$external_war$fields.class);

   /**
    * Resolves a field name at run time to a path through the enum and map, not through the
    * constants. It is protected, so code in this package can call it. A name that does not resolve
    * gives an empty string, so callers do not need a null check for unknown names.
    */
   protected static String get(String fieldName) {
      // The null passed as the last argument is the value that tryValueOf is handed for names it
      // cannot match, and the next line treats that null as unknown.
      UI$external_war$fields field = AdNetwork.tryValueOf(UI$external_war$fields.class, fieldName, null);
      // Unknown names return the empty string. A known enum constant that has no entry in the map
      // still returns null, because EnumMap.get gives null for absent keys.
      return field != null ? map.get(field) : "";
   }
}
