/*
 * Fills an EnumMap that serves as the lookup table for UI$external_emojis.get, pairing each
 * UI$external_emojis$fields constant with the UI$external_emojis path constant of the same name.
 * All entries are put in the constructor, so the map is complete once construction returns. Each
 * of the 65 enum constants has exactly one put, so no resolved key reads back null.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * The only addition to EnumMap is the constructor. All other behaviour, put and remove included,
 * is inherited unchanged, so code holding the map can still alter it after construction.
 */
final class UI$external_emojis$1 extends EnumMap<UI$external_emojis$fields, String> {
    /**
     * Takes a raw Class, so the caller must pass UI$external_emojis$fields.class. EnumMap checks
     * every key against the class given to super, and keys of any other enum would make the puts
     * below throw ClassCastException.
     */
    UI$external_emojis$1(final Class keyType) {
        super(keyType);
        // Each put pairs a key with the constant of the identical name, for example _28512 with
        // external_emojis/external_emojis/_28512. Those are compile-time constants inlined here,
        // so reading them does not depend on UI$external_emojis having finished initializing.
        this.put(UI$external_emojis$fields._28512, UI$external_emojis._28512);
        this.put(UI$external_emojis$fields._28513, UI$external_emojis._28513);
        this.put(UI$external_emojis$fields._28514, UI$external_emojis._28514);
        this.put(UI$external_emojis$fields._28515, UI$external_emojis._28515);
        this.put(UI$external_emojis$fields._28516, UI$external_emojis._28516);
        this.put(UI$external_emojis$fields._28517, UI$external_emojis._28517);
        this.put(UI$external_emojis$fields._28518, UI$external_emojis._28518);
        this.put(UI$external_emojis$fields._28521, UI$external_emojis._28521);
        this.put(UI$external_emojis$fields._28522, UI$external_emojis._28522);
        this.put(UI$external_emojis$fields._28523, UI$external_emojis._28523);
        this.put(UI$external_emojis$fields._28524, UI$external_emojis._28524);
        this.put(UI$external_emojis$fields._28525, UI$external_emojis._28525);
        this.put(UI$external_emojis$fields._28526, UI$external_emojis._28526);
        this.put(UI$external_emojis$fields._28527, UI$external_emojis._28527);
        this.put(UI$external_emojis$fields._28528, UI$external_emojis._28528);
        this.put(UI$external_emojis$fields._28529, UI$external_emojis._28529);
        this.put(UI$external_emojis$fields._28530, UI$external_emojis._28530);
        this.put(UI$external_emojis$fields._28531, UI$external_emojis._28531);
        this.put(UI$external_emojis$fields._28532, UI$external_emojis._28532);
        this.put(UI$external_emojis$fields._28533, UI$external_emojis._28533);
        this.put(UI$external_emojis$fields._28534, UI$external_emojis._28534);
        this.put(UI$external_emojis$fields._28535, UI$external_emojis._28535);
        this.put(UI$external_emojis$fields._28536, UI$external_emojis._28536);
        this.put(UI$external_emojis$fields._28537, UI$external_emojis._28537);
        this.put(UI$external_emojis$fields._28538, UI$external_emojis._28538);
        this.put(UI$external_emojis$fields._28539, UI$external_emojis._28539);
        this.put(UI$external_emojis$fields._28540, UI$external_emojis._28540);
        this.put(UI$external_emojis$fields._28541, UI$external_emojis._28541);
        this.put(UI$external_emojis$fields._28542, UI$external_emojis._28542);
        this.put(UI$external_emojis$fields._28543, UI$external_emojis._28543);
        this.put(UI$external_emojis$fields._28544, UI$external_emojis._28544);
        this.put(UI$external_emojis$fields._28545, UI$external_emojis._28545);
        this.put(UI$external_emojis$fields._28546, UI$external_emojis._28546);
        this.put(UI$external_emojis$fields._28547, UI$external_emojis._28547);
        this.put(UI$external_emojis$fields._28548, UI$external_emojis._28548);
        this.put(UI$external_emojis$fields._28549, UI$external_emojis._28549);
        this.put(UI$external_emojis$fields._28550, UI$external_emojis._28550);
        this.put(UI$external_emojis$fields._28551, UI$external_emojis._28551);
        this.put(UI$external_emojis$fields._28552, UI$external_emojis._28552);
        this.put(UI$external_emojis$fields._28553, UI$external_emojis._28553);
        this.put(UI$external_emojis$fields._28554, UI$external_emojis._28554);
        this.put(UI$external_emojis$fields._28555, UI$external_emojis._28555);
        this.put(UI$external_emojis$fields._28556, UI$external_emojis._28556);
        this.put(UI$external_emojis$fields._28557, UI$external_emojis._28557);
        this.put(UI$external_emojis$fields._28558, UI$external_emojis._28558);
        this.put(UI$external_emojis$fields._28559, UI$external_emojis._28559);
        this.put(UI$external_emojis$fields._28560, UI$external_emojis._28560);
        this.put(UI$external_emojis$fields._28561, UI$external_emojis._28561);
        this.put(UI$external_emojis$fields._28562, UI$external_emojis._28562);
        this.put(UI$external_emojis$fields._28563, UI$external_emojis._28563);
        this.put(UI$external_emojis$fields._28564, UI$external_emojis._28564);
        this.put(UI$external_emojis$fields._28565, UI$external_emojis._28565);
        this.put(UI$external_emojis$fields._28566, UI$external_emojis._28566);
        // The keys jump from _28566 to _28577 and then _28579, matching the gaps in the enum. Any
        // new enum constant needs its own put here, or get returns null for it.
        this.put(UI$external_emojis$fields._28577, UI$external_emojis._28577);
        this.put(UI$external_emojis$fields._28579, UI$external_emojis._28579);
        this.put(UI$external_emojis$fields._28580, UI$external_emojis._28580);
        this.put(UI$external_emojis$fields._29296, UI$external_emojis._29296);
        this.put(UI$external_emojis$fields._29297, UI$external_emojis._29297);
        this.put(UI$external_emojis$fields._29299, UI$external_emojis._29299);
        this.put(UI$external_emojis$fields._29300, UI$external_emojis._29300);
        this.put(UI$external_emojis$fields._29303, UI$external_emojis._29303);
        this.put(UI$external_emojis$fields._29315, UI$external_emojis._29315);
        this.put(UI$external_emojis$fields._29316, UI$external_emojis._29316);
        // _785 and _786 are put last, as in the enum. EnumMap stores entries by ordinal, so the
        // order of the puts has no effect on iteration, which follows declaration order.
        this.put(UI$external_emojis$fields._785, UI$external_emojis._785);
        this.put(UI$external_emojis$fields._786, UI$external_emojis._786);
    }
}
