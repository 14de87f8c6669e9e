/*
 * Base for level-keyed stat tables. Each parsed cell arrives with a Keyed row and an enum column,
 * and applyValue hands the row's level to the subclass's applyStat. maxLevel limits which missing
 * rows get reported.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.parse.EnumKeyMap;

/**
 * Super class for basic level stats
 */
public abstract class BaseStats<Col extends Enum<Col>> extends VGOGeneralStats<Keyed, Col> {
    public int maxLevel;

    @Override
    protected final void applyValue(Keyed row, Col col, String value) {
        this.applyStat(row.getLevel(), col, value);
    }

    @Override
    protected final void reportMissingRow(String fileName, Keyed row) {
        // Missing rows at level 0 and at levels above maxLevel are not reported.
        if (row.getLevel() <= this.maxLevel && row.getLevel() != 0) {
            super.reportMissingRow(fileName, row);
        }

    }

    protected abstract void applyStat(int level, Col col, String value);

    private BaseStats(Class<Col> col) {
        super(new EnumKeyMap<>(Keyed.class), new EnumKeyMap<>(col));
    }

    public BaseStats(int maxLevel, Class<Col> col) {
        this(col);
        this.maxLevel = maxLevel;
    }

    public BaseStats(String maxLevel, Class<Col> col) {
        // Uses the level of the Keyed constant named by the string, with Keyed.ONE given as the
        // fallback.
        this(AdNetwork.tryValueOf(Keyed.class, maxLevel, Keyed.ONE).getLevel(), col);
    }
}
