/*
 * Declares a final class in the combat package that has no members.
 */
package com.prirevik.voxelgo.game.combat;

public final class CombatConstants2 {
}
