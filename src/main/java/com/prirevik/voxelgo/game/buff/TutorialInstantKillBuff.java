/*
 * Damage-dealt modifier that interrupts matching attacks and leaves their damage unchanged. A null
 * skill matches every attack; otherwise only attacks made with that exact skill instance match.
 * The default of -1, or any negative count, never reaches zero and so never runs out. A positive
 * count is decremented on each matching hit, and the buff stops acting at 0.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class TutorialInstantKillBuff extends BaseStatus implements IModifyDamageDealtStage1 {

    private SkillInstance skill;
    private int hitsRemaining = -1;

    public final TutorialInstantKillBuff setHitsRemaining(int hits) {
        hitsRemaining = hits;
        return this;
    }

    public final TutorialInstantKillBuff setSkill( SkillInstance usedSkill ) {
        skill = usedSkill;
        return this;
    }

    @Override
    public final float modifyDamage( GameEntity source, GameEntity target, float unmodifiedDamage, AttackContext attack,
            SkillInstance attackSkill ) {
        // With 2 hits set, the first two matching attacks are interrupted and the third passes
        // through.
        if (hitsRemaining != 0 && (skill == null || attackSkill == skill)) {
            attack.interrupt(true);
            if (hitsRemaining > 0) hitsRemaining--;
        }
        return unmodifiedDamage;
    }
}
