/*
 * Stat reduction that the pixie skill applies when a chained skill exists, paired through
 * linkedBuff with a scale-change status. Any existing instance of this class counts as the same
 * buff, and stacking uses REPLACE with REFRESH. When it is removed, the linked status is removed
 * from the same unit too.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.ILinkedRemovalBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class PeskyPixieSkill1$PixieEpicDamageReduction
    extends StatReductionBuff
    implements ILinkedRemovalBuff {
    /**
     * Assigned by the skill right after construction; when null, onRemove removes nothing.
     */
    SimpleDurationBuff linkedBuff;
    private PeskyPixieSkill1 skill;

    public PeskyPixieSkill1$PixieEpicDamageReduction(PeskyPixieSkill1 skill ,ObjectFloatMap<ItemStat> map) {
        super();
        this.skill = skill;
        this.setStatReductions(map);
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff labeledBuff, GameEntity gameUnit) {
        // Matches by class alone, so a reduction from any source counts as the same buff.
        if (labeledBuff instanceof PeskyPixieSkill1$PixieEpicDamageReduction) {
            return true;
        }
        return super.isSameBuff(labeledBuff, gameUnit);
    }

    /**
     * The linked scale status has no duration of its own and goes only through this removal.
     */
    @Override
    public final void onRemove(GameEntity gameUnit) {
        if (this.linkedBuff != null) {
            gameUnit.removeBuff(this.linkedBuff);
        }
    }

    @Override
    protected final int getStackRule(LabeledBuff labeledBuff, GameEntity gameUnit) {
        return BuffResult2.REPLACE;
    }

    @Override
    protected final int getStackAction(LabeledBuff labeledBuff, GameEntity gameUnit) {
        return BuffKind.REFRESH;
    }


}
