/*
 * A gear set for a hero type with a level and, for each GearRank grade, an amount, a cap and a
 * bonus type. Hero.getItem returns one for each BaseIndex.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;

public interface EpicGear
{
    int getLevel ();

    void setLevel (int level);

    HeroType getKind ();

    /**
     * The setters take the same GearRank key that getCap, getAmount and getBonus read with.
     */
    void setCap (GearRank grade, long cap);

    void setAmount (GearRank grade, long amount);

    long getAmount (GearRank grade);

    long getCap (GearRank grade);

    void setGrade (GearRank grade, BonusType type);

    BonusType getBonus (GearRank grade);

    @Deprecated
    int getXp ();
}
