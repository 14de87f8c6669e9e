/*
 * Builds a dialog that feeds two star resources, polish and shine, into one star rank of a hero's
 * epic gear, with a crystal gauge that fills to the applied share of the star's capacity. The
 * constructor preloads the six star sounds, lays out the description, the gauge, the progress
 * labels and some empty rows, and then calls refresh. refresh rebuilds the two resource buttons,
 * reset and confirm, and in developer builds the debug tools. Each resource press sends a server
 * request, calls refresh, and then re-reads the star's amounts to animate the gauge and relabel
 * the progress. The gauge image and the percent colour follow the same shine-versus-polish split
 * test, and confirm becomes a paid evolve button once prior and session amounts reach capacity.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Predicate;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ProgressAction;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.ClippedRangeImage;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.EnumSelectionDialog;
import com.prirevik.voxelgo.go_ui.screens.SelectionCallback;
import com.prirevik.voxelgo.go_ui.screens.CountCallback;
import com.prirevik.voxelgo.go_ui.screens.NumberInputDialog;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.EpicGearType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

/**
 * Keeps two kinds of count. Amounts stored on the gear are read fresh through
 * BlacksmithAvailability every time they are needed, while session counters change only through
 * presses in this window. Widgets that depend on either are rebuilt by refresh rather than edited
 * in place.
 */
public final class AlchemyWindow extends BaseDialog {
   /**
    * Only compared with DEFAULT, to choose the second cost icon on the full-star confirm button.
    */
   private EpicGearType gearType = EpicGearType.DEFAULT;
   /**
    * Item kind whose count in the user's inventory is checked against the star's shard cost.
    */
   private LootItemKind itemType = null;
   /**
    * Hero whose first item (BaseIndex.ONE) is the gear read for every applied amount; its unit
    * type goes into every server request.
    */
   Hero gear;
   private AlchemyWindow.CrystalGauge gauge;
   /**
    * Holds reset and confirm; emptied and refilled by each refresh.
    */
   private Table actionRow;
   private Table buttonsRow;
   /**
    * Filled only in developer builds; emptied on every refresh.
    */
   private Table developerRow;
   /**
    * Star rank being edited. It selects capacity, costs, purple range and sounds, and must be set
    * before the gauge is built, because the gauge reads it.
    */
   GearRank starSlot = null;
   /**
    * Polish plus shine already on the star when the window opened or after the last reset. Presses
    * do not change it; they are tracked in polishApplied and shineApplied instead.
    */
   private float totalApplied;
   private float shineCount;
   private float polishCount;
   private Label progressLabel;
   private Label percentLabel;
   /**
    * Amounts added by presses in this window, zeroed by reset. Together with totalApplied they
    * decide whether confirm becomes the paid evolve button.
    */
   private float shineApplied;
   private float polishApplied;
   /**
    * Called with a null event and a null actor after an evolve when the star ends full with a
    * non-default bonus.
    */
   private ChangeListener changeListener;
   private Table percentRow;

