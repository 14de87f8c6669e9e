/*
 * Lays out a hero detail view as layered widgets: a side icon grid, a center area with a particle
 * background, the 3D portrait, lock text and name and level text, a star rating, back and next
 * arrows, and an evolve button showing owned and available skin counts. The constructor builds the
 * widget tree once and wires click listeners that keep a reference back to this panel and read its
 * package-visible hero, screen and portraitTable fields. setHero must then be called to fill the
 * widgets for a hero. act keeps the stars in sync each frame, and playLevelUpEffect, show and hide
 * drive effects and sound around the current portrait.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.assets.HelpshiftMetaClient;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.StateListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class HeroDetailPanel extends Stack {
   /**
    * Screen that the back and next arrows notify through onClose and onOpen.
    */
   StateListener screen;
   private AtlasSkin screenContext;
   private Table iconTable = new Table();
   private StarRatingWidget progressBar;
   /**
    * Holds only heroPortrait; both setHero and the evolve callback empty it and add a new preview.
    */
   Table portraitTable;
   private Table backgroundTable;
   private Table frontTable;
   /**
    * Always the preview currently held in portraitTable; it is replaced together with the table's
    * contents.
    */
   HeroPreview heroPortrait;
   private DistanceFieldLabel levelLabel;
   private Label subtitleLabel;
   private Label lockLabel;
   private Table levelRow;
   private Table heroBgTable;
   private Table buttonsTable;
   private WrappedTextButton evolveButton;
   /**
    * Starts as an empty UnitData so the unit-type comparison in setHero has something to compare
    * against before the first hero is set.
    */
   UnitData hero = new UnitData();
   /**
    * Position in the level-up sound sequence: 0 means the base sound has not played yet, and 1 to
    * 4 select the follow-up sounds; resetLevelUp sets it back to 0.
    */
   private int levelUpStep = 0;

   public HeroDetailPanel(AtlasSkin screenContext, StateListener screen) {
      this.screenContext = screenContext;
      this.screen = screen;
      this.subtitleLabel = WidgetFactory.titleLabelSized("", 20);
      this.levelLabel = WidgetFactory.headingLabelSized("", 15);
      this.progressBar = new StarRatingWidget(screenContext);
      this.heroPortrait = new HeroPreview(screenContext);
      this.lockLabel = WidgetFactory.headingLabelColored(UiResources.heroLockedText, 18, "red");
      this.levelRow = new Table();
      this.levelRow.add(this.levelLabel);
      Container<Label> lockPanel = new Container(this.lockLabel);
      // Pushes the lock text down by the initial preview's height, read at construction, minus 10
      // scaled dp.
      lockPanel.padTop(this.heroPortrait.getHeight() - UiIconPaths.scaleDp(10.0F));
      this.portraitTable = new Table();
      this.portraitTable.add(this.heroPortrait).expand().fill();
      this.backgroundTable = new Table();
      this.frontTable = new Table();
      // Layers from back to front are the level-up background effect, the portrait, the level-up
      // front effect and the lock text, because a Stack draws later children on top.
      Stack portraitStack = new Stack();
      portraitStack.add(this.backgroundTable);
      portraitStack.add(this.portraitTable);
      portraitStack.add(this.frontTable);
      portraitStack.add(lockPanel);
      Table leftTable = new Table();
      leftTable.add(this.progressBar).expand().bottom().left().size(UiIconPaths.scaleDp(75.0F), UiIconPaths.scaleDp(25.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      Table iconTablePanel = new Table();
      iconTablePanel.add(this.iconTable).expand().bottom().left().size(UiIconPaths.scaleDp(75.0F), UiIconPaths.scaleDp(25.0F)).padBottom(UiIconPaths.scaleDp(20.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      DistanceFieldLabel buttonDesc = WidgetFactory.headingLabel(UiResources.downloadHintText);
      WrappedTextButton button = WidgetFactory.pillButton(screenContext, UiResources.forcedRefreshText);
      button.addListener(new ForcedRefreshListener(this));
      this.buttonsTable = new Table();
      this.buttonsTable.add(buttonDesc).padBottom(UiIconPaths.scaleDp(10.0F));
      this.buttonsTable.row();
      this.buttonsTable.add(button);
      Table heroInfoTable = new Table();
      // The empty expanding cell pushes the download hint, name and level rows to the bottom of
      // the center area.
      heroInfoTable.add().expandY();
      heroInfoTable.row();
      heroInfoTable.add(this.buttonsTable).padBottom(UiIconPaths.scaleDp(40.0F));
      heroInfoTable.row();
      heroInfoTable.add(this.subtitleLabel);
      heroInfoTable.row();
      heroInfoTable.add(this.levelRow);
      Stack centerPanel = new Stack();
      centerPanel.add(new Table());
      this.heroBgTable = new Table();
      centerPanel.add(this.heroBgTable);
      centerPanel.add(portraitStack);
      centerPanel.add(heroInfoTable);
      WidgetGroup backButton = WidgetFactory.arrowButton(screenContext, true);
      backButton.addListener(new ScreenBackListener(this));
      WidgetGroup nextButton = WidgetFactory.arrowButton(screenContext, false);
      nextButton.addListener(new ScreenNextListener(this));
      Table buttonLayout = new Table();
      buttonLayout.padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      buttonLayout.add(backButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F));
      buttonLayout.add().expandX();
      buttonLayout.add(nextButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F));
      // Starts with a 0 and 0 skin count; setHero writes the real counts.
      this.evolveButton = WidgetFactory.captionButton(screenContext, UiResources.skinCountFormat.format(Integer.valueOf(0), Integer.valueOf(0)), UiResources.evolveLabel, StandardButtonStyle.BLUE);
      this.evolveButton.addListener(new EvolveClickListener(this, screenContext));
      Table evolveButtonContainer = new Table();
      evolveButtonContainer.add(this.evolveButton).expand().right().bottom().padRight(UiIconPaths.scaleDp(2.0F)).padBottom(UiIconPaths.scaleDp(1.0F));
      this.add(iconTablePanel);
      this.add(centerPanel);
      this.add(leftTable);
      leftTable.toFront();
      this.add(buttonLayout);
      this.add(evolveButtonContainer);
      // Moving the icon column to the end makes it the topmost layer, drawn last and hit first;
      // the final order is center, stars, arrows, evolve button, icons.
      iconTablePanel.toFront();
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      this.progressBar.setStars(this.hero.getStars(), this.hero.getTier());
   }

   public final void setHero(UnitData hero, boolean forceUpdate) {
      // Evaluated before this.hero is replaced. The portrait is rebuilt only for a different unit
      // type or when forced; for example, calling again for the same hero with forceUpdate false
      // keeps the existing preview and only refreshes labels, icons and buttons.
      boolean changeHero = hero.getUnitType() != this.hero.getUnitType() || forceUpdate;
      this.hero = hero;
      ParticleEffectContainer backgroundActor;
      // Heroes below RED rarity get the cube background and RED or above get the red glow,
      // following the enum's declared order.
      if (this.hero.getRarity().compareTo(RarityTier.RED) < 0) {
         backgroundActor = new ParticleEffectContainer(EffectAtlas.HeroBG_Cube, true);
      } else {
         backgroundActor = new ParticleEffectContainer(EffectAtlas.red_glow_bg_char, true);
      }

      // Cleared first so repeated calls replace the background effect instead of stacking more of
      // them.
      this.heroBgTable.clearChildren();
      this.heroBgTable.add(backgroundActor).expand().padBottom(UiIconPaths.heightPercent(15.0F));
      // The download hint and forced-refresh button show only for heroes outside the core unit
      // type set while the additional world assets are still missing.
      this.buttonsTable.setVisible(!HelpshiftMetaClient.getCoreUnitTypes().contains(hero.getUnitType()) && AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL));
      // Level 0 marks a locked hero: the lock text is shown, while the level row and the evolve
      // button are hidden.
      this.lockLabel.setVisible(hero.getLevel() == 0);
      this.subtitleLabel.setText(DisplayStringUtil.unitName(hero.getUnitType()));
      this.levelLabel.setText(UiResources.levelPowerFormat.format(Integer.valueOf(hero.getLevel()), UiIconPaths.formatCompact((long)hero.getPower())));
      this.levelRow.setVisible(this.hero.getLevel() > 0);
      this.progressBar.setStars(hero.getStars(), hero.getTier());
      // the 3D preview is only rebuilt when another hero is shown or a refresh is forced
      if (changeHero) {
         this.portraitTable.clear();
         this.heroPortrait = new HeroPreview(this.screenContext, hero, 0.2F);
         this.portraitTable.add(this.heroPortrait).expand().fill();
      }

      // Locked heroes animate at 0.02 of normal speed and pass true to updateCameraPosition;
      // unlocked heroes play at full speed and pass false.
      if (this.hero.getLevel() == 0) {
         this.heroPortrait.setTimeScale(0.02F);
         this.heroPortrait.updateCameraPosition(true);
      } else {
         this.heroPortrait.setTimeScale(1.0F);
         this.heroPortrait.updateCameraPosition(false);
      }

      // Icon grid layout: the first row holds an essence or passive icon plus the class icons, and
      // the second row holds the unit group portrait plus, for RED and above, an item table. Every
      // cell defaults to a 24 dp square with 1 dp padding.
      this.iconTable.clearChildren();
      float side = UiIconPaths.scaleDp(24.0F);
      this.iconTable.defaults().size(side).pad(UiIconPaths.scaleDp(1.0F));
      // A hero with any essence for its faction shows a faction rarity icon instead of its passive
      // skill icon.
      if (HeroEssenceHelper.hasAnyEssence(hero, hero.getFaction())) {
         this.iconTable.add(new RarityIcon(this.screenContext, hero.getFaction()));
      } else {
         this.iconTable.add(new ItemTypeIcon(this.screenContext, UnitStats.getPassive(hero.getUnitType())));
      }

      this.iconTable.add(new FacingIconTable(this.screenContext, UnitStats.getClassInfo(hero.getUnitType()), side)).left().expandX();
      this.iconTable.row();
      this.iconTable.add(new UnitPortrait(this.screenContext, UnitStats.getUnitGroup(hero.getUnitType()), hero, side)).padBottom(UiIconPaths.scaleDp(35.0F));
      if (HeroProgression.isAtLeastRarity(this.hero, RarityTier.RED)) {
         this.iconTable.add(new ItemIconTable(this.screenContext, hero, side)).padBottom(UiIconPaths.scaleDp(35.0F));
      }

      // The trailing empty cell takes the spare width so the second-row icons stay at the left.
      this.iconTable.add().expandX().left();
      // count the skins available to this hero and how many of them are owned
      int has = 0;
      int total = 0;
      LootItemKind[] skins = LootItemKind.cachedValues();
      int skinCount = skins.length;

      for(int index = 0; index < skinCount; ++index) {
         LootItemKind skin = skins[index];
         if (SkinUtil.isAvailableForHero(skin, this.hero.getUnitType())) {
            ++total;
            // A skin counts as owned when the user holds at least one of it. For example, 5
            // matching skins with 2 owned formats the button with has 2 and total 5.
            if (SupportUtils.game.getUser().getItemCount(skin) > 0) {
               ++has;
            }
         }
      }

      this.evolveButton.setText(UiResources.skinCountFormat.format(Integer.valueOf(has), Integer.valueOf(total)));
      // Hidden when no skin fits this hero or the hero is locked, so the skin panel cannot be
      // opened for such heroes.
      this.evolveButton.setVisible(total > 0 && hero.getLevel() > 0);
   }

   public final void playLevelUpEffect(boolean showText) {
      // Both effect layers are cleared first so repeated level-ups replace the whirl effects
      // instead of piling them up.
      this.backgroundTable.clearChildren();
      this.frontTable.clearChildren();
      ParticleEffectContainer backEffect = new ParticleEffectContainer(EffectAtlas.heroEvolve_whirl_BG);
      backEffect.playScaled(0.45F);
      this.backgroundTable.add(backEffect).grow().bottom().padBottom(0.0F);
      ParticleEffectContainer frontEffect = new ParticleEffectContainer(EffectAtlas.heroEvolve_whirl_FR);
      frontEffect.playScaled(0.75F);
      this.frontTable.add(frontEffect).expand().bottom().padBottom(UiIconPaths.scaleDp(35.0F));
      if (showText) {
         // The text reads the level of the hero currently set on the panel.
         UiIconPaths.showFloatingText(UiResources.levelUpFormat.format(Integer.valueOf(this.hero.getLevel())), new Vector2(0.0F, UiIconPaths.heightPercent(75.0F)), UiIconPaths.widthPercent(100.0F));
      }

      // the first level-up plays the base sound, later ones cycle through the follow-up sounds
      switch(this.levelUpStep) {
      case 0:
         SupportUtils.game.getSoundManager().playRandomVariant("hero_level_up");
         this.levelUpStep = 1;
         break;
      case 1:
         SupportUtils.game.getSoundManager().playRandomVariant("hero_level_up_add1");
         this.levelUpStep = 2;
         break;
      case 2:
         SupportUtils.game.getSoundManager().playRandomVariant("hero_level_up_add2");
         this.levelUpStep = 3;
         break;
      case 3:
         SupportUtils.game.getSoundManager().playRandomVariant("hero_level_up_add3");
         this.levelUpStep = 4;
         break;
      // Step 4 wraps back to 1, not 0, so the base sound plays again only after resetLevelUp. For
      // example, five calls starting from 0 play base, add1, add2, add3 and add4, and a sixth call
      // plays add1.
      case 4:
         SupportUtils.game.getSoundManager().playRandomVariant("hero_level_up_add4");
         this.levelUpStep = 1;
         break;
      }

   }

   public final void show() {
      // Plays the victory animation and then the level-up effects without text; this also advances
      // the sound sequence.
      this.heroPortrait.playVictory();
      this.playLevelUpEffect(false);
   }

   public final void hide() {
      // Only triggers the victory animation; whirl effects already in the back and front layers
      // are left in place.
      this.heroPortrait.playVictory();
   }

   public final void resetLevelUp() {
      // Makes the next playLevelUpEffect play the base level-up sound again.
      this.levelUpStep = 0;
   }

}
