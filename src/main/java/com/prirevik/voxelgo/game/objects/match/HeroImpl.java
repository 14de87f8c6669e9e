/*
 * Wraps one WarNodeInfo and its lineup slot, and keeps a FlagImpl for each entry of the node's
 * lineups list so entries can be found, added and removed by member id and lineup type. The slots
 * list and node.lineups must stay in step: getOrAddSlot and removeSlot change both together, while
 * the constructor builds slots only once, so entries added to node.lineups by other code get no
 * wrapper. Several level getters treat a negative stored value as a request for the guild's stat
 * for this slot or buff.
 */
package com.prirevik.voxelgo.game.objects.match;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HeroImpl implements Hero {
    private WarLineupSlot slot;
    private WarNodeInfo   node;
    private List<FlagImpl> slots;


    @Override
    public Flag getSlot(long id, LineupType element) {  return getSlot2(id, element);  }


    public HeroImpl(WarLineupSlot _id, WarNodeInfo _data) {
        slot =_id;
        node =_data;

        // Presized to the lineup count; wrappers follow the order of node.lineups.
        slots=new ArrayList<>(_data.lineups.size());
        for (WarLineupInfo temp : _data.lineups) {
            slots.add(new FlagImpl(temp));
        }
    }

    public WarNodeInfo getData() {    return node;     }
    public WarLineupSlot getHeroId() {   return slot;   }

    // A negative stored value means the default from the war stats is used
    public int getLevel2() {
        if (node.level < 0) return SupportUtils.game.getGuild().getStat(WarStats.getTowerLevelKey(slot));
        else return node.level; }




    @Override
    public void setBonus(int _level) {
        node.bonusLevel=_level;
    }

    /**
     * A negative bonusLevel reads the guild stat under getWarBonusKey(node.bonus) instead, e.g. -1
     * gives that stat; 0 or more is returned as stored.
     */
    @Override
    public int getLevel() { if (node.bonusLevel<0) return SupportUtils.game.getGuild().getStat(WarStats.getWarBonusKey(node.bonus));
            else return node.bonusLevel;
    }


    @Override
    public WarBuffType getRole() {  return node.bonus;  }

    @Override
    public void setRole(WarBuffType element) {  node.bonus=element;    }


    public int getBonus2() {    return node.totalPower;    }

    public void setBonus2(int data) {  node.totalPower=data; }

    @Override
    public boolean isDead() {   return node.defeated;    }

    @Override
    public void setUnlocked(boolean data) {  node.defeated = data;    }

    @Override
    public boolean isInjured() {   return node.marked;    }

    @Override
    public void setSelected(boolean data) {    node.marked =data;    }

    /**
     * A negative maxLineups reads the guild perk value under the slot's max-lineups key, passing
     * false as the last argument; any other value is returned as stored.
     */
    @Override
    public int getBonus() {  if (node.maxLineups<0) return SupportUtils.getPerkLevelValue(SupportUtils.game.getGuild(), WarStats.getMaxLineupsKey(slot),false);
                                else  return node.maxLineups;
    }


    public List<FlagImpl> getSlots2() {  return slots;  }

    /**
     * Linear scan that returns null when no entry matches both member id and type; because both
     * fields must match, one member can hold one entry per LineupType.
     */
    public FlagImpl getSlot2(long id, LineupType element)
    {
        for (FlagImpl sub : slots) {
            if (sub.lineupInfo.memberId==id && sub.lineupInfo.lineupType==element)
                return sub;
        }

        return null;
    }
    /**
     * Returns the existing entry for the pair if there is one. Otherwise it creates a
     * WarLineupInfo with only the id and type set, appends it to node.lineups and wraps it, so a
     * second call for the same pair returns this same wrapper.
     */
    public FlagImpl getOrAddSlot(long id, LineupType element) {
        for (FlagImpl sub : slots) {
            if (sub.lineupInfo.memberId==id && sub.lineupInfo.lineupType==element)
                return sub;
        }

        WarLineupInfo data=new WarLineupInfo();
        data.memberId=id;
        data.lineupType=element;
        node.lineups.add(data);
        FlagImpl result=new FlagImpl(data);
        slots.add(result);
        return result;
    }

    public boolean removeSlot(long id, LineupType element) {
        for (FlagImpl sub : slots) {
            if (sub.lineupInfo.memberId==id && sub.lineupInfo.lineupType==element)
            {   slots.remove(sub);
                node.lineups.remove(sub.lineupInfo);
                return true;
            }
        }
        return false;
    }


    @Override
    public long getXp() {    return node.lastVictoryTime;    }

    @Override
    public WarBuffType getBaseRole() {  return node.extraBonus;  }

    /**
     * Same negative fallback as getLevel, keyed by extraBonus.
     */
    @Override
    public int getBaseLevel() {  if (node.extraBonusLevel<0) return SupportUtils.game.getGuild().getStat(WarStats.getWarBonusKey(node.extraBonus));
                            else return node.extraBonusLevel;
    }


    @Override
    public Collection<FlagImpl> getSlots() {   return slots;   }

}
