/*
 * Makes the stored unit deal 1000 magical damage to itself through CombatHelper.doDamage, credited
 * to its first skill. A unit with no skills takes no damage. In both cases hide(2, true) is then
 * called on the owning debug window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class MagicalDamageListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    MagicalDamageListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // This guard is needed because getSkills().first() is read below; without a skill there is
        // nothing to credit the hit to.
        if (this.unit.getSkills().size > 0) {
            // Every relevant field of the obtained context is set explicitly before use: type,
            // trigger, amount, chainable, stackable and state.
            AttackContext context = AttackContext.obtain();
            context.setDamageType(DamageType.MAGICAL);
            context.trigger(true);
            context.setAmount(1000.0f);
            context.setChainable(true);
            context.setStackable(false);
            context.setState(EventState.DEFAULT);
            // The unit is passed as both attacker and target, so the 1000-point hit lands on
            // itself.
            CombatHelper.doDamage(this.unit, this.unit, context, (SkillInstance) this.unit.getSkills().first());
        }
        this.owner.hide(2, true);
    }
}
