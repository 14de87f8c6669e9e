/*
 * A timed buff that holds a mitigation amount. Whether a new one replaces or merges with the
 * existing one depends on which is stronger, with a separate case for LoudInspirationBuff.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.LOUD_LARRY_Skill1$LoudInspirationBuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SimpleDamageMitigation extends SimpleDurationBuff implements IDamageMitigation, IModifyTakenDamageStage1 {

    public float mitigationAmount;

    @Override
    protected boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        if (buff instanceof SimpleDamageMitigation) {
            return true;
        }
        return false;
    }

    @Override
    protected int getStackRule(LabeledBuff buff, GameEntity source) {
        // getStackRule runs only after isSameBuff has matched, so the casts below hold.
        if (!(this instanceof LOUD_LARRY_Skill1$LoudInspirationBuff)) {
            // A strictly stronger incoming buff replaces this one, and an equal or weaker one
            // merges: 0.3 against 0.2 replaces, while 0.2 against 0.2 merges.
            if (((SimpleDamageMitigation) buff).mitigationAmount > mitigationAmount) {
                return BuffResult2.REPLACE;
            } else {
                return BuffResult2.MERGE;
            }
        } else {
            // the incoming buff contributes no remaining time
            ((SimpleDamageMitigation) buff).remainingMillis = 0L;
            return BuffResult2.MERGE;
        }
    }

    @Override
    protected final int getStackAction(LabeledBuff buff, GameEntity source) {
        return BuffKind.MAX;
    }

    @Override
    public float modifyDamage(GameEntity target, GameEntity source, float damage, AttackContext attack, SkillInstance skill) {
        // Passes the damage through unchanged.
        return damage;
    }
}
