/*
 * Builds twelve lookup tables at class initialization. Each is an int array indexed by the ordinal
 * of one enum type's constant, and holds a case number that starts at 1 for the first listed
 * constant and rises by one for each further one. Entries for constants that are not listed stay
 * 0, the default of a new int array, so 0 always means "no listed case". The static block runs
 * once, before any table can be read, so readers see every table fully filled. Each store has its
 * own try block that swallows NoSuchFieldError, so a constant absent from its enum at run time
 * leaves only its own entry at 0 and does not stop initialization of the other tables.
 */
package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.network.messages.DungeonTileType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SkillSlot;

/* synthetic */ final class DungeonHelper$9 {
    /**
     * Indexed by LineupType ordinal. Its length is LineupType.values().length, so every ordinal of
     * that enum is a valid index. It is allocated in its field initializer rather than in the
     * static block. Field initializers and the static block run in textual order, so the array
     * exists before the first store below. The five dungeon lineups map to 1 to 5, and all other
     * lineups read 0.
     */
    private static int[] lineupTypeOrdinals = new int[LineupType.values().length];
    /**
     * Sized and indexed by GuildPerk, not by a type named GuildPerkType. DUNGEON_EXTRA_TORCHES,
     * DUNGEON_TRAP_DISARM_BONUS and BONUS_BLACKSMITH_CHARGES map to 1, 2 and 3, and every other
     * perk reads 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType;
    /**
     * Indexed by the ordinal of the nested DungeonHelper.DebuffType enum. DISABLED_SKILL,
     * ENERGY_DRAIN and CRIPPLING_CURSE get 1 to 3, and any other debuff reads 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$game$logic$DungeonHelper$DebuffType;
    /**
     * Indexed by CombatEffectType ordinal, with nine constants numbered 1 to 9. NONE is among them
     * and gets 9, so it can be told apart from a constant that was never listed, which reads 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType;
    /**
     * Sized and indexed by RoomEffectType, not by a type named DungeonWellEffect. Twenty-two
     * constants get 1 to 22, ending with NONE at 22.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect;
    /**
     * Sized and indexed by PerkType, not by a type named DungeonShrineEffect. Twenty-two constants
     * get 1 to 22, with NONE last at 22.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect;
    /**
     * Indexed by SkillSlot ordinal. The four rarity slots and LEGENDARY_GEAR get 1 to 5 in the
     * order listed below.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$SkillSlot;
    /**
     * Indexed by DungeonStatus ordinal. Only seven statuses are listed, three shrine and three
     * well statuses then SHRINE_DOT_PROTECTION, numbered 1 to 7. Every other status reads 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus;
    /**
     * Indexed by DungeonObjectType ordinal, with nine object kinds from BATTLE to CHEST numbered 1
     * to 9.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType;
    /**
     * Indexed by DungeonTileType ordinal. HALLWAY, ROOM and WALL get 1, 2 and 3.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTileType;
    /**
     * Indexed by ResourceType ordinal. Only the three dungeon light resources get 1 to 3, and
     * every other resource reads 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType;
    /**
     * Indexed by BattleMode ordinal. DUNGEON_ENDLESS, DUNGEON_BOSS and DUNGEON_EPIC get 1 to 3,
     * and other modes read 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode;
    
    static {
        // Every store follows the same pattern, index = constant.ordinal(), value = case number.
        // Resolving the named constant throws NoSuchFieldError if the enum no longer declares it.
        // The empty catch then skips only that store and goes on with the next.
        try {
            // Worked example: if DUNGEON_ENDLESS had ordinal 3, this sets entry 3 to 1. A later
            // lookup of lineupTypeOrdinals[DUNGEON_ENDLESS.ordinal()] then yields 1, while an
            // unlisted lineup yields 0.
            DungeonHelper$9.lineupTypeOrdinals[LineupType.DUNGEON_ENDLESS.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // Case numbers follow the order of these stores, not the enums' own ordinal order.
            // DUNGEON_EPIC gets 2 because it is stored second, whatever its ordinal is.
            DungeonHelper$9.lineupTypeOrdinals[LineupType.DUNGEON_EPIC.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            DungeonHelper$9.lineupTypeOrdinals[LineupType.POISON_MAGE_BOSS_DUNGEON.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            DungeonHelper$9.lineupTypeOrdinals[LineupType.WRAITH_BOSS_DUNGEON.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            // Last lineup store. No later store touches lineupTypeOrdinals, so 5 is its highest
            // value.
            DungeonHelper$9.lineupTypeOrdinals[LineupType.DRAGON_HEIR_BOSS_DUNGEON.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        // Each of the remaining tables is allocated here in the static block, just before its own
        // stores, since a store into a still-null array would throw NullPointerException and end
        // initialization. Its length comes from values() of the indexing enum.
        $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType = new int[GuildPerk.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.DUNGEON_EXTRA_TORCHES.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.DUNGEON_TRAP_DISARM_BONUS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            // BONUS_BLACKSMITH_CHARGES shares this table with two dungeon perks and takes the last
            // number, 3.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.BONUS_BLACKSMITH_CHARGES.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        // Allocated from DungeonHelper.DebuffType.values(), so its length tracks the nested enum's
        // constant count.
        $SwitchMap$com$prirevik$voxelgo$game$logic$DungeonHelper$DebuffType = new int[DungeonHelper.DebuffType.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonHelper$DebuffType[DungeonHelper.DebuffType.DISABLED_SKILL.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError9) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonHelper$DebuffType[DungeonHelper.DebuffType.ENERGY_DRAIN.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError10) {}
        try {
            // CRIPPLING_CURSE here is the DebuffType constant. It is distinct from
            // RoomEffectType.CRIPPLING_CURSE, which gets 8 in a separate table, so shared names do
            // not link the tables.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonHelper$DebuffType[DungeonHelper.DebuffType.CRIPPLING_CURSE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError11) {}
        // This length comes from CombatEffectType.getAllValues() rather than values(). Each
        // ordinal stored below must be less than that length, or the store throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do not handle.
        $SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType = new int[CombatEffectType.getAllValues().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.DAMAGE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError12) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.ENERGY.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError13) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.DISABLE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError14) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.STUN.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError15) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.BLIND.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError16) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.SILENCE.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError17) {}
        try {
            // MEMORY_LEAK gets 7 here. The same name in RoomEffectType gets 14 in its own table,
            // since each table is numbered independently.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.MEMORY_LEAK.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError18) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.JACKPOT.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError19) {}
        try {
            // NONE is listed and so reads 9, not the default 0.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$CombatEffectType[CombatEffectType.NONE.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError20) {}
        // Twenty-two stores follow, in the order that fixes their numbers. MAJOR_HEAL gets 1 and
        // NONE gets 22, whatever ordinals RoomEffectType gives them.
        $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect = new int[RoomEffectType.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.MAJOR_HEAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError21) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.BLESS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError22) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.ENERGY_SOURCE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError23) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.LIGHT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError24) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.SCOUT.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError25) {}
        try {
            // REVIVE gets 6 in this table. PerkType.REVIVE gets 15 in the shrine table, so one
            // number cannot be read against the other table.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.REVIVE.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError26) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.EXPLOSION.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError27) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.CRIPPLING_CURSE.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError28) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.ENERGY_DRAIN.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError29) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.CURSE.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError30) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.DARKNESS.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError31) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.DOUBLE_DROPS.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError32) {}
        try {
            // DEATH gets 13. Like every entry here, a missing constant leaves this slot at 0 and
            // later stores still run.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.DEATH.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError33) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.MEMORY_LEAK.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError34) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.HEIGHTENED_TRAP_SENSE.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError35) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.POISONED_WATER.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError36) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.DEATH_SHIELD.ordinal()] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError37) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.HEALING_CURSE.ordinal()] = 18;
        }
        catch (NoSuchFieldError noSuchFieldError38) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.ENERGY_WIPE.ordinal()] = 19;
        }
        catch (NoSuchFieldError noSuchFieldError39) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.TRAP_DISARM.ordinal()] = 20;
        }
        catch (NoSuchFieldError noSuchFieldError40) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.FLOOR_IS_LAVA.ordinal()] = 21;
        }
        catch (NoSuchFieldError noSuchFieldError41) {}
        try {
            // NONE gets 22, the highest number in this table. A RoomEffectType constant added
            // later and not stored here reads 0, not 22.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellEffect[RoomEffectType.NONE.ordinal()] = 22;
        }
        catch (NoSuchFieldError noSuchFieldError42) {}
        // Allocated from PerkType.values(). The twenty-two stores that follow number shrine perks
        // 1 to 22.
        $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect = new int[PerkType.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.HP_UPGRADE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError43) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.DAMAGE_UPGRADE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError44) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.ENERGY_GEN.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError45) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.TRAP_SENSE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError46) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.DIVINE_INSPIRATION.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError47) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.ASPECT_BOOST_FINESSE.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError48) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.ASPECT_BOOST_FOCUS.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError49) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.ASPECT_BOOST_FURY.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError50) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.LOCK_PICK_PROFICIENCY.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError51) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.TORCHLIGHT.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError52) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.INCREASE_SIGHT.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError53) {}
        try {
            // PerkType.MAJOR_HEAL gets 12, while RoomEffectType.MAJOR_HEAL gets 1 in the table
            // above. Same-named constants of different enums have unrelated numbers.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.MAJOR_HEAL.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError54) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.ENERGY_FILL.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError55) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.GRAND_REVIVE.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError56) {}
        try {
            // GRAND_REVIVE and REVIVE are separate constants with separate numbers, 14 and 15.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.REVIVE.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError57) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.TRAP_IMMUNE.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError58) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.REVEAL_MAP.ordinal()] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError59) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.IDENTIFY_ELIXIR.ordinal()] = 18;
        }
        catch (NoSuchFieldError noSuchFieldError60) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.CLEANSE.ordinal()] = 19;
        }
        catch (NoSuchFieldError noSuchFieldError61) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.SHARD_GAIN.ordinal()] = 20;
        }
        catch (NoSuchFieldError noSuchFieldError62) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.EPIC_GEAR_SHARD_GAIN.ordinal()] = 21;
        }
        catch (NoSuchFieldError noSuchFieldError63) {}
        try {
            // NONE is listed last at 22, matching the pattern of the RoomEffectType table.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineEffect[PerkType.NONE.ordinal()] = 22;
        }
        catch (NoSuchFieldError noSuchFieldError64) {}
        // Allocated from SkillSlot.values(). Only five slots are numbered below, so any other
        // SkillSlot constant reads 0.
        $SwitchMap$com$prirevik$voxelgo$network$messages$SkillSlot = new int[SkillSlot.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$SkillSlot[SkillSlot.RARITY_WHITE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError65) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$SkillSlot[SkillSlot.RARITY_GREEN.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError66) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$SkillSlot[SkillSlot.RARITY_BLUE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError67) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$SkillSlot[SkillSlot.RARITY_PURPLE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError68) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$SkillSlot[SkillSlot.LEGENDARY_GEAR.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError69) {}
        // DungeonStatus is used here without an import, so it resolves within this class's own
        // package. Only seven statuses get numbers.
        $SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus = new int[DungeonStatus.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus[DungeonStatus.SHRINE_DIVINE_INSPIRATION.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError70) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus[DungeonStatus.SHRINE_TRAP_IMMUNE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError71) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus[DungeonStatus.SHRINE_IDENTIFY_ELIXIR.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError72) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus[DungeonStatus.WELL_SCOUT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError73) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus[DungeonStatus.WELL_POISONED_WATER.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError74) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus[DungeonStatus.WELL_HEALING_CURSE.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError75) {}
        try {
            // SHRINE_DOT_PROTECTION is stored last at 7, after the well statuses, even though it
            // is a shrine status. Numbering follows store order.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$game$logic$DungeonStatus[DungeonStatus.SHRINE_DOT_PROTECTION.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError76) {}
        // Allocated from DungeonObjectType.values(). BATTLE through CHEST get 1 to 9 in the order
        // stored.
        $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType = new int[DungeonObjectType.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.BATTLE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError77) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.BOSS_BATTLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError78) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.TRAP.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError79) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.ENTRANCE_PORTAL.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError80) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.EXIT_PORTAL.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError81) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.SHRINE.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError82) {}
        try {
            // TRAP_CHEST gets 7 and CHEST gets 9. They are distinct constants, each with its own
            // slot.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.TRAP_CHEST.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError83) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.WELL.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError84) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonObjectType[DungeonObjectType.CHEST.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError85) {}
        // Allocated from DungeonTileType.values(). Three tile kinds are numbered, and any other
        // tile type reads 0.
        $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTileType = new int[DungeonTileType.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTileType[DungeonTileType.HALLWAY.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError86) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTileType[DungeonTileType.ROOM.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError87) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTileType[DungeonTileType.WALL.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError88) {}
        // Allocated from ResourceType.values(). Only three resources are numbered, so most
        // ResourceType ordinals stay 0 in this table.
        $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType = new int[ResourceType.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.DUNGEON_LIGHT_BOSS.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError89) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.DUNGEON_LIGHT_ENDLESS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError90) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.DUNGEON_LIGHT_EPIC.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError91) {}
        // Allocated from BattleMode.values(). Three dungeon modes are numbered 1 to 3.
        $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode = new int[BattleMode.values().length];
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.DUNGEON_ENDLESS.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError92) {}
        try {
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.DUNGEON_BOSS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError93) {}
        try {
            // Final store of the static block. When it finishes, initialization is complete and
            // all twelve tables keep these values, since nothing shown writes to them again.
            DungeonHelper$9.$SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.DUNGEON_EPIC.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError94) {}
    }
}
