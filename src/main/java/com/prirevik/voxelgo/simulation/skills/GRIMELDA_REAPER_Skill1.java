/*
 * A self-harming strike on cursed enemies. Activation needs the owner at or above stat W percent
 * of max HP and at least one cursed enemy. Each cast first costs the owner stat X percent of max
 * HP. Each cursed enemy around it that is not dodging or challenge-protected then takes stat Z
 * physical damage. Each such target that survives costs the owner more HP. Curses come from
 * applyCurse, which fires when a unit carrying GrimeldaReaperAllyDeathCheck dies. With a chained
 * skill, enemies carry GrimeldaEpicBuff, which launches a projectile at the highest-health enemy
 * whenever its carrier is killed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;
import com.prirevik.voxelgo.util.GdxPools;

public class GRIMELDA_REAPER_Skill1 extends CastingSkill {
	protected SkillBuilder epicBuilder;
	private SkillBuilder damageBuilder;
	private SkillBuilder hitBuilder;
	/**
	 * Reset to zero at the start of each cast and raised per landed hit, so it scales the
	 * self-damage within one cast.
	 */
	private int affectedCount;
	/**
	 * Counts landed hits across casts; nothing shown resets it.
	 */
	private int totalAffected;
	private SkillBuilder splashBuilder;
	/**
	 * Created in refreshChained, which must run before applyCurse adds to it.
	 */
	private Array<BattleUnit> cursedUnits;
	private GrimeldaBonusAttack bonusAttack;

	@Override
	public final void refreshChained() {
		super.refreshChained();
		this.cursedUnits = new Array<>();
		this.bonusAttack = new GrimeldaBonusAttack(this);
		// The owner gets a stat addition buff whose attack damage modifier starts at 0.
		this.owner.addBuff(this.bonusAttack.withAttackDamage(0.0f), this.owner);
		if (this.chainedSkill != null) {
			this.epicBuilder = SkillBuilder.create(this.chainedSkill, com.prirevik.voxelgo.simulation.skills.generic.DamageType.PRIMARY);
			Array<BattleUnit> enemies = TargetSelector.findEnemies(this.owner);

			for (int i = 0; i < enemies.size; i++) {
				enemies.get(i).addBuff(new GrimeldaEpicBuff(this, this.owner), this.owner);
			}
			// Arrays from TargetSelector here are pooled and returned once used; the same holds
			// for the neighbor and affected arrays below.
			GdxPools.freeArray(enemies);
		}

		Array<BattleUnit> neighbors = this.getNearbyUnits();
		for (int i = 0; i < neighbors.size; i++) {
			BattleUnit neighbor = neighbors.get(i);
			// The owner is skipped, so only other nearby units trigger a curse on death.
			if (neighbor != this.owner) {
				neighbor.addBuff(new GrimeldaReaperAllyDeathCheck(this), this.owner);
			}
		}
		GdxPools.freeArray(neighbors);
	}

	@Override
	public final boolean tryActivate(boolean bAuto) {
		// Short-circuit order means super.tryActivate runs only after both checks pass; with stat
		// W 20 and max HP 1000, health must be at least 200.
		return this.owner.getHealth() >= this.owner.getMaxHP() * (0.01f * SkillStats.getStatW(this))
			&& TargetSelector.hasMatchingUnits(this.owner, TargetSelector.enemyOnly, BuffTargetFilter.hasBuff(Cursed.class))
			&& super.tryActivate(bAuto);
	}

	@Override
	protected final void applyEffect(String animationName) {
		this.affectedCount = 0;

		// Stat X 10 at max HP 1000 sets up 100 damage, dealt to the owner itself on the next line.
		this.damageBuilder = SkillBuilder.forDamageType(this.getEffectProfile(), 0.01f * SkillStats.getStatX(this) * this.owner.getMaxHP());
		this.damageBuilder.setNotStackable(true);
		this.damageBuilder.setInstant(true);
		this.damageBuilder.setSkipCasting(true);
		CombatHelper.doDamage(this.owner, this.damageBuilder, this.owner);

		EventBus.send(EffectFactory.createTextEffect(this.owner, "OH DEARIE ME", GameConstants.LABEL_STYLE));

		Array<BattleUnit> affected = getEnemiesAround();
		for (int i = 0; i < affected.size; i++) {
			BattleUnit target = affected.get(i);
			Cursed cursedBuff = target.getBuffOfType(Cursed.class);
			// Uncursed enemies are skipped silently, with no MISS text.
			if (cursedBuff == null) {
				continue;
			}
			// The hit lands unless the target is dodging, or holds challenge protection while the
			// owner lacks the challenge target status; those cases show MISS.
			if (!target.hasBuffOfType(SilverSaberSkill2$SilverSaberDodge.class)
				&& (!target.hasBuffOfType(DragoonSkill2.DragoonChallengeProtection.class) || this.owner
				.hasBuffOfType(DragoonSkill2.DragoonChallengeTargetStatus.class))) {
				this.affectedCount++;
				this.totalAffected++;
				this.hitBuilder = SkillBuilder.forDamageType(com.prirevik.voxelgo.simulation2.DamageType.PHYSICAL, SkillStats.getStatZ(this));
				this.hitBuilder.setSkipCasting(true);
				AttackContext attack = this.hitBuilder.createAttack();
				EventBus.send(EffectFactory.createTargetConfig(target, "HitLocation", ParticleEffect2.GrimeldaReaper_Skill1_Impact));
				CombatHelper.doDamage(this.owner, target, attack, this.getChainedSkill());
				if (target.isAlive()) {
					// The cost grows with hits so far in this cast: stat Y 5 at max HP 1000 costs
					// 50 after the first surviving hit and 100 after a second.
					this.splashBuilder = SkillBuilder.fixedDamage(this.owner.getMaxHP() * (0.01f * SkillStats.getStatY(this)) * this.affectedCount);
					CombatHelper.doDamage(this.owner, this.owner, this.splashBuilder.createAttack(), this);
				}
			} 
			else {
				EventBus.send(EffectFactory.createTextEffect(target, "MISS!", GameConstants.LABEL_STYLE));
			}
		}
		GdxPools.freeArray(affected);
	}

	@Override
	public final void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
	}

	public final void applyCurse() {
		// A possessed owner curses nobody.
		if (this.owner.hasBuffOfType(ProfessorMcgonagallSkill1$Possessed.class)) {
			return;
		}

		Cursed cursedBuff = new Cursed();
		// The curse lasts for the skill's power cost value.
		cursedBuff.setDuration(this.getPowerCost());
		
		BattleUnit cursedTarget = TargetSelector.pickEnemy(this.owner, 
        	StatTargeter.ofSpecialStat(ItemStat.ATTACK_DAMAGE), BuffTargetFilter.lacksBuff(Cursed.class));

		// Falls back to any enemy when the first pick, which excludes cursed enemies, finds none;
		// a second null means no enemy at all.
		if (cursedTarget == null) {
			cursedTarget = TargetSelector.pickEnemy(this.owner, StatTargeter.ofSpecialStat(ItemStat.ATTACK_DAMAGE));
		}
		if (cursedTarget == null) {
			return;
		}
		
		cursedTarget.addBuff(cursedBuff, this.owner);
		this.cursedUnits.add(cursedTarget);
	}

	@Override
	public final void onTargetHit(BattleUnit target) {
		// The owner, elites and resurrected units never receive either watcher buff.
		boolean acceptableTarget = target != this.owner && !target.isElite() && !target.hasBuffOfType(ResurrectedStatus.class);
		// Allies get the death check only once; opposed units get the epic watcher only when a
		// chained skill exists.
		if (TargetSelector.areSameSide(this.owner, target) && acceptableTarget && !target.hasBuffOfType(GrimeldaReaperAllyDeathCheck.class)) {
			target.addBuff(new GrimeldaReaperAllyDeathCheck(this), this.owner);
		} 
		else if (this.chainedSkill != null && TargetSelector.areOpposed(this.owner, target) && acceptableTarget && !target.hasBuffOfType(GrimeldaEpicBuff.class)) {
			target.addBuff(new GrimeldaEpicBuff(this, this.owner), this.owner);
		}
	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}

	static class GrimeldaEpicBuff extends SimpleDurationBuff$SoloMaxDurationBuff implements IDeathAwareBuff, LabeledBuff {
		private GRIMELDA_REAPER_Skill1 skill;
		private BattleUnit source;

		public GrimeldaEpicBuff(GRIMELDA_REAPER_Skill1 skill, BattleUnit source) {
			super();
			this.skill = skill;
			this.source = source;
		}

		@Override
		public final void onDeath(GameEntity entity, boolean killed) {
			// Deaths that are not kills launch nothing.
			if (killed) {
				BattleUnit target = TargetSelector.pickEnemyInBounds(this.skill.owner, SortOrders.highestHealth);
				if (target == null) {
					return;
				}
				// Copies are offset, so the units' own positions are not moved; both ends are
				// lifted 70 units.
				Vector3 startPos = entity.getPosition().cpy();
				Vector3 targetPos = target.getPosition().cpy();
				startPos.y += 70f;
				targetPos.y += 70f;
				// Uses the epic builder made in refreshChained, which exists only when a chained
				// skill was present.
				ProjectileSpawner.launchProjectile(this.skill.owner, startPos, BaseProjectileEffect.NOOP, AttackVariant.GRIMELDA_REAPER_EPIC,
					target, targetPos, this.skill.epicBuilder);
				return;
			}
		}

		@Override
        public final String getLabel() {
            return "Grimelda Epic Death Projectile Watcher";
		}
		
		@Override
        public final boolean isRemovable() {
            // Not removable, so it stays on the enemy until its death.
            return false;
		}
		
		@Override
		public final boolean isBlocking() {
            return false;
		}
	}


	static class GrimeldaReaperAllyDeathCheck extends SimpleDurationBuff implements IDeathAwareBuff, LabeledBuff {
		private GRIMELDA_REAPER_Skill1 skill;

		public GrimeldaReaperAllyDeathCheck(GRIMELDA_REAPER_Skill1 skill) {
			this.skill = skill;
		}

		@Override
		protected final boolean isSameBuff(LabeledBuff spike, GameEntity source) {
			return spike instanceof GrimeldaReaperAllyDeathCheck;
		}

		@Override
		protected final int getStackRule(LabeledBuff buff, GameEntity source) {
			// A repeated add keeps the existing watcher instead of refreshing it.
			if (buff instanceof GrimeldaReaperAllyDeathCheck) {
				return BuffResult2.KEEP_EXISTING;
			} else {
				return super.getStackRule(buff, source);
			}
		}

		@Override
		public final void onDeath(GameEntity entity, boolean killed) {
			// Fires on any death, killed or not, and relies on the skill's cursed list being
			// built.
			this.skill.applyCurse();
		}

		@Override
        public final String getLabel() {
            return "GrimeldaReaper Ally Death Check";
		}
		
		@Override
      	public final boolean isRemovable() {
          return false;
      	}

    	@Override
       public final boolean isBlocking() {
           return false;
       }
	}


	static class GrimeldaBonusAttack extends StatAdditionBuff implements IBuff {
		private float bonus;
		private GRIMELDA_REAPER_Skill1 skill;

		public GrimeldaBonusAttack(GRIMELDA_REAPER_Skill1 skill) {
			super();
			this.skill = skill;
		}

		public final GrimeldaBonusAttack withAttackDamage(float bonus) {
			this.bonus = 0.0f;
			// Each call replaces the whole modifier map, dropping any earlier entries.
			this.statModifiers = new ObjectFloatMap<>();
			this.statModifiers.put(ItemStat.ATTACK_DAMAGE, this.bonus);
			return this;
		}
	}
}
