/*
 * Makes the stored unit hit itself through CombatHelper.doDamage for half its ATTACK_DAMAGE stat,
 * credited to its first skill. A unit with no skills is skipped. In both cases hide(2, true) is
 * then called on the owning debug window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class SkillCastListener extends ChangeListener {
    private CombatDebugWindow owner;
    private BattleUnit unit;

    SkillCastListener(CombatDebugWindow owner, BattleUnit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // This guard is needed because getSkills().first() is read below.
        if (this.unit.getSkills().size > 0) {
            // Unlike the other damage listeners, this one never calls setDamageType, so the type
            // is whatever the obtained context already carries.
            AttackContext context = AttackContext.obtain();
            context.trigger(true);
            // The amount scales with the unit's own stat rather than being fixed, e.g.
            // ATTACK_DAMAGE 250 gives 125.
            context.setAmount(this.unit.getStat(ItemStat.ATTACK_DAMAGE) / 2.0f);
            context.setChainable(true);
            context.setStackable(false);
            context.setState(EventState.DEFAULT);
            CombatHelper.doDamage(this.unit, this.unit, context, (SkillInstance) this.unit.getSkills().first());
        }
        this.owner.hide(2, true);
    }
}
