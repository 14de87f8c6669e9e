/*
 * Area-over-time effect for the chained form of MassDestructionSkill2. It is tied to a
 * ground-effect scene object, which is removed from its owner when this buff is removed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.AOEOT;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

public class MassDestructionSkill2$MassDestructionEpicAOEOT extends AOEOT implements IRemoveAwareBuff {

    private MassDestructionSkill2 skill;
    private Vector3 center;
    public SceneObject groundEffect;

    public MassDestructionSkill2$MassDestructionEpicAOEOT(MassDestructionSkill2 skill) {
        this.skill = skill;
        // The interval comes from the chained skill's max hits, so a chained skill must be
        // present.
        setInterval(skill.chainedSkill.getMaxHits());
    }

    @Override
    public final void onRemove(GameEntity e) {
        this.groundEffect.getOwner().removeProjectile(this.groundEffect);
    }

    @Override
    public final AOEOT setPoint(Vector3 pos) {
        // The point is copied, so later moves of the passed vector do not shift the area.
        center = pos.cpy();
        return super.setPoint(center);
    }
}
