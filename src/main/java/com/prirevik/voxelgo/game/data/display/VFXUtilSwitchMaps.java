/*
 * Builds two int tables, filled once when the class initializes, that turn an enum constant's
 * ordinal into a small case number for switch lookups. The first table has a slot for every
 * UnitType constant and gives 150 listed units the numbers 1 to 150 in listing order. The second
 * has a slot for every ParticleEffect2 constant and gives a single effect the number 1. Every
 * other slot keeps Java's default of 0, which none of the written numbers equals. A caller reads
 * table[constant.ordinal()] and switches on the result, so the numbers written here and the labels
 * in that switch have to agree.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.network.messages.UnitType;

// Ordinal lookup tables used by the switch statements in VFXUtil.
class VFXUtilSwitchMaps {
	/**
	 * The length comes from UnitType.values().length, and ordinals run from 0 to that count minus
	 * one, so every UnitType constant has a real slot and a lookup can never run past the end.
	 * This array exists before the static block below runs, because static field initializers and
	 * static blocks execute in textual order. Final fixes only the array reference: the entries
	 * stay writable to code in this package, and any such write would change which branch a lookup
	 * reaches.
	 */
	static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$UnitType = new int[UnitType.values().length];
	/**
	 * Declared final with no initializer, so Java requires the static block to assign it exactly
	 * once. That assignment comes only after every UnitType entry has been attempted. Its length
	 * and indices come from ParticleEffect2, and the field name does not change that.
	 */
	static final int[] $SwitchMap$com$prirevik$voxelgo$g3d$Particle3DType;

	static {
		// Each entry sits in its own try, so a NoSuchFieldError from one constant leaves only that
		// slot at 0 and lets the remaining entries still be written. That error is raised when the
		// loaded UnitType class has no field by that name. Without the catch, the error would
		// escape the static initializer and leave the class unusable, and later uses would fail
		// with NoClassDefFoundError. The JVM runs this block once under its class-initialization
		// lock, so other threads see the tables only after they are filled.
		try {
			// Worked example: whatever ordinal n TEMPEST has, slot n becomes 1. A lookup for
			// TEMPEST therefore yields 1 and selects the branch labelled 1.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.TEMPEST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			// Case numbers follow the order of this list, not the enum's declaration order. The
			// slot position alone carries the ordinal, so GAIL_FORCE gets 2 wherever it is
			// declared in UnitType.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.GAIL_FORCE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BEEP_BORP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.ANTIHERO.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HAPPYPOTAMUS.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.STEAM_STROLLER.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HIPSTER_HEXER.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.FORGOTTEN_CHAMPION.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.GREEN_BANDIT.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SPECIAL_TT_BLADE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.TWIN_TRACKERS.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.CRIMSON_CULTIST.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BLUE_MAGE.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.PRIZE_FIGHTER.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BROGUE_ROWMAN.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BEEATRICE.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.CATAPULT_DWARF.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.CHOSEN_ONE.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.LION_KNIGHT.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.CRYSTAL_CLERIC.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			// NPC constants are numbered in the same single sequence as the other units. Nothing
			// in this table marks them apart, so any grouping of them depends on how the reading
			// switch arranges its labels.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_BLUE_ACOLYTE.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_DRED_ACOLYTE.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_GREEN_ACOLYTE.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_PURPLE_ACOLYTE.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_RED_ACOLYTE.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_YELLOW_ACOLYTE.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.CYBER_STRIKE.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BRUTAL_AXE.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.DARK_MAGICAL_GIRL.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NYX.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.FLINT_LOCK.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.FURMILIAR.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BRIMSTONE.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.DRAGON_LADY.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.DRAGON_HEIR.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.DRAMA_LLAMA.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.DUMBLEDORE.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.UNICORN.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			// Slots are located by ordinal, so two different constants can never write to the same
			// slot. A clash could come only from listing the same constant twice, and then the
			// later number would overwrite the earlier one.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.TINKER_TOT.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SPROUT_PHOENIX.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.ROCKTESSA.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.EGGSECUTIONER.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.LOUD_LARRY.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.ENGINEER.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.FATHER_FOREST.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MISCHIEVOUS_MUSE.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.INFERNESSA.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SPARKY.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.JELLY_CUBE.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SHINY_SPINY.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.GIRL_BACK_HOME.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.GANDER_RAMSAY.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.GRANNY_GARDENER.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.GRIMELDA_REAPER.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.GRUG.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HARDENED_MERC.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SOUL_PHOENIX.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HIGHWAYMAN.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HOLLOW_KING.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			// Trace: a lookup for HOUSE reads slot HOUSE.ordinal(), finds 60 and reaches the
			// branch labelled 60. If this line had thrown NoSuchFieldError, the slot would stay 0
			// and the lookup would match none of the listed numbers.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HOUSE.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HULK.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BROOM_GUARD.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.FACELESS_ONE.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BOUNCING_BASHER.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.KATNISS.ordinal()] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.LADY_KNIFE_FIGHTER.ordinal()] = 66;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SPROUT.ordinal()] = 67;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SILVER_SABER.ordinal()] = 68;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.LUMINESSA.ordinal()] = 69;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.ELECTRESSA.ordinal()] = 70;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MAGIC_KNIGHT.ordinal()] = 71;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MAGIC_SHREK.ordinal()] = 72;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MAGPIE_MAGE.ordinal()] = 73;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MASS_DESTRUCTION.ordinal()] = 74;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BULL_DOZER.ordinal()] = 75;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MOTHER_NATURE.ordinal()] = 76;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SASSY_SLASHER.ordinal()] = 77;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HAIL_WHALE.ordinal()] = 78;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NECROMANCER.ordinal()] = 79;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NOOB_HERO.ordinal()] = 80;
		} catch (NoSuchFieldError e) {}
		try {
			// Each lookup costs one array read for any unit. If UnitType constants are reordered,
			// each constant uses a different slot, but the number read back for it stays the same,
			// because every slot here is found through ordinal() when the class initializes.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.OLD_ALCHEMIST.ordinal()] = 81;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BRASS_MONK.ordinal()] = 82;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.OWLBEAR.ordinal()] = 83;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.PALADIN.ordinal()] = 84;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SHORT_STACK.ordinal()] = 85;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.TUBBY_TRAVELLER.ordinal()] = 86;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.PANTHER_STALKER.ordinal()] = 87;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.DAISY_JONES.ordinal()] = 88;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.PESKY_PIXIE.ordinal()] = 89;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MACABRE_MEDIC.ordinal()] = 90;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.PLUNGER_BOI.ordinal()] = 91;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.POISON_MAGE.ordinal()] = 92;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.GATE_KEEPER.ordinal()] = 93;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.PRINCESS_BUTTERCUP.ordinal()] = 94;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.PROFESSOR_MCGONAGALL.ordinal()] = 95;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.PUMBAA.ordinal()] = 96;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.QUEEN_BRUJA.ordinal()] = 97;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.REBEL.ordinal()] = 98;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.AUTOMA_TOM.ordinal()] = 99;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BAA_ZOOKA.ordinal()] = 100;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SCARRED_BRAWLER.ordinal()] = 101;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.VENOM_FIST.ordinal()] = 102;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SERPENT_KING.ordinal()] = 103;
		} catch (NoSuchFieldError e) {}
		try {
			// The table and the switch agree only through these integers. Renumbering an entry
			// here changes which branch that unit reaches unless the matching switch label changes
			// with it.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_SLAPPY_MINION.ordinal()] = 104;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_CLUB_MINION.ordinal()] = 105;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_BOW_MINION.ordinal()] = 106;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.CARL_NIVORE.ordinal()] = 107;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.FIERCE_PHARAOH.ordinal()] = 108;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_RESIST_FURY.ordinal()] = 109;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_RESIST_FINESSE.ordinal()] = 110;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_RESIST_FOCUS.ordinal()] = 111;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MARROW_KING.ordinal()] = 112;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.BONE_BARRON.ordinal()] = 113;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SNAIL.ordinal()] = 114;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.ICE_BERG.ordinal()] = 115;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.WARP_MAGE.ordinal()] = 116;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SOUL_COLLECTOR.ordinal()] = 117;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SIZZLE_PHOENIX.ordinal()] = 118;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SPLASH_PHOENIX.ordinal()] = 119;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.LIL_SQUID.ordinal()] = 120;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.MARVELOUS_MAGNUS.ordinal()] = 121;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.STOICK.ordinal()] = 122;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SLOW_MOE.ordinal()] = 123;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SPARK_PHOENIX.ordinal()] = 124;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SWASHBUCKLER.ordinal()] = 125;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.TABBIGAIL.ordinal()] = 126;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SPECIAL_TENTACLE.ordinal()] = 127;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.ANCIENT_SIREN.ordinal()] = 128;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_TENTACLE_MELEE.ordinal()] = 129;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_TENTACLE_RANGED.ordinal()] = 130;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.THE_BEAST.ordinal()] = 131;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.THE_GRIZZ.ordinal()] = 132;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.SABER_TOOTH.ordinal()] = 133;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NPC_TURTLE_MINION.ordinal()] = 134;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.WANDERING_SWORD.ordinal()] = 135;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.VALKYRIE.ordinal()] = 136;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HARE_RAISER.ordinal()] = 137;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.VETERAN_CAPTAIN.ordinal()] = 138;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.VIKING_SHIELDMAIDEN.ordinal()] = 139;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.DRAGOON.ordinal()] = 140;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.EXILED_EMPRESS.ordinal()] = 141;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.WATER_ELEMENTAL.ordinal()] = 142;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.AQUAMANCER.ordinal()] = 143;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.HYDRESSA.ordinal()] = 144;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.WILE_E_COYOTE.ordinal()] = 145;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.WISP.ordinal()] = 146;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.WORGEN.ordinal()] = 147;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.WRAITH.ordinal()] = 148;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.FROST_BITER.ordinal()] = 149;
		} catch (NoSuchFieldError e) {}
		try {
			// 150 is the last and largest UnitType number, so this table holds only values from 0
			// to 150. Any UnitType constant not named in this block stays at 0 and gets whatever
			// the switch does when no label matches.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.YODA.ordinal()] = 150;
		} catch (NoSuchFieldError e) {}
		// The array is created only here, after the UnitType table is done. Its length comes from
		// ParticleEffect2.values().length, so every ParticleEffect2 ordinal has a slot. This line
		// sits outside any try, so a failure while loading ParticleEffect2 is not caught here.
		$SwitchMap$com$prirevik$voxelgo$g3d$Particle3DType = new int[ParticleEffect2.values().length];
		// Same per-entry guard as above. If EarthPhoenix_Skill1_ground is absent from the loaded
		// enum, this table stays all zeros and class initialization still completes.
		try {
			// Only EarthPhoenix_Skill1_ground gets a number, 1, and every other ParticleEffect2
			// slot reads 0. A switch over this table can therefore tell this one effect apart from
			// all the others and no more.
			$SwitchMap$com$prirevik$voxelgo$g3d$Particle3DType[ParticleEffect2.EarthPhoenix_Skill1_ground.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
