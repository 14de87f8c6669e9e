/*
 * Builds the reward predicates for one booth. The gear predicate reuses the shared gear drop
 * table, and the variety predicate is a VarietyKeys bound back to this table.
 */
package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.voxelgo.game.condition.RewardPredicates;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;
import com.prirevik.voxelgo.network.messages.ShopCategory;

public final class BoothDropTable extends RewardPredicates<BoothDrop>
{
        /**
         * Package-private so VarietyKeys can read the booth category back through the table it was
         * given.
         */
        ShopCategory boothType;
        
        /**
         * Registers the gear and variety predicates for the given booth.
         */
        public BoothDropTable(ShopCategory boothType)
        {
                // Assigned before VarietyKeys is created, because VarietyKeys reads boothType from
                // this table when it builds its level names.
                this.boothType = boothType;
                register("Gear", GeneralGearDropTableStats.getInstance().getTable());
                register("Variety", new VarietyKeys(this));
        }
}
