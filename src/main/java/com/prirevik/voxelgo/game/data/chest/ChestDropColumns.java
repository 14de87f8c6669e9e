package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.Filter;
import com.prirevik.voxelgo.game.condition.CosmeticGuildConditions;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

/**
 * Registers the condition columns a chest table can filter on. Each column reads one field of
 * ChestRollContext, or roll counts, during a roll.
 */
public final class ChestDropColumns<C extends ChestRollContext> extends CosmeticGuildConditions<C> {
    
    public ChestDropColumns() {
        // Casts null to the Class type to pick the single-argument private constructor, which then
        // uses only a ROOT column.
        this((Class<? extends Enum<?>>)null);
    }
    
    @SuppressWarnings("rawtypes")
    private ChestDropColumns(Class<? extends Enum<?>> enumClass) {
        this(null, new String[]{"ROOT"});
    }
    
    public ChestDropColumns(String ... subcolumns) {
        this(null, subcolumns);
    }
    
    @SuppressWarnings("rawtypes")
    private ChestDropColumns(Class<? extends Enum<?>> enumClass, String ... subcolumns) {
        super(enumClass, subcolumns);
        
        addColumn("UseFaction", new UseFactionColumn(this, Filter.BOOLEAN));
        addColumn("UseRole", new RolePresenceColumn(this, Filter.BOOLEAN));
        addColumn("PreviousRolls", new FirstChestTypeCountColumn(this, Filter.INTEGER));
        addColumn("PreviousFreeRolls", new SecondChestTypeCountColumn(this, Filter.INTEGER));
        addColumn("PreviousPaidRolls", new ChestTypeCountDiffColumn(this, Filter.INTEGER));
        addColumn("Count", new QuantityColumn(this, Filter.INTEGER));
        addColumn("IsPaidRoll", new FlagDColumn(this, Filter.BOOLEAN));
        addColumn("IsItemRoll", new FlagEColumn(this, Filter.BOOLEAN));
        addColumn("ChestHeroRole", new RoleNameColumn(this));
        addColumn("Faction", new FactionColumn(this));
        addColumn("UnitType", new BossTypeColumn(this));
        // The Gear column refers to the general gear drop table itself, so that table must be
        // loadable before any chest table is built.
        addColumn("Gear", GeneralGearDropTableStats.getInstance().getTable());
        addColumn("IsEpicDungeonChest", new IsEpicDungeonColumn(this, Filter.BOOLEAN));
        addColumn("isGoldRarity", new IsGoldRarityColumn(this, Filter.BOOLEAN));
        addColumn("isGoldStampChest", new IsGoldStampColumn(this, Filter.BOOLEAN));
        addColumn("FilterCosmetic", new ChestFilter(this));
    }
    
    @Override
    public final void validate(String tableName, Environment2 env) {
        if (!AdNetwork.isValidRewardType(tableName)) {
            env.log(tableName + " is not valid for chest table");
        }
    }

}
