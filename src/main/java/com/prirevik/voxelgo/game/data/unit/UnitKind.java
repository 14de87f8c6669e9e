/*
 * Lists the unit kinds, each flagged as hero or not; only HERO_A and HERO_B set the flag.
 */
package com.prirevik.voxelgo.game.data.unit;

public enum UnitKind {
    NPC(false),
    BOSS(false),
    HERO_A(true),
    HERO_B(true),
    SPECIAL(false),
    ;

    /** Whether unit is a hero **/
    final boolean hero;

    private UnitKind(boolean hero) {
        this.hero = hero;
    }
}
