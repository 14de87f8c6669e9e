/*
 * Hit listener that sets the target's threat to 100 and adds a damage conduit debuff tied to
 * SerpentKingSkill2. The debuff lasts the skill's power cost and is credited to the skill's owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class SerpentKingConduitEffect implements HitListener {
    private SerpentKingSkill2 skill;

    SerpentKingConduitEffect(SerpentKingSkill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext ctx) {
        // Threat is overwritten, not added to, so any earlier value is replaced by 100.
        target.setThreat(100f);
        target.addBuff(new SerpentKingSkill2$SerpentKingDamageConduitDebuff(this.skill).setSkill(this.skill).setDuration(this.skill.getPowerCost()), this.skill.owner);
    }
}
