/*
 * Status whose additive stat bonuses are the map shared by every HighwaymanSkill2, so each holder
 * sees whatever value refreshChained last stored there.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

class HighwaymanSkill2$HighwaymanEpicAttackBuff extends BaseStatus implements IBuff, IStatAdditionBuff {

        @Override
        public final ObjectFloatMap<ItemStat> getAdditiveStats() {
            return HighwaymanSkill2.statBonuses;
        }

    }
