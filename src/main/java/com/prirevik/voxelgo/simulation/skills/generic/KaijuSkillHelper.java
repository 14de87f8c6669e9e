/*
 * Classifies kaiju units and ability types. A lazily loaded static map says which unit types are
 * enabled, and two switches sort ability types into actives and breakers.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.helpshift.k.a.a.y;
import com.prirevik.voxelgo.game.data.kaiju.data.KaijuUnitStats;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A special cache for managing and determining kaiju skills
 */
public class KaijuSkillHelper {
    /**
     * Filled from KaijuUnitStats on the first isKaijuEnabled call and reused after that.
     */
    private static Map<UnitType, Boolean> kaijuCache;

    public final List<y> activeList = new ArrayList<>();
    public final List<y> breakerList = new ArrayList<>();
    public final List<String> labelList = new ArrayList<>();

    public static boolean isKaijuEnabled(UnitType type) {
        if (kaijuCache == null) {
            kaijuCache = KaijuUnitStats.getInstance().getEnabledUnits();
        }

        // Unit types missing from the map count as disabled; a present type is enabled only when
        // its entry is true.
        return kaijuCache.containsKey(type) && kaijuCache.get(type);
    }

    public static boolean isKaijuActive(AbilityType type) {
        // Null and DEFAULT return false before the switch, since switching on a null enum throws.
        if (type == null || type == AbilityType.DEFAULT) {
            return false;
        }

        // Only the four plain and four buddy active types count as actives.
        switch (type) {
        case KAIJU_ACTIVE:
        case KAIJU_ACTIVE_1:
        case KAIJU_ACTIVE_2:
        case KAIJU_ACTIVE_3:
        case KAIJU_BUDDY_ACTIVE_1:
        case KAIJU_BUDDY_ACTIVE_2:
        case KAIJU_BUDDY_ACTIVE_3:
        case KAIJU_BUDDY_ACTIVE_4:
            return true;
        default:
            return false;
        }
    }

    public static boolean isKaijuBreaker(AbilityType type) {
        if (type == null || type == AbilityType.DEFAULT) {
            return false;
        }

        // Only these four breaker types return true.
        switch (type) {
        case KAIJU_AOE_BREAKER:
        case KAIJU_INVULN_BREAKER:
        case KAIJU_MULTITARGET_BREAKER:
        case KAIJU_TEAM_STUN_BREAKER:
            return true;
        default:
            return false;
        }
    }
}
