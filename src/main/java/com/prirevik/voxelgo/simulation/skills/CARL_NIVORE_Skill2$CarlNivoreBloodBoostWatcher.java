/*
 * Sits on an enemy and waits for certain buffs to be added to it. On the first matching buff,
 * while the boost's target still has a blood boost, it adds a stack to that boost and refreshes
 * its values and stats. It then plays level-up effects and removes itself.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IDOTBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class CARL_NIVORE_Skill2$CarlNivoreBloodBoostWatcher extends SimpleDurationBuff$SoloMaxDurationBuff implements IOtherBuffAddAwareBuff, IUnclearableBuff
{

    private CARL_NIVORE_Skill2$CarlNivoreBloodBoost boost;
    private CARL_NIVORE_Skill2 skill;
    private ObjectFloatMap<ItemStat> pendingStats = new ObjectFloatMap<>();

    public CARL_NIVORE_Skill2$CarlNivoreBloodBoostWatcher(CARL_NIVORE_Skill2 skill, CARL_NIVORE_Skill2$CarlNivoreBloodBoost bloodBoost) {
        this.skill = skill;
        boost = bloodBoost;
    }

    @Override
    public String getLabel() {
        return "Blood Boost Watcher";
    }

    @Override
    public boolean onOtherBuffAdd(GameEntity entity, GameEntity source, LabeledBuff otherBuff) {
        // Besides any IDOTBuff, two specific buff classes also count as a match.
        if((otherBuff instanceof IDOTBuff || otherBuff instanceof SPARKY_Skill2$SparkySkill2DoT || otherBuff instanceof CrimsonCultistSkill2$Contagion)
                && boost.target.hasBuffOfType(CARL_NIVORE_Skill2$CarlNivoreBloodBoost.class))
        {
            // The boost is read from its target again rather than taken from the field, so the
            // instance currently on that unit is the one changed.
            CARL_NIVORE_Skill2$CarlNivoreBloodBoost bloodBoost = boost.target.getBuffOfType(CARL_NIVORE_Skill2$CarlNivoreBloodBoost.class);
            // DOT applied: stack the blood boost and remove this watcher
            bloodBoost.bonusDamage = SkillStats.getStatX(bloodBoost.skill);
            // Bonus damage and duration are set to stats X and W each time rather than added; only
            // stacks grows.
            bloodBoost.bonusDuration = SkillStats.getStatW(bloodBoost.skill);
            bloodBoost.stacks++;

            // Cleared first so both entries are rebuilt from the new stack count. With base 1.0,
            // stat Y's fraction 0.1 and 3 stacks, attack speed gets 0.3.
            bloodBoost.statAdditions.clear();
            bloodBoost.statAdditions.put(ItemStat.ATTACK_SPEED_MODIFIER, bloodBoost.attackSpeedBase * (SkillInstance.percentToFraction(SkillStats.getStatY(bloodBoost.skill)) * bloodBoost.stacks));
            bloodBoost.statAdditions.put(ItemStat.MOVEMENT_SPEED_MODIFIER, bloodBoost.moveSpeedBase * (SkillInstance.percentToFraction(SkillStats.getStatZ(bloodBoost.skill)) * bloodBoost.stacks));

            // Stats are recalculated so the rebuilt additions take effect.
            bloodBoost.skill.owner.recalculateStats();

            EventBus.send(
                    EffectFactory.createOffsetConfig(boost.target.getPosition(), ParticleEffect2.Shark_skill2_levelup, 2000f, 1.4f)
            );
            EventBus.send(
                    EffectFactory.createOffsetConfig(boost.target.getPosition(), ParticleEffect2.Shark_skill2_levelup_arrow, 2000f, 1.4f)
            );

            // Removing itself means each watcher adds at most one stack.
            entity.removeBuff( this );
        }

        return false;
    }
}
