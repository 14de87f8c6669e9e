/*
 * Defines the named columns that chest drop tables can test against a ChestRollContext, and the
 * check applied to table names. Every constructor leads into the private two-argument one. That
 * constructor passes the subcolumn names to the parent and then registers the same sixteen
 * columns, so every table built from this class sees the same column names whatever subcolumns it
 * declares.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.condition.CosmeticGuildConditions;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

public final class ChestDropColumns<C extends ChestRollContext> extends CosmeticGuildConditions<C> {
    
    /**
     * Builds a column set whose only subcolumn is ROOT, by way of the private Class constructor.
     */
    public ChestDropColumns() {
        this((Class<? extends Enum<?>>)null);
    }
    
    /**
     * The enumClass argument is ignored, and a null enum class is always passed on with ROOT as
     * the single subcolumn.
     */
    @SuppressWarnings("rawtypes")
    private ChestDropColumns(Class<? extends Enum<?>> enumClass) {
        this(null, new String[]{"ROOT"});
    }
    
    public ChestDropColumns(String ... subcolumns) {
        this(null, subcolumns);
    }
    
    /**
     * The keys are the names that table files refer to. The flag and count columns get a matching
     * SimpleDTVariable type, while the name-set columns take none.
     */
    @SuppressWarnings("rawtypes")
    private ChestDropColumns(Class<? extends Enum<?>> enumClass, String ... subcolumns) {
        super(enumClass, subcolumns);
        
        register("UseFaction", new UseFactionColumn(this, SimpleDTVariable$Type.BOOLEAN));
        register("UseRole", new RolePresenceColumn(this, SimpleDTVariable$Type.BOOLEAN));
        register("PreviousRolls", new FirstChestTypeCountColumn(this, SimpleDTVariable$Type.INTEGER));
        register("PreviousFreeRolls", new SecondChestTypeCountColumn(this, SimpleDTVariable$Type.INTEGER));
        register("PreviousPaidRolls", new ChestTypeCountDiffColumn(this, SimpleDTVariable$Type.INTEGER));
        register("Count", new QuantityColumn(this, SimpleDTVariable$Type.INTEGER));
        register("IsPaidRoll", new PrimaryFlagColumn(this, SimpleDTVariable$Type.BOOLEAN));
        register("IsItemRoll", new SecondaryFlagColumn(this, SimpleDTVariable$Type.BOOLEAN));
        register("ChestHeroRole", new RoleNameColumn(this));
        register("Faction", new FactionColumn(this));
        register("BossType", new BossTypeColumn(this));
        // Gear registers the table held by the GeneralGearDropTableStats instance rather than a
        // column built for this set.
        register("Gear", GeneralGearDropTableStats.getInstance().getTable());
        register("IsEpicDungeonChest", new IsEpicDungeonColumn(this, SimpleDTVariable$Type.BOOLEAN));
        register("isGoldRarity", new IsGoldRarityColumn(this, SimpleDTVariable$Type.BOOLEAN));
        register("isGoldStampChest", new IsGoldStampColumn(this, SimpleDTVariable$Type.BOOLEAN));
        register("FilterCosmetic", new ChestFilter(this));
    }
    
    @Override
    public final void validate(String tableName, Environment2 env) {
        if (!AdNetwork.isValidRewardType(tableName)) {
            env.log(tableName + " is not valid for chest table");
        }
    }

}
