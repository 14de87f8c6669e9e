/*
 * Shows one battle unit as a tappable active-skill button: portrait, health, energy, threat, a
 * status icon for blocking buffs, and particle rings stacked over the portrait. Each frame, act
 * asks the unit's first skill whether it can activate and passes the answer to onDeselected, which
 * acts only when that answer changes. Buffs come in through addBuff and removeBuff, and each call
 * rebuilds the icon, portrait greying and glow from the whole buff list. A tap goes to the
 * SkillSelectionHandler. lockTouch and updateTouchLock block taps and the readiness check for a
 * fixed time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.HasDisabledSkillStatus;
import com.prirevik.voxelgo.game.buff.IHasUIVFXStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.UserPreference;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class HeroSkillPanel extends HeroPortrait {
   /**
    * The bound unit; package-visible so the click listener can pass it on. It is replaced by
    * bindUnit, including when updateTouchLock moves on to the next unit.
    */
   BattleUnit unit;
   /**
    * May be null, in which case HeroSkillClickListener ignores clicks.
    */
   SkillSelectionHandler skillHandler;
   private CombatSkillWidget readyGlow;
   private ParticleEffectContainer pulseRing;
   ParticleEffectContainer activatedRing;
   private ParticleEffectContainer switchOffRing;
   private ParticleEffectContainer switchOffAltRing;
   private ParticleEffectContainer rotateRing;
   private ParticleEffectContainer redBubble;
   private Image statusIcon;
   private Table iconTable;
   private boolean active;
   /**
    * The remaining touch lock in milliseconds. While it is above zero, act skips the readiness
    * check and updateTouchLock keeps touch disabled.
    */
   private long touchLockMillis;
   /** When the unit's session ends, as last read by refresh. */
   private long sessionEndTime;
   /**
    * The buffs on the unit, with no duplicates because addBuff checks contains first;
    * refreshStatus derives every status visual from this list.
    */
   private List<LabeledBuff> buffs = new ArrayList<>();

   public HeroSkillPanel(AtlasSkin skin, BattleUnit unit, SkillSelectionHandler handler) {
      super(skin, UnitDisplayMode.HIGHLIGHTED);
      this.skillHandler = handler;
      this.levelLabel.setVisible(false);
      this.readyGlow = new CombatSkillWidget();
      this.readyGlow.hideAll();
      this.pulseRing = new ParticleEffectContainer(EffectAtlas.combat_near_death_pulseRing_B, true);
      this.pulseRing.hide();
      // Each ring gets a listener whose onRestart hides it, so a shown ring plays one cycle and
      // then disappears; every ring starts hidden.
      this.activatedRing = (new ParticleEffectContainer(EffectAtlas.combat_skill_activated2, true, new SkillActivatedCallback(this))).alignBottom();
      this.activatedRing.hide();
      this.switchOffRing = (new ParticleEffectContainer(EffectAtlas.combat_skill_switchOff, true, new SwitchOffCallback(this))).alignBottom();
      this.switchOffRing.hide();
      this.switchOffAltRing = (new ParticleEffectContainer(EffectAtlas.combat_skill_switchOff, true, new SwitchOffAltCallback(this))).alignBottom();
      this.switchOffAltRing.hide();
      this.rotateRing = (new ParticleEffectContainer(EffectAtlas.combat_skill_rotateOnly_RED, true, new RotateRingCallback(this))).alignBottom();
      this.rotateRing.hide();
      this.redBubble = (new ParticleEffectContainer(EffectAtlas.old_alchemist_skill1_redbubble_portrait, true, new RedBubbleCallback(this))).alignBottom();
      this.redBubble.hide();
      Table statusTable = new Table();
      this.statusIcon = new Image();
      statusTable.add(this.statusIcon).expand().fill().pad(UiIconPaths.scaleDp(12.0F));
      this.iconTable = new Table();
      // The order of these adds sets the stack's draw order, with later children on top; the
      // toBack, toFront and setZIndex calls below then move some of them.
      this.stack.add(statusTable);
      this.stack.add(this.redBubble);
      this.stack.add(this.readyGlow);
      this.stack.add(this.activatedRing);
      this.stack.add(this.switchOffRing);
      this.stack.add(this.rotateRing);
      this.stack.add(this.pulseRing);
      this.stack.add(this.iconTable);
      this.rotateRing.toBack();
      this.switchOffRing.toBack();
      this.pulseRing.toFront();
      this.readyGlow.setZIndex(4);
      this.setTouchable(Touchable.enabled);
      this.addListener(new HeroSkillClickListener(this));
      this.bindUnit(unit);
      this.setAggroUiEnabled(UserPreference.AGGRO_UI_ENABLED.getBoolean());
   }

   public final void layout() {
      super.layout();
      // At 0.48 of the frame height the glow sits just under the half-height line used by the
      // other rings.
      this.readyGlow.setPosition(0.0F, this.getFrameHeight() * 0.48F);
      this.readyGlow.scaleAll(this.getFrameScale() * 5.0F);
      this.activatedRing.setPosition(0.0F, this.getFrameHeight() / 2.0F);
      // Every layout pass calls playScaled again on the rings, with sizes taken from the frame
      // scale; setRingsActive relies on this to place and size its rings.
      this.activatedRing.playScaled(this.getFrameScale() * 3.0F);
      this.switchOffRing.setPosition(0.0F, this.getFrameHeight() / 2.0F);
      this.switchOffRing.playScaled(this.getFrameScale() * 4.0F);
      this.switchOffRing.toFront();
      this.rotateRing.setPosition(0.0F, this.getFrameHeight() / 2.0F);
      this.rotateRing.playScaled(this.getFrameScale() * 5.0F);
      this.pulseRing.setPosition(0.0F, 0.0F);
      this.pulseRing.playScaled(this.getFrameScale() * 4.2F);
      this.redBubble.setPosition(0.0F, this.getFrameHeight() / 2.0F);
      // switchOffRing and redBubble are brought to the front on each pass; redBubble is sized by
      // refreshStatus, not here.
      this.redBubble.toFront();
   }

   public final void removeBuff(LabeledBuff buff) {
      // Removing a buff that is not in the list still reruns refreshStatus; the result depends
      // only on the list.
      this.buffs.remove(buff);
      this.refreshStatus();
   }

   private void refreshStatus() {
      // This collects the status types reported by all buffs; only the five types checked below
      // choose the icon.
      EnumSet<StatusEffectType> alchemistBubble = EnumSet.noneOf(StatusEffectType.class);
      boolean skillDisabled = false;
      boolean vfxShown = false;

      for(LabeledBuff b : this.buffs) {
         // One disabling buff is enough, and the flag never goes back to false within a pass.
         if (!skillDisabled && b instanceof HasDisabledSkillStatus && ((HasDisabledSkillStatus)b).isDisabled()) {
            skillDisabled = true;
         }

         // Only the first buff with UI VFX status starts the red bubble; later ones in the same
         // pass skip it.
         if (b instanceof IHasUIVFXStatus && !vfxShown) {
            UiIconPaths.getAlchemistPortraitId(b);
            this.redBubble.playScaled(this.getFrameScale() * 4.0F);
            this.redBubble.toFront();
            this.redBubble.show();
            vfxShown = true;
         }

         Array<StatusEffectType> otherIcons = UiIconPaths.getBuffTypes(b);
         for (StatusEffectType icon : otherIcons) {
            alchemistBubble.add(icon);
         }
         // The array goes back through GdxPools once its types are copied into the set, so it must
         // not be used after this line.
         GdxPools.freeArray(otherIcons);
      }

      // If no buff needs the bubble any more but its effect is still running, it is stopped
      // instead of left to finish.
      if (this.redBubble != null && !vfxShown && this.redBubble.getEffect() != null && !this.redBubble.getEffect().isComplete()) {
         this.redBubble.hideEffect(true);
      }

      boolean hasStatusIcon = false;
      // When several apply, the priority is disabled skill, then possession, sleep, stun, silence
      // and charm. For example, a unit that is both stunned and charmed shows only the stun icon.
      if (skillDisabled) {
         this.statusIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getBuffIconPath(StatusEffectType.DISABLED_SKILL)));
         hasStatusIcon = true;
      } else if (alchemistBubble.contains(StatusEffectType.POSSESSION)) {
         this.statusIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getBuffIconPath(StatusEffectType.POSSESSION)));
         hasStatusIcon = true;
      } else if (alchemistBubble.contains(StatusEffectType.SLEEP)) {
         this.statusIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getBuffIconPath(StatusEffectType.SLEEP)));
         hasStatusIcon = true;
      } else if (alchemistBubble.contains(StatusEffectType.STUN)) {
         this.statusIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getBuffIconPath(StatusEffectType.STUN)));
         hasStatusIcon = true;
      } else if (alchemistBubble.contains(StatusEffectType.SILENCE)) {
         this.statusIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getBuffIconPath(StatusEffectType.SILENCE)));
         hasStatusIcon = true;
      } else if (alchemistBubble.contains(StatusEffectType.CHARM)) {
         this.statusIcon.setDrawable(this.assets.getDrawable(UiIconPaths.getBuffIconPath(StatusEffectType.CHARM)));
         hasStatusIcon = true;
      } else {
         this.statusIcon.setDrawable(null);
      }

      // Any status icon greys the portrait; with no icon, the portrait is grey only when the HP
      // ratio is zero or less.
      if (hasStatusIcon) {
         this.portrait.setDesaturated(true);
      } else {
         this.portrait.setDesaturated(this.getHpRatio() <= 0.0F);
      }

      // The glow is hidden while a status icon is set and made visible when none is.
      if (this.statusIcon.getDrawable() != null) {
         this.readyGlow.setVisible(false);
      } else {
         this.readyGlow.setVisible(true);
      }

   }

   public final void addBuff(LabeledBuff buff) {
      // Adding a buff that is already present does nothing, not even a refresh.
      if (!this.buffs.contains(buff)) {
         this.buffs.add(buff);
         this.refreshStatus();
      }

   }

   /**
    * Any status icon counts as locked, and act uses this to keep the skill from appearing ready.
    */
   protected final boolean isLocked() {
      return this.statusIcon.getDrawable() != null;
   }

   /**
    * Turning on restarts both rings and runs layout so they are placed and sized before being
    * shown; turning off only hides them.
    */
   public final void setRingsActive(boolean on) {
      if (on) {
         this.switchOffRing.restartEffect();
         this.rotateRing.restartEffect();
         this.layout();
         this.switchOffRing.show();
         this.rotateRing.show();
      } else {
         this.switchOffRing.hide();
         this.rotateRing.hide();
      }

   }

   /**
    * selected is true when the skill is ready, which is the value act passes in. The work runs
    * only when the value changes, so the sound and the tutorial event fire once per change to
    * ready, not on every frame.
    */
   public final void onDeselected(boolean selected) {
      if (this.active != selected) {
         if (selected) {
            this.enableScaleOnPress(true);
            // show is passed whether energy has reached 100, so 100 gives true and 99.9 gives
            // false.
            this.readyGlow.show(this.unit.getEnergy() >= 100.0F);
            SupportUtils.game.getSoundManager().playRandomVariant("combat_hero_skill");
            EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.ACTIVE_SKILL_READY)
               .putData(TutorialEventKey.UNIT, this.unit));
         } else {
            this.enableScaleOnPress(false);
            this.readyGlow.hideAll();
         }

         this.active = selected;
      }
   }

   public final void onSelected(boolean select) {
      // Only the pulse ring follows selection, and it is not restarted here.
      this.pulseRing.setVisible(select);
   }

   /**
    * Shows the activation ring and clears the ready state; if the skill is still ready, the next
    * act call raises it again, with its sound and event.
    */
   public final void animateScale() {
      this.activatedRing.show();
      this.onDeselected(false);
   }

   public final void bindUnit(BattleUnit u) {
      this.unit = u;
      this.setHero(u.getUnitInfo(), null, true);
      this.updateHealth(u.getHealth(), u.getUndebuffedMaxHP(), false);
      // A unit with no health shows zero energy, whatever its stored energy is.
      this.setEnergyValue(u.getHealth() > 0.0F ? u.getEnergy() : 0.0F, false);
      // Threat is shown against a fixed maximum of 100.
      this.setHealthValues(u.getThreat(), 100.0F, false);
   }

   public final void act(float delta) {
      super.act(delta);
      // Readiness is checked only for a living unit that has a skill and no touch lock; otherwise
      // the last ready state stays.
      if (this.unit.getHealth() > 0.0F && this.unit.findFirstSkillOfType() != null && this.touchLockMillis <= 0L) {
         // A status icon overrides the skill's own answer, so a unit with any such status never
         // appears ready.
         this.onDeselected(this.unit.findFirstSkillOfType().tryActivate(true) && !this.isLocked());
      }

   }

   /**
    * Turns taps on the panel on or off; a later touch lock or its count-down sets touch again.
    */
   public final void setInteractive(boolean interactive) {
      this.setTouchable(interactive ? Touchable.enabled : Touchable.disabled);
   }

   /**
    * Blocks taps for 1500 ms, which updateTouchLock counts down; act also stops checking readiness
    * during this time.
    */
   public final void lockTouch(float time) {
      this.touchLockMillis = 1500L;
      this.setTouchable(Touchable.disabled);
   }

   public final void updateTouchLock(long delta) {
      // When the unit is marked for removal and its summon count equals PhaseType.STATE_DONE, the
      // panel rebinds to the next unit before the lock countdown runs.
      if (this.unit.isMarkedForRemoval() && this.unit.getSummonCount() == PhaseType.STATE_DONE) {
         this.bindUnit(this.unit.getNextUnit());
      }

      if (this.touchLockMillis > 0L) {
         this.touchLockMillis -= delta;
         // Touch comes back only on the step that takes the lock to zero or below. For example,
         // 1500 ms in 16 ms steps re-enables touch after 94 steps, or 1504 ms.
         this.setTouchable(this.touchLockMillis <= 0L ? Touchable.enabled : Touchable.disabled);
      }

   }

   public final boolean isActive() {
      return this.active;
   }

   /**
    * Re-reads every shown value from the unit without animation, with the same zero-energy rule as
    * bindUnit; it updates the portrait's unit data instead of calling setHero.
    */
   public final void refresh() {
      this.sessionEndTime = SupportUtils.game.getUser().getSessionEndTime();
      this.portrait.setUnitData(this.unit.getUnitInfo());
      this.setEnergyValue(this.unit.getHealth() > 0.0F ? this.unit.getEnergy() : 0.0F, false);
      this.updateHealth(this.unit.getHealth(), this.unit.getUndebuffedMaxHP(), false);
      this.setHealthValues(this.unit.getThreat(), 100.0F, false);
   }

   protected final void setStage(Stage s) {
      this.getStage();
      super.setStage(s);
   }

   /**
    * active keeps its value, so if the skill stays ready, act does not show the glow again until
    * readiness goes false and then true.
    */
   public final void reset() {
      this.setRingsActive(false);
      this.readyGlow.hideAll();
   }

   /**
    * Listener for the switch-off ring.
    */
   static final class SwitchOffCallback implements ParticleEffectListener {
      private HeroSkillPanel owner;

      SwitchOffCallback(HeroSkillPanel owner) {
         this.owner = owner;
      }

      @Override
      public final void onFinished() {
      }

      @Override
      public final void onRestart() {
         // A restart hides the effect, so it plays only once per show.
         this.owner.switchOffRing.hide();
      }

      @Override
      public final void onLoop() {
      }
   }

   /**
    * Listener for the second switch-off ring.
    */
   static final class SwitchOffAltCallback implements ParticleEffectListener {
      private HeroSkillPanel owner;

      SwitchOffAltCallback(HeroSkillPanel owner) {
         this.owner = owner;
      }

      @Override
      public final void onFinished() {
      }

      @Override
      public final void onRestart() {
         // A restart hides the effect, so it plays only once per show.
         this.owner.switchOffAltRing.hide();
      }

      @Override
      public final void onLoop() {
      }
   }

   /**
    * Listener for the rotate ring.
    */
   static final class RotateRingCallback implements ParticleEffectListener {
      private HeroSkillPanel owner;

      RotateRingCallback(HeroSkillPanel owner) {
         this.owner = owner;
      }

      @Override
      public final void onFinished() {
      }

      @Override
      public final void onRestart() {
         // A restart hides the effect, so it plays only once per show.
         this.owner.rotateRing.hide();
      }

      @Override
      public final void onLoop() {
      }
   }

   /**
    * Listener for the red bubble.
    */
   static final class RedBubbleCallback implements ParticleEffectListener {
      private HeroSkillPanel owner;

      RedBubbleCallback(HeroSkillPanel owner) {
         this.owner = owner;
      }

      @Override
      public final void onFinished() {
      }

      @Override
      public final void onRestart() {
         // A restart hides the effect, so it plays only once per show.
         this.owner.redBubble.hide();
      }

      @Override
      public final void onLoop() {
      }
   }
}
