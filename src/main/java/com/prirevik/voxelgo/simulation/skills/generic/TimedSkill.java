package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * A passive skill that can never activate and passes the elapsed time of each update to onTimeTick.
 */
public class TimedSkill extends SkillInstance {
	public TimedSkill() {
	}

	@Override
	public boolean tryActivate(boolean force) {
		// The skill can never activate
		return false;
	}

	@Override
	protected boolean checkCastConditions() {
		return false;
	}

	protected void onTimeTick(long elapsedTime) {
	}

	@Override
    protected void onInit() {
	}
	
	@Override
	public final void update(long delta) {
		super.update(delta);

		this.onTimeTick(delta);
	}
}
