/*
 * A stacking buff on the Carl Nivore owner that holds blood boost state. Watcher buffs on enemies
 * raise its stacks, bonus values and stat additions. It exposes those additions as stats and
 * clears everything at round end. It also grants energy when a pinned hit lands on a target
 * carrying a damage-over-time buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IDOTBuff;
import com.prirevik.voxelgo.game.buff.IFinalDamageToTargetAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;

public class CARL_NIVORE_Skill2$CarlNivoreBloodBoost extends SimpleDurationBuff$SoloMaxDurationBuff implements IFinalDamageToTargetAwareBuff, IRoundEndBuff,
        IStatAdditionBuff
{

    final CARL_NIVORE_Skill2 skill;
    private float multiplier = 1.0f;
    int stacks = 0;
    float bonusDamage = 0f;
    float bonusDuration = 0f;
    float attackSpeedBase = 1.0f;
    float moveSpeedBase = 1.0f;
    ObjectFloatMap<ItemStat> statAdditions = new ObjectFloatMap<>();
    BattleUnit target;

    public CARL_NIVORE_Skill2$CarlNivoreBloodBoost(CARL_NIVORE_Skill2 skill, BattleUnit owner) {
        this.skill = skill;
        this.target = owner;

        // statAdditions is still empty here, so both bases take the default 1.0.
        attackSpeedBase = statAdditions.get(ItemStat.ATTACK_SPEED_MODIFIER, 1.0f);
        moveSpeedBase = statAdditions.get(ItemStat.MOVEMENT_SPEED_MODIFIER, 1.0f);
    }

    @Override
    public String getLabel() {
        return "Carl Nivore's Blood Boost x" + stacks;
    }

    @Override
    public ObjectFloatMap<ItemStat> getAdditiveStats() {
        return statAdditions;
    }

    @Override
    public void onRoundEnd(GameEntity entity, int victors) {
        // Resetting stacks and clearing the map removes all bonuses until the watchers stack
        // again.
        bonusDamage = 0.0f;
        bonusDuration = 0.0f;
        stacks = 0;
        statAdditions.clear();
    }

    @Override
    public float modifyFinalDamageToTarget(GameEntity target, final float damageAmount, AttackContext attack) {
        if (damageAmount <= 0) {
            return damageAmount;
        }

        // Energy equal to bonusDuration goes to the skill owner only when stacks exist, the target
        // carries an IDOTBuff and the attack is pinned. The damage itself is never changed.
        if (target.hasBuffOfType(IDOTBuff.class) && attack.isPinned() && stacks > 0){
            CombatHelper.tryAddEnergy(skill.owner, skill.owner, bonusDuration, true, true, false, skill);
        }

        return damageAmount;
    }
}
