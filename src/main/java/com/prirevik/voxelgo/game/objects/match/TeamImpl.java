/*
 * Wraps one WarCastleInfo and, at construction, builds a UnitImpl for each member keyed by user id
 * and a HeroImpl for each node keyed by lineup slot. The maps are never rebuilt, so members or
 * nodes added to the castle later do not appear in them. The getters read the castle fields
 * directly and the setters write them.
 */
package com.prirevik.voxelgo.game.objects.match;

import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.WarRankTier;

import java.util.HashMap;
import java.util.Map;

public final class TeamImpl implements Team {
    private WarCastleInfo                 data;
    private Map<Long, UnitImpl> units;
    private Map<WarLineupSlot, HeroImpl>  heroes ;



    @Override
    public UnitImpl getUnit(long id) {     return findUnit(id);   }
    @Override
    public Hero  getHero(WarLineupSlot element) {  return findHero(element);  }


    public TeamImpl(WarCastleInfo _entry) {
        data=_entry;

        units=new HashMap<>();
        heroes=new HashMap<>();
        for (Map.Entry<Long, WarMemberInfo> biscuit : _entry.members.entrySet())
        {    units.put(biscuit.getKey(), new UnitImpl(biscuit.getValue()));
        }
        for (Map.Entry<WarLineupSlot, WarNodeInfo> biscuit : _entry.nodes.entrySet())
        {    heroes.put(biscuit.getKey(), new HeroImpl(biscuit.getKey(), biscuit.getValue()));
        }
    }

    public WarCastleInfo getData() {    return data;        }
    public long getId() {   return data.guild.guildID;    }

    public BasicGuildInfoMessage getBaseData() {   return data.guild;    }

    @Override
    public int getCount() {  return data.rankSnapshot;  }

    public WarRankTier getFormation() {   return data.rankTierSnapshot;    }
    public int getMorale2() {   return data.crownsSnapshot;    }

    /**
     * Runs WarStaminaUtil.autoDonateStamina on this team before reading donatedPoints, so a read
     * may change state first; getScore reads the same field without that step.
     */
    @Override
    public int getMaxEnergy() {   WarStaminaUtil.autoDonateStamina(this); return data.donatedPoints;     }

    /**
     * Writes donatedPoints, the field that both getMaxEnergy and getScore return.
     */
    @Override
    public void setEnergy(int _level) {   data.donatedPoints=_level;   }
    @Override
    public int getScore() {   return data.donatedPoints;
    }
    /**
     * Returns warVersion; MatchImpl.getRound takes the smaller of the two teams' values.
     */
    @Override
    public int getMorale() {   return data.warVersion;    }

    @Override
    public int getLives() {    return data.seasonTierSnapshot;    }


    @Override
    public Map<Long, UnitImpl> getUnits() {  return units;  }
    @Override
    public Map<WarLineupSlot, HeroImpl> getHeroes() {  return heroes;   }


    /**
     * Returns null when the id or slot has no entry in the maps built by the constructor.
     */
    public UnitImpl findUnit(long id) { return units.get(id);  }
    public HeroImpl findHero(WarLineupSlot element) {   return heroes.get(element);   }
}
