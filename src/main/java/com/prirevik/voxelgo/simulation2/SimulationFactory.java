/*
 * Builds simulation tasks and effects from per-thread object pools. Every factory method takes a
 * recycled instance through obtain, which ties the instance to its pool, retains it and stamps it
 * with the thread's next sequence number, then fills in the fields its caller needs. Nothing here
 * schedules the returned task. The nested CharmEffect is one such pooled effect: it queues a move
 * that pulls a charmed unit toward its charmer.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.PeriodicAreaEffect;
import com.prirevik.voxelgo.simulation.skills.ChainSpreadTask;
import com.prirevik.voxelgo.simulation.skills.PortalArchitectPortalTask;
import com.prirevik.voxelgo.simulation.skills.ReviveAction;
import com.prirevik.voxelgo.simulation.skills.StunAreaEffect;
import com.prirevik.voxelgo.simulation.skills.WraithReviveTask;
import com.prirevik.voxelgo.simulation.skills.WraithMinionSpawnTask;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.SoundCallback;
import aurelienribon.tweenengine.BaseTween;

public final class SimulationFactory {
	/**
	 * Each thread reads the PoolState this ThreadLocal holds for it; obtain and getPoolState both
	 * go through it.
	 */
	private static final ThreadLocal<PoolState> threadContext = new PoolStateThreadLocal();
	
	/**
	 * Gives package code the calling thread's PoolState, the same one obtain draws from.
	 */
	static PoolState getPoolState() {
		return threadContext.get();
	}
	
	/**
	 * Shared helper behind every factory method. The pool keyed by the task class hands out a free
	 * or newly made instance. setPool records where the instance belongs, retain takes a
	 * reference, and the timestamp is the counter before incrementing: if nextId is 7, the next
	 * three tasks get 7, 8 and 9. The cast is unchecked.
	 */
	private static <A extends SimulationTask> A obtain(Class<A> taskType) {
		PoolState state = threadContext.get();
		Pool<A> pool = state.get(taskType);
		A task = (A) pool.obtain();
		task.setPool(pool);
		task.retain();
		task.setTimestamp(state.nextId++);
		return task;
	}
	
	/**
	 * The tween is registered as a listener rather than stored in a field; the creator becomes the
	 * task's target.
	 */
	public static DelayedEffectTask createTimedEvent(GameEntity creator, BaseTween<?> provider) {
		DelayedEffectTask task = obtain(DelayedEffectTask.class);
		task.target = creator;
		task.addListener(provider);
		return task;
	}
	
	public static RunnableTask createRunnableEvent(GameEntity creator, Runnable runner) {
		RunnableTask task = obtain(RunnableTask.class);
		task.setup(creator, runner);
		return task;
	}
	
	public static RunnableEffect createDelayedRunnable(GameEntity creator, long delayMs, Runnable runner) {
		RunnableEffect effect = obtain(RunnableEffect.class);
		effect.init(creator, delayMs, runner);
		return effect;
	}
	
	public static TargetedEffect createTargetedEffect(GameEntity cause, BattleUnit owner, long delayMs, SoundCallback soundCallback) {
		TargetedEffect effect = obtain(TargetedEffect.class);
		effect.init(cause, owner, delayMs, soundCallback);
		return effect;
	}
	
	/**
	 * The coordinates are copied into the task's own vector, so the caller may reuse or free
	 * target afterwards.
	 */
	public static InterpolatedMoveAction createPositionEffect(GameEntity creator, Vector3 target, float time) {
		float targetX = target.x;
		float targetY = target.y;
		float targetZ = target.z;
		InterpolatedMoveAction task = obtain(InterpolatedMoveAction.class);
		task.target = creator;
		task.targetPos.set(targetX, targetY, targetZ);
		task.duration = time;
		return task;
	}
	
	public static MoveWithBoundsAction createUnitMoveEffect(BattleUnit creator, float targetX, float targetY, float targetZ, boolean requireBounds) {
		MoveWithBoundsAction task = obtain(MoveWithBoundsAction.class);
		task.target = creator;
		task.target3.set(targetX, targetY, targetZ);
		// The flag is stored as passed.
		task.requireBounds = requireBounds;
		return task;
	}
	
	/**
	 * creator is the unit being moved and chaser is stored as chaseTarget; the aim point is copied
	 * from target.
	 */
	public static ChaseTargetAction createUnitAimEffect(BattleUnit creator, Vector3 target, float maxRange, GameEntity chaser) {
		ChaseTargetAction task = obtain(ChaseTargetAction.class);
		task.target = creator;
		task.target3.set(target.x, target.y, target.z);
		task.maxRange = maxRange;
		task.chaseTarget = chaser;
		return task;
	}
	
	/**
	 * Passes on the vector's components, so no reference to it is kept.
	 */
	public static MoveToTargetAction createUnitPointEffect(BattleUnit creator, Vector3 target) {
		return createUnitVectorEffect(creator, target.x, target.y, target.z);
	}
	
	public static MoveToTargetAction createUnitVectorEffect(BattleUnit creator, float targetX, float targetY, float targetZ) {
		MoveToTargetAction task = obtain(MoveToTargetAction.class);
		task.target = creator;
		task.target3.set(targetX, targetY, targetZ);
		return task;
	}
	
	public static RotationAnimation createScaledEffect(GameEntity creator, float startAngle, long durationMillis) {
		RotationAnimation task = obtain(RotationAnimation.class);
		task.target = creator;
		task.angle = startAngle;
		task.setDuration(durationMillis);
		return task;
	}
	
	/**
	 * Returns null without touching any pool when either entity is missing. Otherwise it places
	 * the creator at its starting point and hands the task the orbit parameters. The radii passed
	 * to the task are the raw scale factors; only the initial placement uses the doubled hit
	 * radius.
	 */
	public static OrbitalMotion createOrbitEffect(SceneObject creator, GameEntity orbitTarget, float startELev, float endELev, float startDistScale, float endDistScale, float tilt, float power, float offset, long duration) {
		if (creator == null || orbitTarget == null) {
			return null;
		}
		OrbitalMotion task = obtain(OrbitalMotion.class);
		// offset is in degrees; 90 becomes about 1.5708 radians.
		float startAngle = offset * 0.017453292F;
		float yOffset;
		// The height reference comes from the model's bounds first, then from the unit type's idle
		// box, and otherwise is a fixed 50.
		if (orbitTarget.getModel() != null) {
			yOffset = orbitTarget.getModel().getBounds().getHeight();
		} else if (orbitTarget instanceof BattleUnit) {
			yOffset = DisplayDataUtil.getIdleBoundingBox(((BattleUnit)orbitTarget).getUnitType()).getHeight();
		} else {
			// TODO: Is something that does not have a model and is not a unit
			yOffset = 50.0f;
		}
		// tilt works as turns per second: a 2000 ms orbit with tilt 0.5 ends one full turn (2π)
		// past the start angle.
		float endAngle = startAngle + (duration / 1000.f) * tilt * 2.0f * 3.1415927F;
		task.target = creator;
		
		// The starting radius is the hit radius times startDistScale times 2; a hit radius of 10
		// with scale 1.5 gives 30.
		float collisionRadius = orbitTarget.getHitRadius();
		collisionRadius *= startDistScale;
		collisionRadius *= 2.0f;
		// The pooled vector is freed right after its x and z are read, so no reference to it
		// survives.
		Vector3 collisionCenter = DisplayDataUtil.calculateCollisionCenter(orbitTarget, GdxPools.obtainVector3());
		float hitX = (collisionRadius * MathUtils.cos(startAngle)) + collisionCenter.x;
		float hitZ = (collisionRadius * MathUtils.sin(startAngle)) + collisionCenter.z;
		GdxPools.freeVector3(collisionCenter);
		
		// Elevations scale the height reference; a reference of 100 with startELev 0.5 puts the
		// start height at 50.
		float height = yOffset * startELev;
		// The creator's position vector is overwritten in place with the start point, then shifted
		// by the orbit target's position.
		creator.getPosition().set(hitX, height, hitZ).add(orbitTarget.getPosition());
		
		task.setTarget(orbitTarget);
		task.setStartHeight(height);
		height = yOffset * endELev;
		task.setEndHeight(height);
		task.setStartRadius(startDistScale);
		task.setEndRadius(endDistScale);
		task.setCurvePower(power);
		task.setStartAngle(startAngle);
		task.setDuration(duration);
		task.setEndAngle(endAngle);
		return task;
	}
	
	public static PlayAnimationAction createDelayEffect(GameEntity creator, long durationMillis) {
		PlayAnimationAction task = obtain(PlayAnimationAction.class);
		task.target = creator;
		task.setRemainingMs(durationMillis);
		return task;
	}
	
	public static PlayAnimationAction createNamedDelayEffect(GameEntity creator, long durationMS, String anim) {
		PlayAnimationAction task = obtain(PlayAnimationAction.class);
		task.target = creator;
		task.setRemainingMs(90000L);
		task.setAnimName(anim);
		return task;
	}
	
	public static AnimationAction createStringEffect(GameEntity target, String clip, long time) {
		AnimationAction task = obtain(AnimationAction.class);
		task.startTimed(target, clip, time);
		return task;
	}
	
	public static AnimationAction createStringFlagEffect(GameEntity target, String clip, int time, boolean interruptable) {
		AnimationAction task = obtain(AnimationAction.class);
		task.startWithCount(target, clip, time);
		task.setLooping(interruptable);
		return task;
	}
	
	public static AnimationAction createStringCountEffect(GameEntity target, String clip, int count) {
		AnimationAction task = obtain(AnimationAction.class);
		task.startWithCount(target, clip, 1);
		return task;
	}
	
	public static AnimationAction createStringScaledEffect(GameEntity target, String clip, int count, float speed, boolean interruptable) {
		AnimationAction task = obtain(AnimationAction.class);
		task.startWithCount(target, clip, 1);
		task.setSpeed(speed);
		task.setLooping(false);
		return task;
	}
	
	/**
	 * The charm's pull on the charmed unit; the charm's ability and skill come from the charmer's
	 * skill that cast it (its range sets how close the charmed unit is drawn).
	 */
	public static CharmEffect createCharmEffect(BattleUnit charmed, AbilityType ability, GameEntity charmer, SkillInstance skill) {
		// No delay is set here; calling setDelay on the result supplies it.
		CharmEffect effect = obtain(CharmEffect.class);
		effect.target = charmed;
		effect.charmer = charmer;
		effect.skill = skill;
		return effect;
	}
	
	/**
	 * Once its delay has run, draws the charmed unit towards its charmer, to the edge of the
	 * charming skill's range, beside the clips the charm plays (a queued move that starts no walk
	 * clip).
	 */
	public static final class CharmEffect extends TimedEffect<BattleUnit> {
		/**
		 * The entity the charmed unit is pulled toward; its position is read when getPosition
		 * runs.
		 */
		GameEntity charmer;
		SkillInstance skill;
		
		/**
		 * Returns this so the delay can be set in the same expression that creates the effect.
		 */
		public CharmEffect setDelay(long delayMs) {
			setDuration(delayMs);
			return this;
		}
		
		/**
		 * Shortens the charmer-to-charmed vector to the skill's range and queues a looping move to
		 * that point. With the charmer at the origin, the unit at (10,0,0) and range 4, the move
		 * targets (4,0,0).
		 */
		@Override
		public void getPosition() {
			Vector3 toCharmed = GdxPools.obtainVector3().set(target.getPosition()).sub(charmer.getPosition());
			float distance = toCharmed.len();
			// Without a skill the reach is 0, so any unit not exactly on the charmer is drawn onto
			// it. At distance 0 the check below fails first, so there is no division by zero.
			float reach = skill != null ? skill.getRange() : 0.0F;
			// A unit already within reach of the charmer stays where it is.
			if (distance > reach) {
				toCharmed.scl(reach / distance).add(charmer.getPosition());
				target.addQueuedAction(createUnitPointEffect(target, toCharmed).setLooping(true));
			}
			// The pooled vector goes back after use; the queued move already holds its own copy of
			// the point.
			GdxPools.freeVector3(toCharmed);
		}
		
		/**
		 * Clears the charm's references so a recycled instance holds neither an entity nor a
		 * skill.
		 */
		@Override
		protected void clearState() {
			charmer = null;
			skill = null;
		}
	}
	
	/**
	 * Starts the target's idle clip, timed by lingerMS.
	 */
	public static ExpiringEffect createIdleTimedEffect(GameEntity target, long lingerMS) {
		ExpiringEffect effect = obtain(ExpiringEffect.class);
		effect.startTimed(target, AnimationState.idle.clipFor(target), lingerMS);
		return effect;
	}
	
	public static ExpiringEffect createIdleEffect(GameEntity caster, int linger) {
		ExpiringEffect effect = obtain(ExpiringEffect.class);
		effect.startTimed(caster, AnimationState.idle.clipFor(caster), Integer.MAX_VALUE);
		return effect;
	}
	
	public static ExpireTargetTask createIndexedEffect(GameEntity expire, int index) {
		ExpireTargetTask task = obtain(ExpireTargetTask.class);
		task.target = expire;
		task.slot = index;
		return task;
	}
	
	/**
	 * Aims from the projectile's current position toward launchPos, at a speed read from its
	 * stance data. From (0,0,0) toward (3,0,4) at speed 10, the direction is (0.6,0,0.8) and the
	 * velocity (6,0,8). If launchPos equals the position, libGDX's nor leaves the zero vector
	 * unchanged, so the velocity stays zero.
	 */
	public static ProjectileMovement createProjectile(SceneObject target, Vector3 launchPos) {
		ProjectileMovement projectile = obtain(ProjectileMovement.class);
		projectile.target = target;
		projectile.position.set(target.getPosition());
		// Range is set only for projectiles that have a kind; otherwise the field keeps whatever
		// value the task already held.
		if (target.getKind() != null) {
			projectile.range = ProjectileStats.getRange(target.getKind(), target.getLevel());
		}
		projectile.speed = target.getStanceData().height;
		projectile.aimPoint.set(launchPos);
		projectile.velocity.set(launchPos).sub(target.getPosition());
		projectile.velocity.nor();
		projectile.velocity.scl(projectile.speed);
		ProjectileMovement.faceTowards(target, launchPos);
		return projectile;
	}
	
	/**
	 * Takes an explicit velocity and gravity instead of aiming. launchHeight receives the
	 * horizontal speed, so vx 3 and vz 4 store 5. A time of 1.25 seconds becomes 1250 remaining
	 * milliseconds, truncated toward zero. targetEntity is cleared, leaving the projectile with no
	 * target entity.
	 */
	public static ProjectileMovement createProjectileByVector(SceneObject target, float vx, float vy, float vz, float gravity, float time, Vector3 launchPos) {
		ProjectileMovement projectile = obtain(ProjectileMovement.class);
		projectile.target = target;
		projectile.position.set(target.getPosition());
		if (target.getKind() != null) {
			projectile.range = ProjectileStats.getRange(target.getKind(), target.getLevel());
		}
		projectile.speed = target.getStanceData().height;
		projectile.velocity.set(vx, vy, vz);
		projectile.launchHeight = (float) Math.sqrt(vx * vx + vz * vz);
		projectile.targetEntity = null;
		projectile.remainingMillis = (long) (time * 1000.0F);
		projectile.gravity = gravity;
		projectile.aimPoint.set(launchPos);
		ProjectileMovement.faceTowards(target, launchPos);
		return projectile;
	}
	
	/**
	 * The pool lookup uses the raw class, so the generic type is unchecked.
	 */
	public static <T extends BuffTarget> ParallelActionGroup<T> createGroupEffect(SimulationTask<T> first, SimulationTask<T> second, SimulationTask<T> third, SimulationTask<T> fourth) {
		ParallelActionGroup<T> task = obtain(ParallelActionGroup.class);
		task.first = first;
		task.second = second;
		// All four tasks are kept; the third and fourth slots may be null.
		task.third = third;
		task.fourth = fourth;
		return task;
	}
	
	public static WraithMinionSpawnTask createSpawnTask(final long spawnDelay, final BattleUnit source, final UnitType type, final SkillInstance level, final float minX, final float maxX, final float interval) {
		WraithMinionSpawnTask task = obtain(WraithMinionSpawnTask.class);
		task.setup(250L, source, type, level, minX, maxX, interval);
		return task;
	}
	
	public static WraithReviveTask createDualTargetSkill(SkillInstance level, long delayMS, BattleUnit owner, BattleUnit target, float health) {
		WraithReviveTask task = obtain(WraithReviveTask.class);
		task.setup(level, 250L, owner, target, health);
		return task;
	}
	
	public static ReviveAction createDualTargetEffect(SkillInstance level, long delayMs, BattleUnit owner, BattleUnit target, float healthPercent) {
		ReviveAction task = obtain(ReviveAction.class);
		task.init(level, 250L, owner, target, healthPercent);
		return task;
	}
	
	public static AbilityRechargeTask createUnitEffect(BattleUnit target) {
		AbilityRechargeTask task = obtain(AbilityRechargeTask.class);
		task.target = target;
		return task;
	}
	
	/**
	 * Skill tasks from the skills package go through the same per-thread pools, and each is set up
	 * by its own initialiser.
	 */
	public static PeriodicAreaEffect createSkillAction(SkillInstance level, Attacker attack, SceneObject projectile) {
		PeriodicAreaEffect task = obtain(PeriodicAreaEffect.class);
		task.initialize(level, attack, projectile);
		return task;
	}
	
	public static PortalArchitectPortalTask createChainSkill(GameEntity initiate, SkillInstance level, Attacker attack, SceneObject projectile, GameEntity target) {
		PortalArchitectPortalTask task = obtain(PortalArchitectPortalTask.class);
		task.init(initiate, level, attack, projectile, target);
		return task;
	}
	
	public static StunAreaEffect createTargetSkill(SkillInstance level, Attacker attack, SceneObject projectile, BattleUnit target) {
		StunAreaEffect task = obtain(StunAreaEffect.class);
		task.initialize(level, attack, projectile, target);
		return task;
	}
	
	public static ChainSpreadTask createSourceSkill(SkillInstance level, Attacker source, SceneObject projectile, GameEntity spread) {
		ChainSpreadTask task = obtain(ChainSpreadTask.class);
		task.init(level, source, projectile, spread);
		return task;
	}
}
