package com.prirevik.voxelgo.game.data.arena;

/**
 * One row of an arena reward file: what a position band (daily rewards) or a promotion into a
 * division pays. The stats parsers fill the fields column by column.
 */
public final class ArenaRewardTable {
    /** First position of the band; the daily tables are keyed by it. Promotion rows have none. */
    int minPos;
    int maxPos;
    int diamonds;
    int gold;
    int xpResource;
    /** Paid in the arena's own currency, the world resource of the arena's config. */
    int fightTokens;

    public ArenaRewardTable() {
    }

    public ArenaRewardTable(int minPos) {
        this.minPos = minPos;
    }

    /**
     * The band's first position, which the reward lists show as the rank where the band starts.
     */
    public final int getId() {
        return this.minPos;
    }

    public final int getDiamonds() {
        return this.diamonds;
    }

    public final int getGold() {
        return this.gold;
    }

    public final int getHeroXp() {
        return this.xpResource;
    }

    public final int getTokens() {
        return this.fightTokens;
    }
}