   /**
    * The fields are assigned first because the gauge built below reads gear and starSlot to pick
    * its crystal image.
    */
   public AlchemyWindow(AtlasSkin context, Hero hero, EpicGearType type, LootItemKind item, GearRank slot, ChangeListener listener) {
      super(UiResources.ALCHEMY_TITLE);
      this.gear = hero;
      this.gearType = type;
      this.itemType = item;
      this.starSlot = slot;
      this.changeListener = listener;
      // The sounds are registered on the current top screen and then loaded synchronously by
      // finishLoading, which blocks until every queued asset is in, so the first press can play
      // them at once.
      BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
      screen.requireAsset(Sounds.epic_stars_strength_a.getPath(), Sound.class);
      screen.requireAsset(Sounds.epic_stars_strength_b.getPath(), Sound.class);
      screen.requireAsset(Sounds.epic_stars_strength_c.getPath(), Sound.class);
      screen.requireAsset(Sounds.epic_stars_vitality_a.getPath(), Sound.class);
      screen.requireAsset(Sounds.epic_stars_vitality_b.getPath(), Sound.class);
      screen.requireAsset(Sounds.epic_stars_vitality_c.getPath(), Sound.class);
      screen.unloadDynamicAssets();
      SupportUtils.game.getAssetManager().finishLoading();
      // Example: 300 polish and 200 shine already on the star give 500.
      this.totalApplied = (float)(BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_SHINE));
      this.shineCount = (float)SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_POLISH);
      this.polishCount = (float)SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_SHINE);
      this.contentTable.add(WidgetFactory.headingLabelWrapped(UiResources.ALCHEMY_DESCRIPTION, 1)).width(UiIconPaths.widthPercent(45.0F)).padBottom(UiIconPaths.scaleDp(15.0F));
      this.contentTable.row();
      this.gauge = new AlchemyWindow.CrystalGauge(context);
      this.actionRow = new Table();
      // Sunken panel stack behind the buttons, the gauge and the labels.
      Stack background = WidgetFactory.sunkenPanel(context);
      Table gaugeTable = new Table();
      this.buttonsRow = new Table();
      gaugeTable.add(this.buttonsRow).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F));
      gaugeTable.row();
      // Square gauge sized to half its own preferred height.
      gaugeTable.add(this.gauge).size(this.gauge.getPrefHeight() * 0.5F);
      // Example: 500 applied of a capacity of 1000 starts the gauge at 0.5 with no animation.
      this.gauge.setLevelInstantly(this.totalApplied / (float)EpicGearStats.getStarCapacity(this.starSlot));
      this.developerRow = new Table();
      gaugeTable.row();
      // Same sum as a percentage: 500 of 1000 gives 50, which is rounded for the label.
      float percent = (float)(BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_SHINE)) / (float)EpicGearStats.getStarCapacity(slot) * 100.0F;
      this.progressLabel = WidgetFactory.contentLabel(DisplayStringUtil.formatFloat((float)(BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_SHINE))) + "/" + DisplayStringUtil.formatInt(EpicGearStats.getStarCapacity(slot)));
      // Text colour comes from the shine/polish split, see colorNameFor.
      this.percentLabel = WidgetFactory.contentLabelColored(DisplayStringUtil.formatInt(Math.round(percent)) + "%", 14, this.colorNameFor(slot));
      this.percentRow = new Table();
      this.percentRow.add(this.percentLabel).padRight(UiIconPaths.scaleDp(3.0F));
      this.percentRow.add(WidgetFactory.contentLabel(UiResources.ALCHEMY_PROGRESS_LABEL));
      Table labelTable = new Table();
      labelTable.add(this.progressLabel);
      labelTable.row();
      labelTable.add(this.percentRow);
      gaugeTable.add(labelTable);
      background.add(gaugeTable);
      this.contentTable.add(background);
      this.contentTable.row();
      // Reset and confirm are centred under the panel, and the developer row follows them.
      this.contentTable.add(this.actionRow).expandX().center().padTop(UiIconPaths.scaleDp(15.0F));
      this.contentTable.row();
      this.contentTable.add(this.developerRow);
      this.contentTable.row();
      // Fills buttonsRow, actionRow and developerRow, and replaces the percent label just built.
      this.refresh();
   }

   /**
    * Maps the star's shine/polish mix to a colour name for the percent label. Inside the purple
    * range it gives bright_purple; otherwise the larger side wins, with shine giving bright_blue
    * and polish red. Equal amounts outside the range give white, including both zero, because the
    * shares are then 0/0 (NaN) and fail every comparison.
    */
   private String colorNameFor(GearRank slot) {
      float shine = (float)BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_SHINE);
      float polish = (float)BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), slot, ResourceType.EPIC_GEAR_POLISH);
      if (isWithinThreshold(polish, shine, slot)) {
         return "bright_purple";
      } else {
         return shine > 0.0F && polish <= 0.0F || shine > polish ? "bright_blue" : (shine <= 0.0F && polish > 0.0F || polish > shine ? "red" : "white");
      }
   }

   /**
    * Capacity minus what is on the star, capped at 200. Example: capacity 1000 with 900 on the
    * star gives 100, and with 500 on it gives 200. A full or overfilled star gives zero or a
    * negative number, which the press handlers treat as nothing to add.
    */
   private long remainingStep() {
      long remaining = (long)EpicGearStats.getStarCapacity(this.starSlot) - (BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_SHINE));
      return Math.min(200L, remaining);
   }

   /**
    * Rebuilds every widget that depends on current amounts: the percent row, both resource
    * buttons, reset and confirm, and the developer row. The gauge is not touched here; callers
    * that change amounts update it themselves. Because buttonsRow is cleared, the pressed button
    * is replaced by a fresh one on each handled press.
    */
   final void refresh() {
      // Only these two rows are cleared here; actionRow and developerRow are cleared further down.
      this.buttonsRow.clearChildren();
      this.percentRow.clearChildren();
      float percent = (float)(BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_SHINE)) / (float)EpicGearStats.getStarCapacity(this.starSlot) * 100.0F;
      this.progressLabel.setText(DisplayStringUtil.formatFloat((float)(BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_SHINE))) + "/" + DisplayStringUtil.formatInt(EpicGearStats.getStarCapacity(this.starSlot)));
      // A new label object replaces the field, so handlers that set text after calling refresh
      // reach the label that is now in the row.
      this.percentLabel = WidgetFactory.contentLabelColored(DisplayStringUtil.formatInt(Math.round(percent)) + "%", 14, this.colorNameFor(this.starSlot));
      this.percentRow.add(this.percentLabel).padRight(UiIconPaths.scaleDp(3.0F));
      this.percentRow.add(WidgetFactory.contentLabel(UiResources.ALCHEMY_PROGRESS_LABEL));
      Table polishTable = new Table();
      // each press adds what is still missing, at most 200
      long step;
      // Example: capacity 1000 with 850 on the star gives a step of 150.
      if ((long)EpicGearStats.getStarCapacity(this.starSlot) - (BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_SHINE)) > 200L) {
         step = 200L;
      } else {
         step = (long)EpicGearStats.getStarCapacity(this.starSlot) - (BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_SHINE));
      }

      final long amount = step;
      boolean disabled;
      // Gray when the user has no polish or this session's presses already reach capacity. Only
      // the style changes; the listener still runs and makes its own checks.
      if (SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_POLISH) <= 0 || this.polishApplied + this.shineApplied >= (float)EpicGearStats.getStarCapacity(this.starSlot)) {
         disabled = true;
      } else {
         disabled = false;
      }

      final boolean polishDisabled = disabled;
      // The button shows step, the amount one press would add.
      Button polishButton = WidgetFactory.resourceButton(this.skin, ResourceType.EPIC_GEAR_POLISH, (int)step, polishDisabled ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
      // Both resource buttons hand RepeatClickListener the same timing: intervals of 0.1, 0.075
      // and 0.075 seconds and thresholds of 8, 20 and 30.
      polishButton.addListener(new RepeatClickListener(polishButton) {
         @Override
         protected final boolean onRepeat(Object target, int count, int stage) {
            // The stock is checked against the current step on each repeat; with too little,
            // nothing is added and a not-enough message is shown instead.
            final long repeatStep = AlchemyWindow.this.remainingStep();
            // Full or overfilled star: nothing is sent, but the press still counts as handled.
            if (repeatStep <= 0L) {
               return true;
            }

            // The whole step must be in stock. With a step of 200 and 150 in stock, nothing is
            // added at all.
            if (SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_POLISH) >= repeatStep) {
               AlchemyWindow.this.polishApplied += (float)repeatStep;
               AlchemyWindow.this.polishCount -= (float)repeatStep;
               // The sound follows the state the button was built with, so a gray button stays
               // silent even when the stock check passes.
               if (!polishDisabled) {
                  SupportUtils.game.getSoundManager().play(AlchemyWindow.starSound(ResourceType.EPIC_GEAR_POLISH, AlchemyWindow.this.starSlot));
               }

               // Sends the same amount that was just added to polishApplied.
               ServerRequests.addResourceToEpicGearStar(AlchemyWindow.this.gear.getUnitType(), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_POLISH, (int)repeatStep);
            } else {
               SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.NOT_ENOUGH_RESOURCE.format(DisplayStringUtil.resourceName(ResourceType.EPIC_GEAR_POLISH)));
            }

            // refresh runs first, so the rebuilt buttons and the fresh percent label exist before
            // the text below is set on them.
            AlchemyWindow.this.refresh();
            float applied = (float)(BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_SHINE));
            // Animates from the current fill to the new share over half a second.
            AlchemyWindow.this.gauge.setLevelAnimated(applied / (float)EpicGearStats.getStarCapacity(AlchemyWindow.this.starSlot), true, 0.5F);
            float percent = (float)(BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_SHINE)) / (float)EpicGearStats.getStarCapacity(AlchemyWindow.this.starSlot) * 100.0F;
            AlchemyWindow.this.progressLabel.setText(DisplayStringUtil.formatFloat((float)(BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_SHINE))) + "/" + DisplayStringUtil.formatInt(EpicGearStats.getStarCapacity(AlchemyWindow.this.starSlot)));
            AlchemyWindow.this.percentLabel.setText(DisplayStringUtil.formatInt(Math.round(percent)) + "%");
            return true;
         }

         @Override
         protected final void onPress(Object target) {
            AlchemyWindow.fillColorOf(AlchemyWindow.this);
         }

         @Override
         protected final void onRelease(Object target, int count) {
         }

         @Override
         protected final float getSlowInterval() {
            return 0.1F;
         }

         @Override
         protected final float getFastInterval() {
            return 0.075F;
         }

         @Override
         protected final float getFastestInterval() {
            return 0.075F;
         }

         @Override
         protected final int getSlowThreshold() {
            return 8;
         }

         @Override
         protected final int getFastThreshold() {
            return 20;
         }

         @Override
         protected final int getFastestThreshold() {
            return 30;
         }
      });
      // The button is pulled up by half the label's height so the two overlap, and toFront then
      // draws the label over the button.
      Label polishLabel = WidgetFactory.titleLabelSized(UiResources.ALCHEMY_POLISH_LABEL, 14);
      polishTable.add(polishLabel);
      polishTable.row();
      polishTable.add(polishButton).width(UiIconPaths.scaleDp(85.0F)).padTop(-polishLabel.getHeight() * 0.5F);
      polishLabel.toFront();
      Table shineTable = new Table();
      // Mirror of the polish test: enabled only with shine in stock and session presses below
      // capacity.
      if (SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_SHINE) > 0 && this.polishApplied + this.shineApplied < (float)EpicGearStats.getStarCapacity(this.starSlot)) {
         disabled = false;
      } else {
         disabled = true;
      }

      final boolean shineDisabled = disabled;
      // amount equals step, so both buttons show the same number.
      Button shineButton = WidgetFactory.resourceButton(this.skin, ResourceType.EPIC_GEAR_SHINE, (int)amount, shineDisabled ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
      // Same flow as the polish handler, with shine as the resource and the vitality sounds.
      shineButton.addListener(new RepeatClickListener(shineButton) {
         @Override
         protected final float getSlowInterval() {
            return 0.1F;
         }

         @Override
         protected final float getFastInterval() {
            return 0.075F;
         }

         @Override
         protected final float getFastestInterval() {
            return 0.075F;
         }

         @Override
         protected final boolean onRepeat(Object target, int count, int stage) {
            final long repeatStep = AlchemyWindow.this.remainingStep();
            if (repeatStep <= 0L) {
               return true;
            }

            // Requires the whole step in stock, as for polish.
            if (SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_SHINE) >= repeatStep) {
               AlchemyWindow.this.shineApplied += (float)repeatStep;
               AlchemyWindow.this.shineCount -= (float)repeatStep;
               if (!shineDisabled) {
                  SupportUtils.game.getSoundManager().play(AlchemyWindow.starSound(ResourceType.EPIC_GEAR_SHINE, AlchemyWindow.this.starSlot));
               }

               ServerRequests.addResourceToEpicGearStar(AlchemyWindow.this.gear.getUnitType(), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_SHINE, (int)repeatStep);
            } else {
               SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.NOT_ENOUGH_RESOURCE.format(DisplayStringUtil.resourceName(ResourceType.EPIC_GEAR_SHINE)));
            }

            // Rebuild first, then animate the gauge and relabel from the re-read amounts.
            AlchemyWindow.this.refresh();
            float applied = (float)(BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_SHINE));
            AlchemyWindow.this.gauge.setLevelAnimated(applied / (float)EpicGearStats.getStarCapacity(AlchemyWindow.this.starSlot), true, 0.5F);
            float percent = (float)(BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_SHINE)) / (float)EpicGearStats.getStarCapacity(AlchemyWindow.this.starSlot) * 100.0F;
            AlchemyWindow.this.progressLabel.setText(DisplayStringUtil.formatFloat((float)(BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_SHINE))) + "/" + DisplayStringUtil.formatInt(EpicGearStats.getStarCapacity(AlchemyWindow.this.starSlot)));
            AlchemyWindow.this.percentLabel.setText(DisplayStringUtil.formatInt(Math.round(percent)) + "%");
            return true;
         }

         @Override
         protected final void onPress(Object target) {
            AlchemyWindow.fillColorOf(AlchemyWindow.this);
         }

         @Override
         protected final void onRelease(Object target, int count) {
         }

         @Override
         protected final int getSlowThreshold() {
            return 8;
         }

         @Override
         protected final int getFastThreshold() {
            return 20;
         }

         @Override
         protected final int getFastestThreshold() {
            return 30;
         }
      });
      Label shineLabel = WidgetFactory.titleLabelSized(UiResources.ALCHEMY_SHINE_LABEL, 14);
      shineTable.add(shineLabel);
      shineTable.row();
      shineTable.add(shineButton).width(UiIconPaths.scaleDp(85.0F)).padTop(-shineLabel.getHeight() * 0.5F);
      shineLabel.toFront();
      this.buttonsRow.add(polishTable).padLeft(UiIconPaths.scaleDp(20.0F)).padRight(UiIconPaths.scaleDp(15.0F));
      this.buttonsRow.add(shineTable).padRight(UiIconPaths.scaleDp(20.0F)).padLeft(UiIconPaths.scaleDp(15.0F));
      this.actionRow.clearChildren();
      // Reset is red only when something is stored on the star; this is judged from the stored
      // amounts, not the session counters.
      boolean nothingApplied = BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_SHINE) == 0L && BlacksmithAvailability.getResourceAmount(this.gear.getItem(BaseIndex.ONE), this.starSlot, ResourceType.EPIC_GEAR_POLISH) == 0L;
      Button resetButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.ALCHEMY_RESET, nothingApplied ? StandardButtonStyle.GRAY : StandardButtonStyle.RED);
      // Drops the gauge to empty, zeroes the session counters and asks the server to refund the
      // star, then re-reads the stored amounts and stock before rebuilding. The click is handled
      // in either style, gray included.
      resetButton.addListener(new VisibleClickListener() {
         @Override
         public final void onClick(InputEvent event) {
            AlchemyWindow.this.gauge.setLevelAnimated(0.0F, true, 0.5F);
            AlchemyWindow.this.polishApplied = 0.0F;
            AlchemyWindow.this.shineApplied = 0.0F;
            ServerRequests.refundEpicGearStar(AlchemyWindow.this.gear.getUnitType(), AlchemyWindow.this.starSlot);
            // Re-read from the gear after the refund request, so later full-checks start from the
            // gear's current amounts.
            AlchemyWindow.this.totalApplied = (float)(BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(AlchemyWindow.this.gear.getItem(BaseIndex.ONE), AlchemyWindow.this.starSlot, ResourceType.EPIC_GEAR_SHINE));
            AlchemyWindow.this.shineCount = (float)SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_POLISH);
            AlchemyWindow.this.polishCount = (float)SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_SHINE);
            AlchemyWindow.this.refresh();
         }
      });
      Table confirmTable = new Table();
      LocalizedText confirmText = UiResources.ALCHEMY_CONFIRM;
      // Example: capacity 1000, with 600 on the star at opening plus two polish presses of 200,
      // gives 1000, so the paid confirm is shown.
      boolean full = this.polishApplied + this.shineApplied + this.totalApplied >= (float)EpicGearStats.getStarCapacity(this.starSlot);
      if (full) {
         int heroItemCost = EpicGearStats.getStarStoneCost(this.starSlot);
         int itemCost = EpicGearStats.getStarShardCost(this.starSlot);
         StandardButtonStyle color = StandardButtonStyle.BLUE;
         this.gear.getItem(BaseIndex.ONE);
         // The stone cost is counted in the item kind tied to the hero's unit type, and the shard
         // cost in itemType.
         int heroItemCount = SupportUtils.game.getUser().getItemCount(UnitStats.getStoneCost(this.gear.getUnitType()));
         int itemCount = SupportUtils.game.getUser().getItemCount(this.itemType);
         // Both costs must be covered for the blue style.
         boolean canAfford = heroItemCost <= heroItemCount && itemCost <= itemCount;
         if (!canAfford) {
            color = StandardButtonStyle.GRAY;
         }

         ItemSlot2 heroItemIcon = new ItemSlot2(this.skin, UnitStats.getStoneCost(this.gear.getUnitType()));
         LootItemKind gearItem;
         // Second icon: the default item for default gear, otherwise the shard item of the hero's
         // gear. Its count is hidden.
         if (this.gearType == EpicGearType.DEFAULT) {
            gearItem = LootItemKind.DEFAULT;
         } else {
            gearItem = BlacksmithAvailability.getShardItem(this.gear.getItem(BaseIndex.ONE));
         }

         ItemSlot2 gearItemIcon = new ItemSlot2(this.skin, gearItem);
         gearItemIcon.setCountVisible(false);
         // The button is given both costs and both owned counts.
         Table costButton = WidgetFactory.actorCostButton(this.skin, confirmText, heroItemIcon, heroItemCost, gearItemIcon, itemCost, color, 14, 14, heroItemCount, itemCount);
         confirmTable.add(costButton).expandX().fillX().uniform().width(UiIconPaths.widthPercent(40.0F));
         // Captured at build time; a later stock change takes effect only after another refresh.
         final boolean affordable = color != StandardButtonStyle.GRAY;
         costButton.addListener(new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent event) {
               if (!affordable) {
                  SupportUtils.game.getScreenManager().getTopScreen().showPersistentError(UiResources.ALCHEMY_CANNOT_AFFORD);
               } else {
                  // After the evolve request, the star's stored amounts are checked locally. The
                  // listener is told only if they reach capacity and the star carries a
                  // non-default bonus, and the window closes in either case.
                  ServerRequests.evolveEpicGearStar(AlchemyWindow.this.gear.getUnitType(), AlchemyWindow.this.starSlot);
                  EpicGear epicGear = AlchemyWindow.this.gear.getItem(BaseIndex.ONE);
                  GearRank slot = AlchemyWindow.this.starSlot;
                  long required = (long)EpicGearStats.getStarCapacity(slot);
                  boolean starFull;
                  // Missing gear counts as not full, and the short-circuit below then skips the
                  // bonus lookup.
                  if (epicGear != null) {
                     // getAmount and getCap are summed as the star's two stored amounts and
                     // compared with capacity.
                     long polish = epicGear.getAmount(slot);
                     long shine = epicGear.getCap(slot);
                     starFull = polish + shine >= required;
                  } else {
                     starFull = false;
                  }

                  if (starFull && AlchemyWindow.this.gear.getItem(BaseIndex.ONE).getBonus(AlchemyWindow.this.starSlot) != BonusType.DEFAULT) {
                     AlchemyWindow.this.changeListener.changed(null, null);
                  }

                  AlchemyWindow.this.close();
               }
            }
         });
      } else {
         // Below capacity, confirm is always gray and only explains why.
         Button confirmButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.ALCHEMY_CONFIRM, StandardButtonStyle.GRAY);
         confirmButton.addListener(new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent event) {
               SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.ALCHEMY_NOT_FULL);
            }
         });
         // Height is copied from the reset button so both pills line up.
         confirmTable.add(confirmButton).height(resetButton.getPrefHeight()).expandX().fillX().uniform().width(UiIconPaths.widthPercent(40.0F));
      }

      this.actionRow.add(resetButton).bottom().right();
      this.actionRow.add(confirmTable).left();
      this.developerRow.clearChildren();
      // Debug tools appear only in developer builds. Each edits the star through SupportUtils and
      // then rebuilds, without moving the gauge.
      if (GameConfig.buildType == BuildType.DEVELOPER) {
         Button addShineButton = WidgetFactory.pillButtonStyled(this.skin, "add shine", StandardButtonStyle.GREEN);
         addShineButton.addListener(new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent event) {
               (new NumberInputDialog("Amount", new CountCallback() {
                  @Override
                  public final void onCount(NumberInputDialog dialog, int value) {
                     SupportUtils.addShine(AlchemyWindow.this.gear.getUnitType(), AlchemyWindow.this.starSlot, value);
                     AlchemyWindow.this.refresh();
                  }
               }, "Amount?")).show();
            }
         });
         Button addPolishButton = WidgetFactory.pillButtonStyled(this.skin, "add polish", StandardButtonStyle.GREEN);
         addPolishButton.addListener(new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent event) {
               (new NumberInputDialog("Amount", new CountCallback() {
                  @Override
                  public final void onCount(NumberInputDialog dialog, int value) {
                     SupportUtils.addPolish(AlchemyWindow.this.gear.getUnitType(), AlchemyWindow.this.starSlot, value);
                     AlchemyWindow.this.refresh();
                  }
               }, "Amount?")).show();
            }
         });
         Button setBonusButton = WidgetFactory.pillButtonStyled(this.skin, "set bonus", StandardButtonStyle.GREEN);
         setBonusButton.addListener(new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent event) {
               (new EnumSelectionDialog(BonusType.class, new Predicate() {
                  @Override
                  public final boolean evaluate(Object option) {
                     return true;
                  }
               }, new SelectionCallback() {
                  @Override
                  public final void onSelect(EnumSelectionDialog dialog, Enum value) {
                     BonusType bonus = (BonusType)value;
                     // The dialog is closed before the bonus is applied and the window rebuilt.
                     dialog.close();
                     SupportUtils.setEpicGearStarBonus(AlchemyWindow.this.gear.getUnitType(), AlchemyWindow.this.starSlot, bonus);
                     AlchemyWindow.this.refresh();
                  }
               })).show();
            }
         });
         this.developerRow.add(addShineButton);
         this.developerRow.add(addPolishButton);
         this.developerRow.add(setBonusButton);
      }

   }

   /**
    * True when either side's share of the total lies inside the star's purple range, bounds
    * included. Example: shine 300 and polish 100 give shares of 0.75 and 0.25, and the test passes
    * if either falls in the range. With both zero, each share is 0/0 (NaN), so the test is false.
    */
   private static boolean isWithinThreshold(float polish, float shine, GearRank starSlot) {
      float ratio1 = shine / (shine + polish);
      float ratio2 = polish / (shine + polish);
      return ratio1 >= EpicGearStats.getStarPurpleMin(starSlot) && ratio1 <= EpicGearStats.getStarPurpleMax(starSlot)
              || ratio2 >= EpicGearStats.getStarPurpleMin(starSlot) && ratio2 <= EpicGearStats.getStarPurpleMax(starSlot);
   }

   /**
    * Same split as colorNameFor, returned as a FillColor. PURPLE is also the fallback, so equal
    * amounts outside the range, both zero included, give PURPLE here where colorNameFor gives
    * white.
    */
   private static FillColor fillColorOf(AlchemyWindow window) {
      float shine = (float)BlacksmithAvailability.getResourceAmount(window.gear.getItem(BaseIndex.ONE), window.starSlot, ResourceType.EPIC_GEAR_SHINE);
      float polish = (float)BlacksmithAvailability.getResourceAmount(window.gear.getItem(BaseIndex.ONE), window.starSlot, ResourceType.EPIC_GEAR_POLISH);
      if (!isWithinThreshold(polish, shine, window.starSlot)) {
         if (shine > 0.0F && polish <= 0.0F || shine > polish) {
            return FillColor.BLUE;
         }

         if (shine <= 0.0F && polish > 0.0F || polish > shine) {
            return FillColor.RED;
         }
      }

      return FillColor.PURPLE;
   }

   /**
    * Picks the crystal image by the rules of fillColorOf: blue for more shine, red for more
    * polish, purple in range or as the fallback. The gauge compares the returned drawable by
    * reference to decide whether to rebuild its layers.
    */
   private static Drawable crystalDrawableOf(AlchemyWindow window) {
      float shine = (float)BlacksmithAvailability.getResourceAmount(window.gear.getItem(BaseIndex.ONE), window.starSlot, ResourceType.EPIC_GEAR_SHINE);
      float polish = (float)BlacksmithAvailability.getResourceAmount(window.gear.getItem(BaseIndex.ONE), window.starSlot, ResourceType.EPIC_GEAR_POLISH);
      if (!isWithinThreshold(polish, shine, window.starSlot)) {
         if (shine > 0.0F && polish <= 0.0F || shine > polish) {
            return window.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/blue_crystal_large");
         }

         if (shine <= 0.0F && polish > 0.0F || polish > shine) {
            return window.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/red_crystal_big");
         }
      }

      return window.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/purple_crystal_large");
   }

   /**
    * Polish maps to the strength sounds and shine to the vitality ones. Rank ONE picks a, TWO
    * picks b, and any other rank picks c; these are the six sounds the constructor preloads.
    */
   private static Sounds starSound(ResourceType type, GearRank slot) {
      return type == ResourceType.EPIC_GEAR_POLISH ? (slot == GearRank.ONE ? Sounds.epic_stars_strength_a : (slot == GearRank.TWO ? Sounds.epic_stars_strength_b : Sounds.epic_stars_strength_c)) : (slot == GearRank.ONE ? Sounds.epic_stars_vitality_a : (slot == GearRank.TWO ? Sounds.epic_stars_vitality_b : Sounds.epic_stars_vitality_c));
   }

   /**
    * Stacks three layers of equal size: the empty crystal outline, a FillBar clipped from the
    * bottom up to the fill level, and a range-clipped copy of the same coloured crystal. It reads
    * the owning window's amounts to choose the colour, so it must be created after gear and
    * starSlot are set.
    */
   public final class CrystalGauge extends Stack {
      private AlchemyWindow owner;
      private TintedImage emptyCrystal;
      private FillBar fillBar;
      private Drawable crystalDrawable;
      private ClippedRangeImage crystalOverlay;
      private ProgressAction fillAction;

      /**
       * The overlay starts with an empty range, and the gauge ignores touches, so they go to
       * actors beneath it.
       */
      public CrystalGauge(AtlasSkin context) {
         super();
         this.crystalDrawable = AlchemyWindow.crystalDrawableOf(AlchemyWindow.this);
         this.owner = AlchemyWindow.this;
         Drawable emptyDrawable = context.getDrawable("base/epic_alchemist/empty_crystal_big");
         this.emptyCrystal = new TintedImage(emptyDrawable);
         this.addActor(this.emptyCrystal);
         this.fillBar = AlchemyWindow.this.new FillBar(this.crystalDrawable);
         this.crystalOverlay = new ClippedRangeImage(this.crystalDrawable);
         this.crystalOverlay.setRange(0.0F, 0.0F);
         this.addActor(this.fillBar);
         this.addActor(this.crystalOverlay);
         this.setTouchable(Touchable.disabled);
      }

      /**
       * Sets the bar directly and clips the overlay to the same level, held within the overlay's
       * own min and max fractions. The overlay's lower bound stays where it is.
       */
      public final void setLevel(float level) {
         this.fillBar.setFill(level);
         float clamped = Math.max(this.crystalOverlay.getMinFraction(), Math.min(this.crystalOverlay.getMaxFraction(), level));
         this.crystalOverlay.setRange(this.crystalOverlay.getMinFraction(), clamped);
      }

      public final void setLevelInstantly(float level) {
         this.setLevelAnimated(level, false, 0.0F);
      }

      public final float getLevel() {
         return this.fillBar.getFill();
      }

      /**
       * Clamps level to 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
       */
      public final void setLevelAnimated(float level, boolean animate, float duration) {
         float target = Math.min(1.0F, Math.max(0.0F, level));
         // the crystal colour may have changed, so rebuild the fill layers
         if (AlchemyWindow.crystalDrawableOf(this.owner) != this.crystalDrawable) {
            // The rebuilt layers start at 85% of the target. With a target of 0.6 they show 0.51
            // and, if animated, rise from there to 0.6.
            this.removeActor(this.fillBar);
            this.removeActor(this.crystalOverlay);
            this.crystalDrawable = AlchemyWindow.crystalDrawableOf(this.owner);
            this.fillBar = AlchemyWindow.this.new FillBar(this.crystalDrawable);
            this.crystalOverlay = new ClippedRangeImage(this.crystalDrawable);
            this.addActor(this.fillBar);
            this.addActor(this.crystalOverlay);
            this.setLevel(0.85F * target);
         }

         // Any running fill animation is removed first, so an older one stops before a new one
         // starts.
         if (this.fillAction != null) {
            this.removeAction(this.fillAction);
            this.fillAction = null;
         }

         if (animate) {
            // The animation starts from the bar's current fill, which after a rebuild is the 85%
            // value set above.
            this.fillAction = Actions.action(ProgressAction.class);
            this.fillAction.setStartValue(this.fillBar.getFill());
            this.fillAction.setTargetValue(target);
            this.fillAction.setDuration(duration);
            this.fillAction.setInterpolation(Interpolation.linear);
            this.addAction(this.fillAction);
         } else {
            this.fillBar.setFill(target);
            float clamped = Math.max(this.crystalOverlay.getMinFraction(), Math.min(this.crystalOverlay.getMaxFraction(), target));
            this.crystalOverlay.setRange(this.crystalOverlay.getMinFraction(), clamped);
         }

         // Schedules a new layout, which sizes layers that may have just been replaced.
         this.invalidate();
      }

      @Override
      public final void layout() {
         if (this.emptyCrystal != null) {
            this.emptyCrystal.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
         }

         this.fillBar.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
         this.crystalOverlay.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
      }
   }

   /**
    * Draws its crystal image fitted to its bounds, but cut off by a scissor rectangle whose height
    * grows with fill.
    */
   public final class FillBar extends TintedImage {
      private float fill = 0.0F;
      private Rectangle scissorArea = new Rectangle();
      private Rectangle clipBounds = new Rectangle();

      public FillBar(Drawable drawable) {
         super(drawable, Scaling.fit);
      }

      @Override
      public final void draw(Batch batch, float parentAlpha) {
         // The batch is flushed before clipping so sprites queued by earlier actors are not cut by
         // this scissor. It is flushed again inside so this image is drawn before the scissor is
         // popped.
         batch.flush();
         this.scissorArea.set(0.0F, 0.0F, 0.0F, 0.0F);
         // only the lower part of the crystal, up to the fill level, is drawn
         float visibleHeight = this.getHeight() * (this.fill + 0.18F);
         // Example: height 200 and fill 0.5 give 200 × 0.68 = 136, clipped to 102 pixels from the
         // bar's bottom. Fill 0 still shows 27 pixels and fill 1 shows 177.
         this.clipBounds = new Rectangle(this.getX(), this.getY(), this.getWidth(), visibleHeight * 0.75F);
         // Converts the local rectangle to screen scissors using the stage camera and the batch
         // transform.
         ScissorStack.calculateScissors(this.getStage().getCamera(), batch.getTransformMatrix(), this.clipBounds, this.scissorArea);
         // pushScissors returns false for an empty area, and then nothing is drawn this frame.
         if (ScissorStack.pushScissors(this.scissorArea)) {
            super.draw(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
         }

      }

      public final void setFill(float value) {
         // Clamped to 0..1; invalidate schedules a new layout.
         this.fill = MathUtils.clamp(value, 0.0F, 1.0F);
         this.invalidate();
      }

      public final float getFill() {
         return this.fill;
      }
   }

   /**
    * Colour class returned by fillColorOf for the current shine/polish mix.
    */
   public static enum FillColor {
      RED,
      BLUE,
      PURPLE;

   }
}
