/*
 * Holds the orb state that SpiritmancerOrbSkill$SpiritmancerOrbStatus reads and writes. On init it
 * fixes the orb position above the owner, builds orbTimer and attaches a DoomStatus to the owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SpiritmancerOrbSkill extends BasicAttackSkill {

	protected SceneObject orbEffect;
	public float damageScale;
	protected String effectName;
	protected SkillBuilder orbTimer;
	protected boolean active;
	Vector3 orbPosition;

	@Override
	protected void onInit() {
		super.onInit();
		orbPosition = owner.getPosition();
		// The owner's x and z are kept and y is set to 30. A new vector replaces the owner's own,
		// so later owner movement does not shift the orb.
		orbPosition = new Vector3(orbPosition.x, 30.0f, orbPosition.z);
		orbTimer = SkillBuilder.create(this, DamageType.PRIMARY);
		owner.addBuff(new SpiritmancerOrbSkill$DoomStatus(), owner);
	}

}
