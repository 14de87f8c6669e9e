package com.prirevik.voxelgo.render;

/**
 * Shared display constants. The damage text types are the int types WorldRenderer.showDamageText
 * takes: its callers pass these values.
 */
public final class GameConstants {
    /** Damage text type of a hit's damage number. */
    public static final int DAMAGE_TEXT_TYPE = 1;
    /** Damage text type of a describable buff's text when the buff is added. */
    public static final int BUFF_TEXT_CONSTANT = 3;

    private GameConstants() {
    }
}
