package com.prirevik.voxelgo.simulation.skills.red;

public class ClassWarlordSkill extends BaseSkill {

	@Override
	public final void applyBuffs() {
		super.applyBuffs();
		// The tick interval comes from getMaxHits.
		owner.addBuff(new ClassWarlordSkill$ClassWarlordTicker(this).bindSkill(this).setInterval(this.getMaxHits()), owner);
	}

}
