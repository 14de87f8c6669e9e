/*
 * The status given to each warp mage shadow. When the shadow dies, it damages every enemy within
 * the skill's minimum range of the shadow using the skill's shadowTargeting builder, then sends a
 * smoke effect. It also declares the locked-threat, unclearable and labeled status interfaces.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;

public class WarpMageSkill2$WarpMageShadowStatus extends BaseStatus implements IDeathAwareBuff, ILockedThreat, IUnclearableBuff, LabeledBuff {
    private WarpMageSkill2 skill;

    public WarpMageSkill2$WarpMageShadowStatus(WarpMageSkill2 skill) {
        this.skill = skill;
    }

    @Override
    public void onDeath(GameEntity buffedUnit, boolean earlyDeath) {
        // Damage everyone around
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(buffedUnit, RangeCondition.ofSelfRange(this.skill.getMinRange()));
        // The range is measured from the dying shadow, so the blast is centred where it fell, not
        // on the mage.
        CombatHelper.doDamage(buffedUnit, this.skill.shadowTargeting, targets);

        EventBus.send(EffectFactory.createTimingState(buffedUnit, ParticleEffect2.Sorceress_Skill2_double_smoke));
    }
}
