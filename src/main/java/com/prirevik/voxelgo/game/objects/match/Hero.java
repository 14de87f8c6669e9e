/*
 * Declares the operations on one lineup node: looking up its entries by member id and lineup type,
 * its buff types and levels, defeat and mark flags, and a maximum lineup count; HeroImpl backs
 * each one with a WarNodeInfo field.
 */
package com.prirevik.voxelgo.game.objects.match;

import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarBuffType;

import java.util.Collection;

/** View of a team hero node and its lineup entries. */
public interface Hero {

    Flag getSlot(long id, LineupType element);

    void setBonus(int _level) ;


    WarBuffType getRole();

    void setRole(WarBuffType element) ;

    void setUnlocked(boolean data) ;

    boolean isDead();

    long  getXp();


    Collection<? extends Flag> getSlots();

    WarBuffType getBaseRole();

    int getBaseLevel();

    boolean isInjured();


    int getBonus();

    void setSelected(boolean defeated);

    int getLevel() ;

}
