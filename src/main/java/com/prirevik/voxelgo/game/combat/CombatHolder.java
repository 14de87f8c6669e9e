/*
 * Declares a package-private final class whose only member is an empty constructor.
 */
package com.prirevik.voxelgo.game.combat;

final class CombatHolder {
    CombatHolder() {}
}
