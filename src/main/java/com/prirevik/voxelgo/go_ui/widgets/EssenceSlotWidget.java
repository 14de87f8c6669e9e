/*
 * Draws one essence slot of a hero class for a given tier and essence tier. The slot is a stack of
 * glow, holder, aspect ball, shade ball and role icon with a bottom label, topped by a looping
 * flare effect. refresh() recomputes every visual from the unit's faction effect for this slot. It
 * runs at construction, from the slot callbacks, and on ActionState events while the widget is
 * registered. Clicks go to EssenceSlotClickListener. As an InfoAnchor, the widget offers a
 * HeroChooserPanel for empty, reachable slots, placed above or below depending on which half of
 * the stage the slot is in.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.effects.ActionState;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class EssenceSlotWidget extends Stack implements InfoAnchor {
   /**
    * Package-visible together with rarity so EssenceEventListener can compare incoming events
    * against them.
    */
   Tier type;
   EssenceTier rarity;
   private AtlasSkin skin;
   private Label label;
   private UnitData essence;
   private HeroClass hero;
   private ChestResultHandler listener;
   /**
    * Flare effect drawn over the slot; EssenceSlotCallback and EssenceButtonCallback both restart
    * it.
    */
   ParticleEffectContainer button;
   private Stack essenceStack;
   private Image glowImage;
   private Image ballImage;
   private Image honorImage;
   private Image essenceImage;
   /**
    * EssenceSlotCallback wrapping listener; dialogs opened from this slot get it so the slot
    * refreshes before the outer handler hears of results.
    */
   ChestResultHandler wrappedListener;

   public EssenceSlotWidget(AtlasSkin skin, UnitData essence, HeroClass hero, Tier type, EssenceTier rarity, ChestResultHandler listener) {
      this.essence = essence;
      this.skin = skin;
      this.type = type;
      this.rarity = rarity;
      this.hero = hero;
      this.listener = listener;
      this.wrappedListener = new EssenceSlotCallback(this, listener);
      // The stats aspect is the default, and an attached entry's bundle overrides it; refresh()
      // later makes the same choice.
      PowerType aspect = HeroEssenceStats.getAspect(essence.getUnitType(), hero, type, rarity);
      if(essence.getFactionEffect(hero, type, rarity) != null) {
         aspect = essence.getFactionEffect(hero, type, rarity).getBundle();
      }

      this.essenceStack = new Stack();
      this.glowImage = new Image(skin.getDrawable("base/red_progression/essence_holder_glow"));
      this.ballImage = new TintedImage(skin.getDrawable("base/red_progression/aspect_ball"));
      this.honorImage = new Image();
      this.essenceImage = new Image(skin.getDrawable(getBallTexture(aspect)));
      // Add order sets drawing order: glow at the back, then holder, aspect ball, shade ball, and
      // the role icon on top.
      this.essenceStack.add(this.glowImage);
      this.essenceStack.add(new Image(skin.getDrawable("base/red_progression/essence_holder")));
      this.essenceStack.add(this.essenceImage);
      this.essenceStack.add(this.ballImage);
      this.essenceStack.add(this.honorImage);
      this.label = WidgetFactory.headingLabelSized(" ", 12);
      Table table = new Table();
      table.setFillParent(true);
      // The label sits at the bottom of the slot, lifted by a quarter of its preferred height; for
      // example, a label 16 units tall gets 4 units of padding.
      table.add(this.label).expand().bottom().padBottom(this.label.getPrefHeight() * 0.25F);
      this.essenceStack.addActor(table);
      // refresh() uses only the images and label built above; button is still null at this point.
      this.refresh();
      this.add(this.essenceStack);
      this.setTouchable(Touchable.enabled);
      this.button = new ParticleEffectContainer(EffectAtlas.red_flare_button, true, new EssenceButtonCallback(this, listener, essence, hero, type, rarity));
      this.button.playScaled(1.5F);
      this.button.restartEffect();
      // Added after essenceStack, so the flare is drawn over the slot.
      this.add(this.button);
      this.addListener(new EssenceSlotClickListener(this, essence, hero, type, rarity));
   }

   @Override
   protected final void updateManagedListeners(boolean register) {
      if(register) {
         // Registration and removal both use getEventID(), so the two branches must use the same
         // ID.
         EventBus.registerNamed(this.getEventID(), ActionState.class, new EssenceEventListener(this));
      } else {
         EventBus.unregisterNamed(this.getEventID(), ActionState.class);
      }

   }

   public final void refresh() {
      // Stops any glow tween left from an earlier refresh and hides the glow before deciding
      // again, so repeated refreshes do not stack tweens.
      SupportUtils.game.getScreenManager().getTopScreen().getUpdater().killTarget(this.glowImage);
      this.glowImage.getColor().a = 0.0F;
      boolean attached;
      if(this.essence.getFactionEffect(this.hero, this.type, this.rarity) != null) {
         attached = true;
      } else {
         attached = false;
      }

      // The glow is shown only for an empty slot that passes the rarity check, the previous-tier
      // check and the options check for this rarity and tier; && skips the later checks once one
      // fails.
      boolean canAttach = !attached && HeroEssenceHelper.canReachTier(this.essence, this.type)
            && HeroEssenceHelper.isTierWithinReach(this.essence, this.hero, this.type)
            && HeroEssenceHelper.hasEssenceOptions(this.rarity, this.type, this.hero, this.essence);

      // pulse the glow while an essence can be attached to this empty slot
      if(canAttach) {
         // Moves the glow toward target 1.0 over one second, and repeatYoyo(-1, 0) makes it run
         // back and forth without end until the next refresh kills it.
         aurelienribon.tweenengine.Tween glowTween = aurelienribon.tweenengine.Tween.to(this.glowImage, 3, 1.0F).target(1.0F).repeatYoyo(-1, 0.0F);
         SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(glowTween);
      }

      PowerType defaultAspect = HeroEssenceStats.getAspect(this.essence.getUnitType(), this.hero, this.type, this.rarity);
      PowerType aspect;
      boolean roleless;
      // An attached entry replaces the default aspect. A meta of HeroRole.NONE marks it as
      // roleless, which changes only the role icon's tint below.
      if(this.essence.getFactionEffect(this.hero, this.type, this.rarity) != null) {
         aspect = this.essence.getFactionEffect(this.hero, this.type, this.rarity).getBundle();
         if(this.essence.getFactionEffect(this.hero, this.type, this.rarity).getMeta() == HeroRole.NONE) {
            roleless = true;
         } else {
            roleless = false;
         }
      } else {
         aspect = defaultAspect;
         roleless = false;
      }

      this.essenceImage.setDrawable(this.skin.getDrawable(getBallTexture(aspect)));
      // When attached, the shade ball is fully transparent so the aspect shows plainly, and a
      // roleless entry tints the role icon with a fixed color. When empty, the shade ball is black
      // at half alpha, which dims the aspect.
      if(attached) {
         this.ballImage.setColor(0.0F, 0.0F, 0.0F, 0.0F);
         this.essenceImage.getColor().a = 1.0F;
         if(roleless) {
            this.honorImage.setColor(0.521F, 0.027F, 0.827F, 1.0F);
         } else {
            this.honorImage.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         }
      } else {
         this.ballImage.setColor(0.0F, 0.0F, 0.0F, 0.5F);
         this.essenceImage.getColor().a = 1.0F;
         this.honorImage.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      }

      HeroRole role = HeroEssenceStats.getSlotType(this.essence.getUnitType(), this.hero, this.type, this.rarity);
      String roleTexture = getProgressTexture(role, attached);
      // The icon drawable changes only for a role other than null, NONE and CONTROL; otherwise it
      // keeps its previous drawable, which is none on a new widget.
      if(role != null && role != HeroRole.NONE && role != HeroRole.CONTROL) {
         this.honorImage.setDrawable(this.skin.getDrawable(roleTexture));
      }

      if(attached) {
         SlotEntry slotEntry = this.essence.getFactionEffect(this.hero, this.type, this.rarity);
         String rarityName = DisplayStringUtil.unitRarityName(slotEntry.getStack());
         CharSequence text;
         // A levelled entry shows its getFlags() value through ESSENCE_LEVEL_FORMAT, and other
         // entries show the rarity name of getStack(). An empty slot shows no text.
         if(AbilityRules.hasLevel(slotEntry)) {
            text = UiResources.ESSENCE_LEVEL_FORMAT.format(Integer.valueOf(slotEntry.getFlags()));
         } else {
            text = rarityName;
         }

         this.label.setText(text);
      } else {
         this.label.setText("");
      }
   }

   /**
    * Maps an aspect to its ball texture; any aspect without its own case gets the generic aspect
    * ball.
    */
   private static String getBallTexture(PowerType aspect) {
      String texture;
      switch(aspect) {
      case NONE:
         texture = "base/red_progression/wild_ball";
         break;
      case FINESSE:
         texture = "base/red_progression/finesse_ball";
         break;
      case FOCUS:
         texture = "base/red_progression/focus_ball";
         break;
      case FURY:
         texture = "base/red_progression/fury_ball";
         break;
      default:
         texture = "base/red_progression/aspect_ball";
      }

      return texture;
   }

   /**
    * Chooses the full or empty icon for DAMAGE, SUPPORT and TANK; refresh passes whether the slot
    * is attached as full.
    */
   private static String getProgressTexture(HeroRole role, boolean full) {
      switch(role) {
      case DAMAGE:
         String texture;
         if(full) {
            texture = "base/red_progression/damage_full";
         } else {
            texture = "base/red_progression/damage_empty";
         }

         return texture;
      case SUPPORT:
         if(full) {
            return "base/red_progression/support_full";
         }

         return "base/red_progression/support_empty";
      case TANK:
         if(full) {
            return "base/red_progression/tank_full";
         }

         return "base/red_progression/tank_empty";
      default:
         return "";
      }
   }

   @Override
   public final InfoWidget createInfoWidget() {
      // Offered only for an empty slot that passes both reach checks. Returning null gives no info
      // widget.
      if(this.essence.getFactionEffect(this.hero, this.type, this.rarity) == null && HeroEssenceHelper.canReachTier(this.essence, this.type) && HeroEssenceHelper.isTierWithinReach(this.essence, this.hero, this.type)) {
         float halfHeight = SupportUtils.game.getStage().getHeight() / 2.0F;
         Vector2 position = this.localToStageCoordinates(new Vector2());
         position.x += this.essenceStack.getWidth() / 2.0F;
         position.y += this.essenceStack.getHeight() / 2.0F;
         boolean above;
         // The slot's centre in stage coordinates is compared with half the stage height; for
         // example, a 720 stage with the centre at y 500 gives above true, since 500 > 360.
         if(position.y > halfHeight) {
            above = true;
         } else {
            above = false;
         }

         return new HeroChooserPanel(this.skin, above, this.rarity, this.type, this.hero, this.essence, this.wrappedListener);
      } else {
         return null;
      }
   }

   @Override
   public final Vector2 getAnchorPosition() {
      float halfHeight = SupportUtils.game.getStage().getHeight() / 2.0F;
      Vector2 position = this.essenceStack.localToStageCoordinates(new Vector2());
      boolean above;
      if(position.y > halfHeight) {
         above = true;
      } else {
         above = false;
      }

      // Unlike createInfoWidget, this test uses the stack's bottom-left corner. The anchor is the
      // bottom-centre when the slot is in the upper half and the top-centre otherwise; for
      // example, a stack at y 100 that is 80 tall on a 720 stage anchors at y 180.
      if(!above) {
         position.y += this.essenceStack.getHeight();
      }

      position.x += this.essenceStack.getWidth() / 2.0F;
      return position;
   }

   @Override
   public final boolean isFloating() {
      return true;
   }

   @Override
   public final boolean isSelectable() {
      return false;
   }
}
