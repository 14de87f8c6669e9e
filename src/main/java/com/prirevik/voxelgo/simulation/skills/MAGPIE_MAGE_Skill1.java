/*
 * Implements a skill that replays the debuffs its enemies have suffered this round. refreshChained
 * puts a round-end stash on the owner and a watcher buff on every enemy, and onTargetHit adds
 * watchers to opposed targets that are hit later. The watchers fill seenBuffTypes, the stash
 * empties it at each round end, and tryActivate refuses to cast while it is empty. On cast,
 * applyEffect damages the selected units and plays impact effects on the living ones. Each living
 * unit gets a fresh copy of every recorded debuff, plus a linked no-bless buff per debuff when a
 * chained skill is present.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Casts only after enemies have received debuffs this round. It then reapplies each recorded
 * debuff type to every living unit that findEnemiesInBounds returns.
 */
public class MAGPIE_MAGE_Skill1 extends CastingSkill {
   /**
    * Shared with the watcher and stash buffs. It holds one representative class per recorded
    * category, in the order the categories were first seen, with no duplicates and no more entries
    * than Y allowed at record time. applyEffect applies the debuffs in this order.
    */
   ArrayList<Class<? extends LabeledBuff>> seenBuffTypes = new ArrayList<>();

   @Override
   protected final void applyEffect(String event) {
      Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this.owner);
      // Damage goes to the whole selection first; the isAlive test below runs afterwards, so a
      // unit that is no longer alive after the damage receives no effects or debuffs.
      CombatHelper.doDamage(this.owner, this.damageSource, allies);
      Iterator<BattleUnit> unitIterator = allies.iterator();

      while(unitIterator.hasNext()) {
         BattleUnit unit = unitIterator.next();
         if(unit != null && unit.isAlive()) {
            // One list per target, so each unit gets only the buffs built for it.
            ArrayList buffs = new ArrayList();
            // getPowerCost() / 1000L is integer division, so a power cost of 3500 passes 3 and
            // anything under 1000 passes 0.
            EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.MagpieMage_Skill1_Impact_Ground, this.getPowerCost() / 1000L, 1.0F));
            EventBus.send(EffectFactory.createTargetConfig(unit, unit.getHitLocationType(), ParticleEffect2.MagpieMage_Skill1_Impact_Feathers));

            Iterator<Class<? extends LabeledBuff>> typeIterator = this.seenBuffTypes.iterator();

            while(typeIterator.hasNext()) {
               Class<? extends LabeledBuff> buffType = typeIterator.next();
               // Every branch gives the new buff the power cost as its duration and the active
               // level as its intensity.
               SimpleDurationBuff buff = null;
               if(buffType == SleepDebuff.class) {
                  // Sleep alone is also given three remaining hits.
                  buff = (new SleepDebuff()).setHitsRemaining(3).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == MAGPIE_MAGE_Skill1$SimpleImmobilizedBuff.class) {
                  buff = (new MAGPIE_MAGE_Skill1$SimpleImmobilizedBuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == BlindBuff.class) {
                  buff = (new BlindBuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == Slow.class) {
                  buff = (new Slow()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == SimpleStunBuff.class) {
                  buff = (new SimpleStunBuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == Cursed.class) {
                  buff = (new Cursed()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == SilenceDebuff.class) {
                  buff = (new SilenceDebuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == CharmBuff.class) {
                  // Charm alone takes constructor arguments, one of them the owner.
                  buff = (new CharmBuff(50.0F, 0.3F, this.owner)).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == EnergyBlockedBuff.class) {
                  buff = (new EnergyBlockedBuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == DefenselessDebuff.class) {
                  buff = (new DefenselessDebuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == MagicDamageIncreaseDebuff.class) {
                  buff = (new MagicDamageIncreaseDebuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               } else if(buffType == PhysDamageIncreaseDebuff.class) {
                  buff = (new PhysDamageIncreaseDebuff()).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
               }

               buffs.add(buff);
               // When chained, each debuff is followed in the list by its linked buff, so the
               // debuff is added to the unit first and the link can find it there.
               if(this.chainedSkill != null) {
                  buffs.add(new MAGPIE_MAGE_Skill1$MagpieGearLinkedNoBlessBuff(buff));
               }
            }

            // Adds the entries built for this unit.
            Iterator buffIterator = buffs.iterator();

            while(buffIterator.hasNext()) {
               LabeledBuff buff = (LabeledBuff)buffIterator.next();
               unit.addBuff(buff, this.owner);
            }
         }
      }
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      if(this.chainedSkill != null) {
         // With a chained skill the damage multiplier becomes the X stat; otherwise it stays as
         // the parent left it.
         this.damageSource.setMultiplier(SkillStats.getStatX(this));
      }

      // Watching starts here. The stash goes on the owner so the record resets each round, and
      // every enemy returned by findEnemies, not only those in bounds, gets its own watcher.
      MAGPIE_MAGE_Skill1$MagpieMageDebuffStash stash = new MAGPIE_MAGE_Skill1$MagpieMageDebuffStash(this);
      this.owner.addBuff(stash, this.owner);
      Array<BattleUnit> enemies = TargetSelector.findEnemies(this.owner);
      Iterator<BattleUnit> enemyIterator = enemies.iterator();

      while(enemyIterator.hasNext()) {
         BattleUnit enemy = enemyIterator.next();
         MAGPIE_MAGE_Skill1$MagpieWatcher watcher = new MAGPIE_MAGE_Skill1$MagpieWatcher(this);
         enemy.addBuff(watcher, this.owner);
      }

   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   @Override
   public final void onTargetHit(BattleUnit unit) {
      boolean eligible = false;
      // Eligibility excludes the owner, elite units and units carrying ResurrectedStatus.
      if(unit != this.owner && !unit.isElite() && !unit.hasBuffOfType(ResurrectedStatus.class)) {
         eligible = true;
      }

      // Watchers go only onto units opposed to the owner that passed the check above. unit is dereferenced above
      // before this null check runs.
      if(unit != null && this.owner != null && TargetSelector.areOpposed((GameEntity)this.owner, (GameEntity)unit) && eligible) {
         MAGPIE_MAGE_Skill1$MagpieWatcher watcher = new MAGPIE_MAGE_Skill1$MagpieWatcher(this);
         unit.addBuff(watcher, this.owner);
      }

   }

   @Override
   public final boolean tryActivate(boolean forced) {
      // An empty record means there is nothing to replay, so the cast is refused before canCast is
      // consulted, even when forced is true.
      return this.seenBuffTypes.size() <= 0?false:this.canCast(forced, true, false);
   }
}
