/*
 * Heals the medic's own side at each round end. It collects the owner's side through
 * TargetSelector, heals each unit from the owner with the skill's healing builder, crediting the
 * skill, and then hands the array back through freeArray. onOtherBuffAdd answers true only for
 * another MedicBuff and false for anything else.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation2.TargetSelector;

/**
 * Round-end status that heals every unit TargetSelector.findOwnSide returns, excluding
 * conspirators.
 */
public class MedicSkill$MedicBuff extends BaseStatus implements IBuff, INonTransferrable, IOtherBuffAddAwareBuff, IRoundEndBuff {

    /**
     * The skill that owns this status; it supplies the owner unit and the healing builder, both
     * read fresh each round.
     */
    private MedicSkill owner;

    public MedicSkill$MedicBuff(MedicSkill medicSkill) {
        this.owner = medicSkill;
    }

    @Override
    public final void onRoundEnd(GameEntity affected, int round) {
        // The array belongs to TargetSelector, so it must not be kept past this method.
        Array<BattleUnit> targets = TargetSelector.findOwnSide(this.owner.getOwnerUnit(), TargetPredicates.notConspirator);
        for (GameEntity target : targets) {
            CombatHelper.healFromSource(this.owner.getOwnerUnit(), target, this.owner.healing, this.owner);
        }
        // Freed only after the loop, because freeing earlier would release the array while it is
        // still being iterated.
        TargetSelector.freeArray(targets);
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity affected, GameEntity source, LabeledBuff buff) {
        if (buff instanceof MedicSkill$MedicBuff) {
            return true;
        }
        return false;
    }
}
