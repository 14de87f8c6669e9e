/*
 * Builds the modal victory dialog for crypt battles. It shows a star-burst effect behind the
 * window, three skull icons in the header with the skull of the reached tier animated in, wrapped
 * rows of reward badges, a gold panel, and hero portraits with XP bars and each hero's share of
 * the XP reward. The constructor lays out everything except the gold panel, which show() adds to
 * rewardStack before opening the window and playing the win sound. The continue button calls
 * hide(), which sets a banner on each CryptScreen in the screen stack, and closing then pops back
 * to CryptScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.combat.BannerType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war.PowerBadge;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Iterator;
import java.util.List;

public final class VictoryScreen extends BaseDialog {
   /**
    * Shared size for the hero portraits and the width of their XP bars, taken from
    * widthPercent(18).
    */
   private static final float iconSize = UiIconPaths.widthPercent(18.0F);
   private Stack rewardStack;
   private boolean claimed = false;
   private int goldReward = 0;
   private int victoryTier;
   /**
    * Passed to the details screen that the help listener opens.
    */
   BattleStatsSource rewardSource;

   public VictoryScreen(List<RewardDrop> rewards, int goldReward, Array<BattleUnit> units, int victoryTier, BattleStatsSource rewardSource) {
      super(UiResources.VICTORY_TITLE);
      this.goldReward = goldReward;
      this.victoryTier = victoryTier;
      this.rewardSource = rewardSource;
      // The star-burst table fills the window and is inserted at index 0 of windowStack, so it is
      // drawn behind everything else in the window.
      ParticleEffectContainer starBurst = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
      Table starBurstTable = new Table();
      starBurstTable.setFillParent(true);
      starBurstTable.add(starBurst).expand().top();
      this.windowStack.addActorAt(0, starBurstTable);
      this.rewardStack = new Stack();
      Table skullTable = new Table();
      // Each skull position stacks a disabled base image under a filled skull; the left and middle
      // positions use the plain skull and the right one uses the gold skull.
      Image leftSkullBase = new Image(this.skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull_disabled"), Scaling.fit);
      Image middleSkullBase = new Image(this.skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull_disabled"), Scaling.fit);
      Image rightSkullBase = new Image(this.skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull_disabled"), Scaling.fit);
      Image leftSkull = new Image(this.skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull"), Scaling.fit);
      Table leftSkullTable = new Table();
      leftSkullTable.add(leftSkull).expand().fill();
      Image middleSkull = new Image(this.skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull"), Scaling.fit);
      Table middleSkullTable = new Table();
      middleSkullTable.add(middleSkull).expand().fill();
      Image rightSkull = new Image(this.skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull_gold"), Scaling.fit);
      Table rightSkullTable = new Table();
      rightSkullTable.add(rightSkull).expand().fill();
      Stack leftStack = new Stack();
      leftStack.add(leftSkullBase);
      leftStack.add(leftSkullTable);
      Stack middleStack = new Stack();
      middleStack.add(middleSkullBase);
      middleStack.add(middleSkullTable);
      Stack rightStack = new Stack();
      rightStack.add(rightSkullBase);
      rightStack.add(rightSkullTable);
      // The middle skull is larger, and the -5 side padding pulls the outer skulls in so they
      // overlap it, while the middle cell gets 5 of extra bottom padding.
      float sideSize = UiIconPaths.widthPercent(15.0F);
      float middleSize = UiIconPaths.widthPercent(18.0F);
      skullTable.add(leftStack).size(sideSize).padRight(UiIconPaths.widthPercent(-5.0F));
      skullTable.add(middleStack).size(middleSize).padBottom(UiIconPaths.widthPercent(5.0F));
      skullTable.add(rightStack).size(sideSize).padLeft(UiIconPaths.widthPercent(-5.0F));
      // All filled skulls start fully transparent, leaving only the disabled bases visible; a
      // victoryTier outside 1 to 3 keeps them that way.
      leftSkullTable.getColor().a = 0.0F;
      middleSkullTable.getColor().a = 0.0F;
      rightSkullTable.getColor().a = 0.0F;
      // Earlier skulls are shown at once; the skull of the reached tier is animated in
      aurelienribon.tweenengine.Tween tween;
      if (this.victoryTier == 1) {
         // Transform is enabled so that setScale takes effect, and the origin is the skull's
         // centre, so the scale of 5 is applied about the middle.
         leftSkullTable.setTransform(true);
         leftSkullTable.setOrigin(sideSize / 2.0F, sideSize / 2.0F);
         leftSkullTable.setScale(5.0F);
         // Two tweens with types 2 and 3 run on the left skull table, each moving toward 1.0 over
         // 0.3 s after a 0.5 s delay, and the game's tween manager drives them. Tiers 2 and 3
         // follow the same pattern with 0.7 s and 0.8 s delays.
         tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(leftSkullTable, 2, 0.3F).delay(0.5F)).target(1.0F);
         app.SupportUtils.game.getTweenManager().add(tween);
         tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(leftSkullTable, 3, 0.3F).delay(0.5F)).target(1.0F);
         app.SupportUtils.game.getTweenManager().add(tween);
      }

      if (this.victoryTier == 2) {
         // Skulls for tiers already passed are made visible at once, with no animation.
         leftSkullTable.getColor().a = 1.0F;
         middleSkullTable.setTransform(true);
         middleSkullTable.setOrigin(middleSize / 2.0F, middleSize / 2.0F);
         middleSkullTable.setScale(5.0F);
         tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(middleSkullTable, 2, 0.3F).delay(0.7F)).target(1.0F);
         app.SupportUtils.game.getTweenManager().add(tween);
         tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(middleSkullTable, 3, 0.3F).delay(0.7F)).target(1.0F);
         app.SupportUtils.game.getTweenManager().add(tween);
      }

      if (this.victoryTier == 3) {
         leftSkullTable.getColor().a = 1.0F;
         middleSkullTable.getColor().a = 2.0F;
         rightSkullTable.setTransform(true);
         rightSkullTable.setOrigin(sideSize / 2.0F, sideSize / 2.0F);
         rightSkullTable.setScale(5.0F);
         tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(rightSkullTable, 2, 0.3F).delay(0.8F)).target(1.0F);
         app.SupportUtils.game.getTweenManager().add(tween);
         tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(rightSkullTable, 3, 0.3F).delay(0.8F)).target(1.0F);
         app.SupportUtils.game.getTweenManager().add(tween);
      }

      Table skullHeader = new Table();
      // A negative top padding of 60% of the skull row's preferred height pulls the skulls upward
      // into the header.
      skullHeader.add(skullTable).expand().top().padTop(skullTable.getPrefHeight() * -0.6F);
      this.headerStack.add(skullHeader);
      Table rewardRows = new Table();
      Table rewardRow = new Table();
      // Holds the quantity of the HERO_XP drop; if several such drops appear, the last one's value
      // is kept.
      int heroXp = 0;

      for (RewardDrop drop : rewards) {
         PowerBadge badge = new PowerBadge(this.skin, drop);
         // HERO_XP drops get no badge in the layout; their quantity is shared out among the heroes
         // below.
         if (drop.resourceType.equals(ResourceType.HERO_XP)) {
            heroXp = drop.quantity;
         } else {
            rewardRow.add(badge).padRight(UiIconPaths.scaleDp(5.0F));
            // The width is checked after the badge is added, so the badge that crosses 70% stays
            // in the full row before a new row starts.
            if (rewardRow.getPrefWidth() > UiIconPaths.widthPercent(70.0F)) {
               rewardRows.add(rewardRow).expandX().padBottom(UiIconPaths.scaleDp(2.0F));
               rewardRows.row();
               rewardRow = new Table();
            }
         }
      }

      // The last row is always added, even when no badge went into it.
      rewardRows.add(rewardRow).expandX();
      Stack xpPanel = WidgetFactory.sunkenPanel(this.skin);
      Table xpTable = new Table();
      xpTable.add(WidgetFactory.headingLabelSized(UiResources.HERO_XP_HEADER, 14)).pad(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(10.0F)).expandX().left();
      xpTable.row();
      Table heroTable = new Table();
      BattleMode battleMode = BattleMode.CRYPT;
      UnitDisplayMode displayMode = UnitDisplayMode.UNIT_MODE;
      int heroCount = 0;

      for (BattleUnit unit : units) {
         // Counts the units that are neither UnitType.DEFAULT nor favourite; only this count
         // divides the hero XP.
         if (unit.getUnitType() != UnitType.DEFAULT && !unit.getUnitInfo().isFavorite()) {
            heroCount++;
         }
      }

      // The hero XP reward is split evenly across the counted heroes
      int xpPerHero = heroCount > 0 ? heroXp / heroCount : 0;
      // For example, 100 hero XP over 3 counted heroes gives 33 each, with the remainder dropped;
      // with no counted heroes the share is 0 instead of a division by zero. This flag becomes
      // true when any non-favourite unit, DEFAULT type included, has less experience than that
      // share.
      boolean anyBelowShare = false;

      for (BattleUnit unit : units) {
         if (!unit.getUnitInfo().isFavorite() && unit.getUnitInfo().getExperience() < xpPerHero) {
            anyBelowShare = true;
         }
      }

      // Every unit gets a portrait, favourites included; only non-favourites also get the XP bar,
      // the share label and the level-up row.
      for (BattleUnit unit : units) {
         HeroPortrait portrait = new HeroPortrait(this.skin, displayMode);
         portrait.setHero(unit.getUnitInfo(), battleMode, false);
         int experience = unit.getUnitInfo().getExperience();
         // The bar fill is current experience divided by the amount needed at the unit's level and
         // tier, using float division, so 50 of 200 gives 0.25.
         int experienceForLevel = UnitStats.getExpForLevel(unit.getUnitInfo().getLevel(), unit.getUnitInfo().getTier());
         Table heroCell = new Table();
         heroCell.add(portrait).size(iconSize);
         heroCell.row();
         if (!unit.getUnitInfo().isFavorite()) {
            DualBarWidget xpBar = WidgetFactory.progressBar(this.skin, "bright_purple");
            xpBar.setProgressInstant((float)experience / experienceForLevel);
            // Transform lets the bar be drawn at half scale around its centre while its cell keeps
            // the full iconSize width; the negative top padding tucks it under the portrait.
            xpBar.setTransform(true);
            xpBar.setOrigin(iconSize / 2.0F, xpBar.getPrefHeight() / 2.0F);
            xpBar.setScale(0.5F);
            heroCell.add(xpBar).width(iconSize).padTop(UiIconPaths.scaleDp(-10.0F));
            heroCell.row();
            // Every non-favourite shows the same share, for example "XP +33".
            heroCell.add(WidgetFactory.contentLabelSized("XP +" + xpPerHero, 11)).padTop(UiIconPaths.scaleDp(-7.0F));
            heroCell.row();
            Label levelUpLabel = WidgetFactory.contentLabelColored(UiResources.LEVEL_UP, 12, "bright_blue");
            // The level-up label appears only when current experience is below the share.
            // Otherwise a blank cell of the label's height is added, but only if some unit does
            // show the label.
            if (experience >= xpPerHero) {
               // Keeps the cells aligned when another hero shows the label
               if (anyBelowShare) {
                  heroCell.add().height(levelUpLabel.getPrefHeight());
               }
            } else {
               heroCell.add(levelUpLabel).expandX();
            }

            // Moves the bar to the first child slot of heroCell, so it is drawn beneath the
            // portrait and labels that overlap it.
            xpBar.toBack();
         }

         heroTable.add(heroCell).padBottom(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(-2.0F)).padRight(UiIconPaths.scaleDp(-2.0F));
      }

      xpTable.add(heroTable).expandX();
      xpPanel.add(xpTable);
      // Window order from top to bottom: reward badge rows, the gold panel stack (empty until
      // show()), the XP panel and the continue button.
      this.topTable.add(rewardRows).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F));
      this.topTable.row();
      this.topTable
         .add(this.rewardStack)
         .width(UiIconPaths.widthPercent(90.0F) - UiIconPaths.scaleDp(10.0F))
         .padBottom(UiIconPaths.scaleDp(10.0F));
      this.topTable.row();
      this.topTable
         .add(xpPanel)
         .height(xpPanel.getPrefHeight())
         .width(UiIconPaths.widthPercent(90.0F) - UiIconPaths.scaleDp(10.0F))
         .padBottom(UiIconPaths.scaleDp(10.0F));
      Button continueButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.CONTINUE, StandardButtonStyle.GREEN);
      // Names the button with the VICTORY_CONTINUE_BUTTON tutorial target.
      continueButton.setTutorialName(TutorialTarget.VICTORY_CONTINUE_BUTTON.name());
      continueButton.addListener(new VictoryHideListener(this));
      Table buttonTable = new Table();
      buttonTable.add(continueButton).expandX().right();
      this.topTable.row();
      this.topTable.add(buttonTable).expandX().fillX();
   }

   @Override
   protected final boolean closesOnOutsideClick() {
      // Clicks outside the dialog do not close it.
      return false;
   }

   @Override
   public final BaseModalWindow show() {
      // The gold panel is built at show time instead of in the constructor; each call appends
      // another sunken panel and table to rewardStack.
      DistanceFieldLabel heading = WidgetFactory.headingLabel(UiResources.GOLD_REWARD_HEADER);
      Table table = new Table();
      table.add(heading).expandX().left().padLeft(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(5.0F));
      table.row();
      Table goldTable = new Table();
      goldTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(UiIconPaths.scaleDp(25.0F));
      goldTable.add(WidgetFactory.contentLabel("+" + UiIconPaths.formatCompact((long)this.goldReward)));
      table.add(goldTable).expandX().left().padLeft(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      this.rewardStack.add(WidgetFactory.sunkenPanel(this.skin));
      this.rewardStack.add(table);
      // Plays a random variant of the win sound before the base class shows the window.
      app.SupportUtils.game.getSoundManager().playRandomVariant("ui_you_won_seq");
      return super.show();
   }

   @Override
   public final void hide() {
      // Every crypt screen on the stack gets the skull banner; tier 3 gives the gold skull.
      Iterator screens = app.SupportUtils.game.getScreenManager().getScreenStack().iterator();

      while (screens.hasNext()) {
         BaseScreen screen = (BaseScreen)screens.next();
         if (screen instanceof CryptScreen) {
            CryptScreen cryptScreen = (CryptScreen)screen;
            // Tier 3 gives PERFECT_VICTORY and any other tier, 1 and 2 included, gives SKULL; the
            // banners are set before super.hide() runs.
            cryptScreen.setPendingAnimation(this.victoryTier == 3 ? BannerType.PERFECT_VICTORY : BannerType.SKULL);
         }
      }

      super.hide();
   }

   @Override
   protected final Image createHeaderImage(AtlasSkin skin) {
      return new Image(skin.getDrawable("base/retheme/main_header_victory"));
   }

   @Override
   protected final VisibleClickListener getHelpListener() {
      // The help button's click opens PostBattleDetailsScreen for rewardSource.
      return new BattleDetailsListener(this);
   }

   @Override
   protected final void playCloseAnimation() {
      super.playCloseAnimation();
      // After the base close animation starts, the screen manager is asked to pop back to
      // CryptScreen.
      app.SupportUtils.game.getScreenManager().popToScreen(CryptScreen.class);
   }

   @Override
   public final boolean isDismissable() {
      return false;
   }
}
