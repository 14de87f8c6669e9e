/*
 * Fixed lookup tables turn a tutorial hint's alignment, character or position into a small case
 * number starting at 1, indexed by ordinal. The character and position tables are filled by each
 * named constant's ordinal, so the number a constant reads stays the same even if the enum
 * constants are reordered. Any constant not listed keeps the array default of 0. All three tables
 * are filled once, in the static block, when the class loads.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.tutorial.HintAlignment;
import com.prirevik.voxelgo.game.tutorial.HintCharacter;
import com.prirevik.voxelgo.game.tutorial.HintPosition;

final class EnumSwitchMap {
    // HintAlignment is backed by int constants, so its slots are indexed directly
    static final int[] tierSwitchMap = new int[HintAlignment.values().length];
    /**
     * Holds 52 named characters, numbered 1 to 52 in listing order; a character added to
     * HintCharacter without a line here reads 0.
     */
    static final int[] characterSwitchMap;
    static final int[] positionSwitchMap;

    static {
        // Slots 0 to 2 get 1 to 3 by position rather than by a named constant, so HintAlignment
        // needs at least three constants or the static block throws an index error; any slot past
        // 2 reads 0.
        tierSwitchMap[0] = 1;
        tierSwitchMap[1] = 2;
        tierSwitchMap[2] = 3;
        // Sized from the enum's current constant count, so every ordinal is a valid index, even
        // for constants not numbered below.
        characterSwitchMap = new int[HintCharacter.values().length];
        characterSwitchMap[HintCharacter.STOICK.ordinal()] = 1;
        characterSwitchMap[HintCharacter.GIRL_BACK_HOME_EVIL.ordinal()] = 2;
        characterSwitchMap[HintCharacter.GIRL_BACK_HOME.ordinal()] = 3;
        characterSwitchMap[HintCharacter.DUMBLEDORE.ordinal()] = 4;
        characterSwitchMap[HintCharacter.PRINCESS_BUTTERCUP.ordinal()] = 5;
        characterSwitchMap[HintCharacter.DRAGON_LADY.ordinal()] = 6;
        characterSwitchMap[HintCharacter.HOUSE.ordinal()] = 7;
        characterSwitchMap[HintCharacter.MOTHER_NATURE.ordinal()] = 8;
        characterSwitchMap[HintCharacter.PROF_MCGONAGALL.ordinal()] = 9;
        characterSwitchMap[HintCharacter.EVIL_MCGONAGALL.ordinal()] = 10;
        characterSwitchMap[HintCharacter.SWASHBUCKLER.ordinal()] = 11;
        characterSwitchMap[HintCharacter.EVIL_SILHOUETTE.ordinal()] = 12;
        characterSwitchMap[HintCharacter.NECROMANCER.ordinal()] = 13;
        characterSwitchMap[HintCharacter.PALADIN.ordinal()] = 14;
        characterSwitchMap[HintCharacter.ANTIHERO.ordinal()] = 15;
        characterSwitchMap[HintCharacter.PUMBAA.ordinal()] = 16;
        characterSwitchMap[HintCharacter.CHOSEN_ONE.ordinal()] = 17;
        characterSwitchMap[HintCharacter.GRUG_EVIL.ordinal()] = 18;
        characterSwitchMap[HintCharacter.HULK.ordinal()] = 19;
        characterSwitchMap[HintCharacter.PURPLE_ACOLYTE.ordinal()] = 20;
        characterSwitchMap[HintCharacter.SATYR_FOX.ordinal()] = 21;
        characterSwitchMap[HintCharacter.UNICORN.ordinal()] = 22;
        characterSwitchMap[HintCharacter.HAPPY_CROWD.ordinal()] = 23;
        characterSwitchMap[HintCharacter.KRYSTAL.ordinal()] = 24;
        characterSwitchMap[HintCharacter.SALTY_MERC.ordinal()] = 25;
        characterSwitchMap[HintCharacter.SCARRED_BRAWLER.ordinal()] = 26;
        characterSwitchMap[HintCharacter.HIGHWAYMAN.ordinal()] = 27;
        characterSwitchMap[HintCharacter.ENGINEER.ordinal()] = 28;
        // NONE gets its own number, 29, so it stays distinct from the 0 that unlisted constants
        // read.
        characterSwitchMap[HintCharacter.NONE.ordinal()] = 29;
        characterSwitchMap[HintCharacter.HERMIT.ordinal()] = 30;
        characterSwitchMap[HintCharacter.SERPENT_KING.ordinal()] = 31;
        characterSwitchMap[HintCharacter.ALCHEMIST.ordinal()] = 32;
        characterSwitchMap[HintCharacter.MINOTAUR.ordinal()] = 33;
        characterSwitchMap[HintCharacter.NOOB_HERO.ordinal()] = 34;
        characterSwitchMap[HintCharacter.PESKY_PIXIE.ordinal()] = 35;
        characterSwitchMap[HintCharacter.JELLY_CUBE.ordinal()] = 36;
        characterSwitchMap[HintCharacter.HARE_RAISER.ordinal()] = 37;
        characterSwitchMap[HintCharacter.SHINY_SPINY.ordinal()] = 38;
        characterSwitchMap[HintCharacter.ORACLE.ordinal()] = 39;
        characterSwitchMap[HintCharacter.SOUL_PHOENIX.ordinal()] = 40;
        characterSwitchMap[HintCharacter.EXILED_EMPRESS.ordinal()] = 41;
        characterSwitchMap[HintCharacter.DRAMA_LLAMA.ordinal()] = 42;
        characterSwitchMap[HintCharacter.MASS_DESTRUCTION.ordinal()] = 43;
        characterSwitchMap[HintCharacter.BROGUE_ROWMAN.ordinal()] = 44;
        characterSwitchMap[HintCharacter.TABBIGAIL.ordinal()] = 45;
        characterSwitchMap[HintCharacter.SEPIA_BROGUE_ROWMAN.ordinal()] = 46;
        characterSwitchMap[HintCharacter.SEPIA_ELDER_MOHAWK.ordinal()] = 47;
        characterSwitchMap[HintCharacter.AQUAMANCER.ordinal()] = 48;
        characterSwitchMap[HintCharacter.GATE_KEEPER.ordinal()] = 49;
        characterSwitchMap[HintCharacter.GRANNY_GARDENER.ordinal()] = 50;
        characterSwitchMap[HintCharacter.SAGE_OF_WISDOM.ordinal()] = 51;
        characterSwitchMap[HintCharacter.HOLLOW_KING.ordinal()] = 52;
        // Six positions get 1 to 6; LOWER_RIGHT, for example, reads 4 whatever its ordinal is, and
        // positions added later read 0.
        positionSwitchMap = new int[HintPosition.values().length];
        positionSwitchMap[HintPosition.UPPER_LEFT.ordinal()] = 1;
        positionSwitchMap[HintPosition.LOWER_LEFT.ordinal()] = 2;
        positionSwitchMap[HintPosition.UPPER_RIGHT.ordinal()] = 3;
        positionSwitchMap[HintPosition.LOWER_RIGHT.ordinal()] = 4;
        positionSwitchMap[HintPosition.MIDDLE_LEFT.ordinal()] = 5;
        positionSwitchMap[HintPosition.MIDDLE_RIGHT.ordinal()] = 6;
    }
}
