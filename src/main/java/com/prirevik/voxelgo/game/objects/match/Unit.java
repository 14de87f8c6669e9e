/*
 * Declares read and write access to one team roster member: stamina-style stats and their setters,
 * experience values, combat stats, the collection of UnitType values already used, and flags.
 * UnitImpl maps each method onto a field of a WarMemberInfo.
 */
package com.prirevik.voxelgo.game.objects.match;

import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Collection;

/** View of team roster data. */


public interface Unit {

    GuildMemberStatus getUnitType();

    void setLevel(int level);



    void applyLevel(int bonusLevel, String cause);

    void setXp(long bonusLevel);


    void removeEquipment(UnitType iconKind);


    int  getStars();

    void setStars(int level);


    int  getRank();

    void setRank(int level);


    long getPower();

    long getMaxXp();

    long getTotalXp();

    int getHp();


    int  getAttack();

    int  getDefense();

    int  getSpeed();


    int  getCost();



    Collection<UnitType> getEquipment();

    void clearEquipment();

    boolean isLocked();

    int getMaxLevel();

    int getBattleCount();
}
