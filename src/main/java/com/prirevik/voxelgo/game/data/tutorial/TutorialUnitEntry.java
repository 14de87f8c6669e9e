/*
 * Plain mutable holder for one tutorial unit's setup, filled field by field from a units table row
 * and handed out by getUnitEntry.
 */
package com.prirevik.voxelgo.game.data.tutorial;

import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class TutorialUnitEntry {
    public UnitType unit;
    public int stars;
    public RarityTier rarity;
    public int level;
    public float maxHp;
    public float attackPower;
    public boolean boss;
}
