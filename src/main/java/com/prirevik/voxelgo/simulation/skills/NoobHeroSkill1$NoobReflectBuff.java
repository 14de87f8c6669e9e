/*
 * Reflect status worn by the NoobHeroSkill1 owner. Consumable hits and projectiles are scaled by a
 * hit-roll effectiveness (StatX on a successful roll, StatY otherwise) and sent back, and part of
 * the unreflected share can land on the owner. With a chained skill, each reflect also shields the
 * owner and deals a fixed hit back. Shields made while the owner is at full HP are banked in
 * pendingDamage, and spreadShields hands that bank to own-side units.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IDebuffBlockingStatus;
import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IProjectileHitAware;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimMarker;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class NoobHeroSkill1$NoobReflectBuff extends SkillStatus<NoobHeroSkill1> implements IDebuffBlockingStatus, IHideBuffIcon,
      IProjectileHitAware, IImmovable, IPreDamageAwareBuff, IUninteruptableStatus {
    private NoobHeroSkill1 heroSkill;
    private SkillBuilder reflectHit;

    public NoobHeroSkill1$NoobReflectBuff(NoobHeroSkill1 heroSkill) {
      super();
      this.heroSkill = heroSkill;
      // One reusable builder per buff; each reflected projectile overwrites its damage, target
      // type, damage type and multiplier before launch.
      this.reflectHit = SkillBuilder.forDamageType(heroSkill.getEffectProfile(), 0);
    }

    @Override
    public final void onUpdate(GameEntity owner, long millis) {
      // Threat is pinned at 100 on every update for as long as the buff lives.
      heroSkill.getOwnerUnit().setThreat(100.0f);
      super.onUpdate(owner, millis);
    }

    @Override
    public final boolean onProjectileHit(SceneObject obj, GameEntity origTarget, BattleUnit owner) {
      SkillBuilder attack = (SkillBuilder) obj.getSimulation();
      // Only a non-null simulation that is usable and not ready is reflected; anything else
      // returns false without side effects.
      if (attack != null && !attack.isReady() && attack.isUsable()) {
        float effectiveness;
        if (heroSkill.rollHitChance(origTarget)) {
          effectiveness = SkillStats.getStatX((NoobHeroSkill1) skill);
        } else {
          effectiveness = SkillStats.getStatY((NoobHeroSkill1) skill);
        }

        attack.createAttack().setConsumable(false);

        // The full incoming amount is copied, and effectiveness goes in as the multiplier: a 200
        // attack at effectiveness 0.6 is reflected as 200 with multiplier 0.6.
        reflectHit.setDamage(attack.isUsable() ? attack.createAttack().getAmount() : 0.0f);
        reflectHit.setTargetType(attack.createAttack().getSource());
        reflectHit.setDamageType(attack.createAttack().getDamageType());
        reflectHit.createAttack().clearListeners();
        reflectHit.createAttack().clearPostListeners();
        reflectHit.setMultiplier(effectiveness);

        // Launch the reflected projectile at the target
        ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP, obj.getKind(), origTarget, null, reflectHit)
            .setSpeed(SkillStats.getStatY((NoobHeroSkill1) skill));

        // Attack was defended partially
        if (effectiveness < 1) {
          // The unreflected part hits the skill owner whatever the roll was: 200 incoming at
          // effectiveness 0.6 gives the owner 200 * 0.4 = 80. The pooled context is freed right
          // after use.
          AttackContext ctx = AttackContext.obtainInactive();
          ctx.setAmount(attack.createAttack().getAmount() * (1 - effectiveness));
          CombatHelper.doDamage(owner, heroSkill.owner, ctx, attack.getSkill());
          AttackContext.free(ctx);
        }

        // Apply shields
        if (heroSkill.chainedSkill != null) {
          // With a chained skill, origTarget takes the chained skill's StatX as a fixed,
          // non-consumable hit of the incoming damage type, and the owner is shielded based on the
          // full incoming amount.
          AttackContext ctx = AttackContext.obtainInactive();
          ctx.setAmount(SkillStats.getStatX(heroSkill.chainedSkill));
          ctx.setConsumable(false);
          ctx.setDamageType(attack.createAttack().getDamageType());

          applySelfShield(attack.createAttack().getAmount());

          CombatHelper.doDamage(heroSkill.owner, origTarget, ctx, skill);
          AttackContext.free(ctx);
        }

        // Ring effect
        EventBus.send(EffectFactory.createTargetConfig(heroSkill.owner, "helmet", ParticleEffect2.NoobHero_Skill1_Bounce_Ring));
        return true;
      }
      return false;
    }

    @Override
    public final void onPreDamage(GameEntity owner, GameEntity target, AttackContext attack, SkillInstance source) {
      // A context already marked finished by an earlier pass is zeroed, ended and cancelled, and
      // it returns before any reflect logic runs.
      if (attack.isFinished()) {
        attack.setAmount(0);
        attack.markEnded(true);
        attack.markCancelled(true);
        return;
      }
      // Non-consumable or disabled attacks pass untouched; contexts this method has already scaled
      // are among them.
      if (!attack.isConsumable()) return;
      if (attack.isDisabled()) return;
      float origDamage = attack.getAmount();
      boolean wasHit = heroSkill.rollHitChance(owner);
      float effectiveness;
      if (wasHit) {
        effectiveness = SkillStats.getStatX((NoobHeroSkill1) this.skill);
      } else {
        effectiveness = SkillStats.getStatY((NoobHeroSkill1) this.skill);
      }
      // The same context is scaled, stripped of its listeners and finished, then dealt by target
      // onto owner. 100 damage at effectiveness 0.7 becomes 70.
      attack.setAmount(origDamage * effectiveness);
      attack.setConsumable(false);
      attack.clearListeners();
      attack.clearPostListeners();
      if (!attack.isFinished()) {
        attack.markFinished(true);
        CombatHelper.doDamage(target, owner, attack, heroSkill);
      }
      // Ring effect
      EventBus.send(EffectFactory.createTargetConfig(heroSkill.owner, "helmet", ParticleEffect2.NoobHero_Skill1_Bounce_Ring));
      // Only a missed roll sends the remainder to the skill owner: 100 damage with StatY 0.7
      // leaves 30 for it. A successful roll sends no remainder.
      if (!wasHit && effectiveness < 1) {
        AttackContext ctx = AttackContext.obtainInactive();
        ctx.setAmount(origDamage * (1 - effectiveness));
        CombatHelper.doDamage(owner, heroSkill.owner, ctx, source);
        AttackContext.free(ctx);
      }
      // Shield
      if (heroSkill.chainedSkill != null) {
        AttackContext ctx = AttackContext.obtainInactive();
        ctx.setDamageType(attack.getDamageType());

        // The self-shield uses the already scaled amount, 70 in the example above, while the
        // projectile path passes the full incoming amount.
        applySelfShield(attack.getAmount());

        ctx.setAmount(SkillStats.getStatX(heroSkill.chainedSkill));
        CombatHelper.doDamage(heroSkill.owner, owner, ctx, skill);
        AttackContext.free(ctx);
      }

      // Ended & cancelled
      attack.markEnded(true);
      attack.markCancelled(true);

    }

    // Shields the owner; the amount is stored for the allies while the owner is at full HP
    private void applySelfShield(float finalDamage) {
      // Shield size is the damage times the chained skill's StatY: 50 with StatY 0.4 gives a 20
      // shield.
      float amount = finalDamage * SkillStats.getStatY(heroSkill.chainedSkill);
      heroSkill.shieldStatus.setDamage(amount);
      CombatHelper.healFromSource(heroSkill.owner, heroSkill.owner, heroSkill.shieldStatus, skill);
      // The full-HP check runs after healFromSource, so only shields granted while the owner is at
      // maximum health are banked for allies.
      if (heroSkill.owner.getHealth() == heroSkill.owner.getMaxHP()) {
        pendingDamage += amount;
      }
    }

    private float pendingDamage;
    public final void spreadShields() {
      // Nothing is spread while the owner is cursed, when there is no chained skill, or when
      // nothing is banked; in those cases the bank is kept as is.
      if (heroSkill.owner.hasBuffOfType(Cursed.class)) return;
      if (heroSkill.chainedSkill == null) return;
      if (pendingDamage <= 0) return;

      Array<BattleUnit> allies = TargetSelector.findOwnSide(heroSkill.owner);
      for (int i = 0; i < allies.size; i++) {
        BattleUnit ally = allies.get(i);
        // Each own-side unit gets a separate shield of the whole banked amount, lasting the
        // chained skill's power cost.
        ally.addBuff(new NoobHeroSkill1$NoobAllyEpicShield(heroSkill, BuffSlot.SHIELD).setShieldAmount(pendingDamage).setDuration(heroSkill.chainedSkill.getPowerCost()), heroSkill.owner);
      }
      TargetSelector.freeArray(allies);
      // Zeroing the bank makes a repeat call do nothing until more shield is banked.
      pendingDamage = 0.0f;
    }

    @Override
    public final boolean onSimActionAddTarget(SimulationTask<?> sim, GameEntity target, boolean originator) {
      // Returns true when the originator's target is the owner; otherwise it is true for any task
      // that is not a SimMarker.
      if (originator && target == this.getOwner()) return true;
      return !(sim instanceof SimMarker);
    }

    @Override
    public final boolean onSimActionAddSource(SimulationTask<?> sim, GameEntity source, boolean originator) {
      return onSimActionAddTarget(sim, source, true);
    }

    @Override
    public final boolean onSimActionAdd(GameEntity target, boolean hostile, boolean isHitAction) {
      // Hit actions and actions on the owner return true; every other action returns false.
      if (isHitAction) return true;
      if (target == this.getOwner()) return true;
      return false;
    }
}
