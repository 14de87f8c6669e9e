package com.prirevik.voxelgo.game.objects.match;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MercenaryContainer;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.WarType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a war message and builds one team view per castle when constructed.
 */
public final class MatchImpl implements Match {
    private WarInfo  info;
    private TeamImpl sideOne, sideTwo ;


    public MatchImpl(WarInfo _data) {
        info=_data;

        // The constructor reads both castles at once, so a message missing either one fails here.
        sideOne=new TeamImpl(info.yourCastle);
        sideTwo=new TeamImpl(info.enemyCastle);
    }

    public WarInfo getData() {    return info;      }


    /**
     * Several getters return fields whose names differ from the method name; callers rely on the
     * field actually read, not the name.
     */
    public long   getRawTeamCount() {   return info.warId;     }
    @Override
    public WarType getKind() {   return info.type;   }

    @Override
    public long getId() {  return info.startTime;  }
    public long getRawXp() {  return info.endTime;  }
    @Override
    public boolean isFinished() {   return info.ended;  }

    @Override
    public long getStartTime() {  return info.yourCastle.guild.guildID;  }

    @Override
    public long getEndTime() {  return info.enemyCastle.guild.guildID;  }

    public TeamImpl getSideOneView() {  return sideOne;  }
    public TeamImpl getSideOneData() {  return sideOne;   }
    public TeamImpl getSideTwoView() {  return sideTwo;   }
    public TeamImpl getSideTwoData() {  return sideTwo;   }


    /**
     * When one side is null its morale counts as 1, so a single missing side yields min(1, other),
     * e.g. 1 against 5 gives 1.
     */
    @Override
    public int getRound() {
        int moraleOne=sideOne==null ? 1 : sideOne.getMorale(), moraleTwo=sideTwo==null ? 1:sideTwo.getMorale();
        // Equal values return that value; unequal values return the smaller, e.g. 3 and 7 give 3.
        return moraleOne!=moraleTwo ? Math.min(moraleOne, moraleTwo) : moraleOne;
    }

    @Override
    public Team getSideTwo() { return sideTwo;   }
    @Override
    public Team getSideOne() {    return sideOne;   }

    /** The war's state as your castle sees it: its members by user id. */
    public WarState getState() {  return new WarState(info.yourCastle);  }

    /** The enemy castle's map of nodes, in slot order. */
    public WarMap getMap() {  return new WarMap(info.enemyCastle);  }

    public static final class WarState {
        private final WarCastleInfo castle;

        WarState(WarCastleInfo castle) {  this.castle = castle;  }

        /** The castle's member with the user id; null when the user is no member. */
        public Member getMember(long userId) {
            WarMemberInfo member = castle.members.get(userId);
            return member == null ? null : new Member(member);
        }
    }

    public static final class Member {
        private final WarMemberInfo member;

        Member(WarMemberInfo member) {  this.member = member;  }

        /**
         * The mercenaries this member may hire in the castle war. The client holds only the
         * signed-in player's mercenaries (their castle war container), so another member has none.
         */
        public MercenaryInfo getMercenaryInfo() {
            List<MercenaryHeroData> units = new ArrayList<>();
            if (member.user.userId == SupportUtils.game.getUser().getId()) {
                MercenaryContainer container = SupportUtils.game.getUser().getUserExtra().mercenaries.get(BattleMode.CASTLE_WAR);
                if (container != null) {
                    units.addAll(container.mercenaries);
                }
            }
            return new MercenaryInfo(units);
        }
    }

    public static final class MercenaryInfo {
        public final MercenaryPool available;

        MercenaryInfo(List<MercenaryHeroData> units) {  this.available = new MercenaryPool(units);  }
    }

    public static final class MercenaryPool {
        public final List<MercenaryHeroData> units;

        MercenaryPool(List<MercenaryHeroData> units) {  this.units = units;  }
    }

    public static final class WarMap {
        private final WarCastleInfo castle;

        WarMap(WarCastleInfo castle) {  this.castle = castle;  }

        /**
         * The node under attack: the first node in slot order that is not yet defeated; with every
         * node defeated (or none), a node with no buffs.
         */
        public Node getCurrentNode() {
            for (WarLineupSlot slot : WarLineupSlot.values()) {
                WarNodeInfo node = castle.nodes.get(slot);
                if (node != null && !node.defeated) {
                    return new Node(node);
                }
            }
            return new Node(null);
        }
    }

    public static final class Node {
        /** The node's bonus and extra bonus, each at its level; NONE adds nothing. */
        public final Map<WarBuffType, Integer> buffs = new EnumMap<>(WarBuffType.class);

        Node(WarNodeInfo node) {
            if (node == null) {
                return;
            }
            if (node.bonus != WarBuffType.NONE) {
                buffs.put(node.bonus, node.bonusLevel);
            }
            if (node.extraBonus != WarBuffType.NONE) {
                buffs.merge(node.extraBonus, node.extraBonusLevel, Integer::sum);
            }
        }
    }
}
