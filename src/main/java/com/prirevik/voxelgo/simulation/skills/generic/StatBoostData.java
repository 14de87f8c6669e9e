/*
 * Holds up to four stats for StatBoostSkill plus two public flags. The public constructor sets
 * only the primary stat and leaves the other three null, so only one stat gets a bonus.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.item.ItemStat;

public final class StatBoostData {
    
    public final ItemStat primaryStat;
    public final ItemStat secondaryStat;
    public final ItemStat tertiaryStat;
    public final ItemStat quaternaryStat;
    public boolean enabled;
    /**
     * SelfStatBoostSkill reads this flag to withhold its buff while the owner has fair fight.
     */
    public boolean checkFairFight;

    private StatBoostData(ItemStat primary, ItemStat secondary, ItemStat tertiary, ItemStat quaternary) {
        this.primaryStat = primary;
        this.secondaryStat = secondary;
        this.tertiaryStat = tertiary;
        this.quaternaryStat = quaternary;
        this.enabled = false;
        this.checkFairFight = false;
    }

    public StatBoostData(ItemStat primary) {
        this(primary, null, null, null);
    }
}
