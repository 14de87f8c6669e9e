/*
 * Wraps one WarMemberInfo and maps each Unit method onto a field of its data object, reading and
 * writing in place. getStars and applyLevel depend on maxLevel and may call WarStaminaUtil with
 * the server clock; the other members are plain field reads and writes.
 */
package com.prirevik.voxelgo.game.objects.match;

import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Collection;

public final class UnitImpl implements Unit {
    static {
        Logs.forCaller();
    }


    private WarMemberInfo member;


    public UnitImpl(WarMemberInfo _entry) {  member=_entry;  }

    public WarMemberInfo getData() {  return member;   }

    @Override
    public GuildMemberStatus getUnitType() {  return member.data.status;   }



    @Override
    public int getStars() {
        // When maxLevel is exactly 2, the stored stamina is returned as is; any other value has
        // WarStaminaUtil compute it for the current server time, passing true.
        if (member.data.maxLevel==2) return member.data.stamina;
        return WarStaminaUtil.computeStamina(this, TimeUtil.serverNow(), true);
    }

    @Override
    public void applyLevel(int bonusLevel, String cause) {
        // Negative input is clamped to 0, e.g. -5 stores 0.
        if (bonusLevel < 0)  bonusLevel=0;
        int max=member.data.maxLevel;
        // When maxLevel is 1 or less, regeneration is applied with the clamped value first; in
        // every case, setLevel below then stores that value in stamina.
        if (max <= 1) WarStaminaUtil.applyRegen(this, bonusLevel, TimeUtil.serverNow());

        setLevel(bonusLevel);
    }


    @Override
    public int getRank() {  return member.data.stamina;    }
    /**
     * This setter writes staminaReceived while getRank reads stamina, so a set is not visible through getRank.
     */
    @Override
    public void setRank(int level) {    member.data.staminaReceived=level;    }


    @Override
    public long getPower() {  return member.data.xp; }
    /**
     * setXp writes totalXp, which getTotalXp reads; getPower reads the separate xp field.
     */
    @Override
    public void setXp(long data) {  member.data.totalXp = data;    }
    @Override
    public long getMaxXp() {  return member.data.maxXp; }
    @Override
    public long getTotalXp() {  return member.data.totalXp; }



    @Override
    public int getHp() {  return member.data.hp;  }


    /**
     * Writes stamina, the same field that getRank returns.
     */
    @Override
    public void setLevel(int level) {  member.data.stamina=level;  }
    @Override
    public int getAttack() {   return member.data.attack;  }
    /**
     * Defense reads the staminaDonated field and speed reads the staminaReceived field.
     */
    @Override
    public int getDefense() {   return member.data.staminaDonated;  }
    @Override
    public void setStars(int level) {    member.data.staminaDonated=level;    }
    @Override
    public int getSpeed() {    return member.data.staminaReceived;    }
    @Override
    public int getCost() {    return member.data.cost;   }



    @Override
    public Collection<UnitType> getEquipment() {   return member.data.usedHeroes;   }

    /**
     * Clears the message's own usedHeroes collection, which is the same collection getEquipment
     * returns.
     */
    @Override
    public void clearEquipment() {    member.data.usedHeroes.clear();    }

    public boolean hasEquipment(UnitType kind) {   return member.data.usedHeroes.contains(kind);   }
    @Override
    public void removeEquipment(UnitType kind) {   member.data.usedHeroes.remove(kind);  }

    @Override
    public boolean isLocked() {   return member.data.autoDonate;    }

    public void setLocked(boolean data) {    member.data.autoDonate=data;    }
    @Override
    public int getMaxLevel() {   return member.data.maxLevel;    }
    @Override
    public int getBattleCount() {   return member.data.battlesFought;    }
}
