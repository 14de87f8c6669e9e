/*
 * Debuff that sends part of the damage its carrier takes on to nearby allies of that carrier as
 * projectiles. When the debuff is removed, it hits the carrier with the serpent skill's main
 * damage. It shares the conduitDamage builder with SerpentKingSkill2 and overwrites that builder's
 * damage on each redirect. The removed flag keeps redirects from running after removal.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;
import com.prirevik.voxelgo.util.GdxPools;

public class SerpentKingSkill2$SerpentKingDamageConduitDebuff extends SkillStatus<SkillInstance> implements IDebuff, IHasVFX, ILockedThreat, IPreDamageAwareBuff, IRemoveAwareBuff {
   private SerpentKingSkill2 serpentSkill;
   private boolean removed = false;

   public SerpentKingSkill2$SerpentKingDamageConduitDebuff(SerpentKingSkill2 skill) {
      this.serpentSkill = skill;
   }

   @Override
   public final void onRemove(GameEntity owner) {
      // Set first so any damage taken during the hit below is not redirected again.
      this.removed = true;
      if(this.serpentSkill.chainedSkill != null) {
         // Removal hit gets chained X as flat bonus, or none, which resets any bonus left from
         // before.
         this.serpentSkill.damageSource.setFlatBonus(SkillStats.getStatX(this.serpentSkill.chainedSkill));
      } else {
         this.serpentSkill.damageSource.setFlatBonus(0.0F);
      }

      CombatHelper.doDamage(this.serpentSkill.owner, this.serpentSkill.damageSource, this.getOwner());
   }

   @Override
   public final void onTransfer(BuffTarget recipient) {
   }

   @Override
   public final ParticleEffect2 getVfx() {
      return ParticleEffect2.SerpentKing_skill2_poison_drop_loop;
   }

   @Override
   public final HitLocation getHitLocation() {
      return HitLocation.ROOT_BONE;
   }

   @Override
   public final void onPreDamage(GameEntity source, GameEntity target, AttackContext context, SkillInstance attackSkill) {
      // Hits coming from WanderingSwordSkill1 pass through without redirection.
      if(!this.removed && !(attackSkill instanceof WanderingSwordSkill1)) {
         BattleUnit conduitTarget = TargetSelector.pickSameSide(this.getOwner(), TargeterFactory.closestTargeter, TargetPredicates.notSelf);
         // With no other unit on the carrier's side, the damage is left untouched.
         if(conduitTarget != null) {
            // part of the incoming damage is sent on to another unit as a projectile
            float incoming = context.getAmount();
            // Example: stat Y 0.3 and 100 incoming leaves 70 on the carrier and sets the conduit
            // damage to 30.
            context.setAmount((1.0F - SkillStats.getStatY(this.skill)) * incoming);
            this.serpentSkill.conduitDamage.setDamage(incoming * SkillStats.getStatY(this.skill));
            Vector3 position = GdxPools.obtainVector3().set(target.getPosition());
            // Projectiles start from the hit target's position, passed with its "HitLocation" node
            // to getNodeTransform.
            ProjectileSpawner.getNodeTransform(target.getModel(), position, null, "HitLocation");
            ProjectileSpawner.launchProjectile(this.serpentSkill.owner, position, BaseProjectileEffect.NOOP, this.serpentSkill.getSkillElement(), conduitTarget, null, this.serpentSkill.conduitDamage);
            if(this.serpentSkill.chainedSkill != null) {
               // The second target is the closest one other than the carrier and the first target;
               // it receives the same conduit damage, so the total sent on can be twice the
               // removed share.
               BattleUnit secondTarget = TargetSelector.pickUnit(this.getOwner(), TargeterFactory.closestTargeter, TargetPredicates.notSelf, TeamFilter.excluding(conduitTarget));
               if(secondTarget != null) {
                  ProjectileSpawner.launchProjectile(this.serpentSkill.owner, position, BaseProjectileEffect.NOOP, this.serpentSkill.getSkillElement(), secondTarget, null, this.serpentSkill.conduitDamage);
               }
            }

            // The pooled vector goes back only inside this branch, after both launches.
            GdxPools.freeVector3(position);
         }
      }

   }
}
