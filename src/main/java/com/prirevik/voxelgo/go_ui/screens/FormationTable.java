/*
 * Builds the formation panel for a HeroChooser screen, showing up to five unit portraits in two
 * staggered rows. refresh rebuilds everything inside the inner content table from
 * screen.getHeroOptions(screen.selectedTab). A null list shows a fallback message or widget
 * instead of slots. For some battle modes, a team power summary is placed above the grid, and
 * setValueColor can later recolor it. createSlot turns each unit, or a missing one, into a
 * portrait, and subclasses may override it and getSubtitle.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class FormationTable extends Table {

   /** Modes whose slots use the hero display mode */
   private Set<BattleMode> specialModes;
   private RowLayout lineup;
   /**
    * Never null once construction ends; a null argument is replaced by an empty list.
    */
   protected List<Integer> extraIds;

   private HeroChooser screen;
   private Table content;
   private List<UnitData> units;

   private Label valueLabel;
   private Label titleLabel;
   /**
    * Kept so setValueColor can rebuild the value label without recomputing the sum.
    */
   private int totalPower;

   public FormationTable(HeroChooser screen, RowLayout lineup) {
      this(screen, lineup, new ArrayList<Integer>());
   }

   public FormationTable(HeroChooser screen, RowLayout lineup, List<Integer> extraIds) {
      this.specialModes = EnumSet.of(BattleMode.CRYPT, BattleMode.EXPEDITION, BattleMode.CASTLE_WAR, BattleMode.DUNGEON_ENDLESS);
      this.screen = screen;
      this.lineup = lineup;
      this.extraIds = extraIds;

      if (extraIds == null) {
         this.extraIds = new ArrayList<>();
      }

      if (this.units != null) {
         this.units.clear();
      } else {
         this.units = new ArrayList<>();
      }

      this.content = new Table();
      // Only content is rebuilt by refresh, so this outer cell is set up once.
      this.add(this.content).expand().top().fill();
      // Runs in the constructor, so the screen must already answer getHeroOptions, gameMode and
      // related calls.
      this.refresh();
   }

   public void refresh() {
      // Clearing first keeps repeated refresh calls from stacking old rows.
      content.clearChildren();

      content.add(WidgetFactory.headingLabelSized(getSubtitle(), 16));
      content.row();

      // Reloaded on every refresh; null means there is no lineup to draw, not an empty one.
      units = screen.getHeroOptions(screen.selectedTab);

      if (units == null) {
         // HeroChooser may provide a widget to show instead.
         final WidgetGroup edgeCaseWidget = screen.getExtraWidget();
         if (edgeCaseWidget != null) {
            content.add(edgeCaseWidget).expand().fill();
         } else {
            // If no edge widget is provided, just write a literal.
            final DistanceFieldLabel errorLabel = WidgetFactory.headingLabelAligned(screen.getSubtitle(), 18, 1);
            Table wrapper = new Table();
            wrapper.add(errorLabel).width(UiIconPaths.widthPercent(85));

            if (screen instanceof RoyalTournamentDefenseScreen) {

               // The cooldown ends HeroChooser.twelveHoursMillis after the last recorded lineup
               // change.
               long newNowtime = screen.player.getTimestamp(TimestampKey.LAST_RT_LINEUP_CHANGE) + HeroChooser.twelveHoursMillis;

               // The countdown row appears only while that end time is still in the future.
               if (TimeUtil.serverNow() < newNowtime) {

                  Table lineupLabels = new Table();

                  final CountdownLabel counter = WidgetFactory.counterLabel(newNowtime, LabelStyleType.Button, 16, "green");
                  counter.setDecimalPlaces(2);
                  counter.setRunning(true);
                  counter.setAlignment(Align.left);

                  lineupLabels.add(WidgetFactory.headingLabelSized(UiResources.lineupChangeCooldown, 15));
                  lineupLabels.add(counter).padLeft(UiIconPaths.scaleDp(3));
                  wrapper.row();
                  wrapper.add(lineupLabels).padTop(UiIconPaths.scaleDp(7));
               }
            }

            content.add(wrapper).expand().fillX().padTop(UiIconPaths.heightPercent(8)).padBottom(UiIconPaths.heightPercent(8));
         }
         // Returning here skips the power summary and the slot grid.
         return;
      }

      if (screen.gameMode == BattleMode.ROYAL_TOURNAMENT || screen.gameMode == BattleMode.BATTLE_ARENA
            || screen.gameMode == BattleMode.CRYPT || screen.gameMode == BattleMode.CASTLE_WAR || screen.gameMode == BattleMode.SPAR) {

         // A nonzero max-heroes value is shown as the power directly; the units are summed only
         // when it is zero.
         int pow = screen.getMaxHeroes();

         if (pow == 0) {
            // DEFAULT units and units whose stat minimum is zero add nothing, so units with powers
            // 100, 200 and one DEFAULT unit give 300.
            for (UnitData unit : units) {
               if (unit.getUnitType() == UnitType.DEFAULT)
                  continue;

               if (unit.getStatMin(screen.gameMode) == 0)
                  continue;

               pow += unit.getPower();
            }
         }
         // Unlike valueLabel, this keeps its last value when a later refresh skips the summary.
         totalPower = pow;
         valueLabel = WidgetFactory.headingLabelColored(UiIconPaths.formatCompact(pow), 18, "green");
         titleLabel = WidgetFactory.headingLabelSized(UiResources.teamPower + ":", 14);

         Table powerWrapper = new Table();
         powerWrapper.add(titleLabel);
         powerWrapper.row();
         powerWrapper.add(valueLabel);

         content.add(powerWrapper);
         content.row();
      }

      // Indexes 3, 2, 4 form the top row and 0, 1 the bottom, with empty cells staggering them;
      // negative padding of 35% of slotSize pulls the side slots inward. A missing index gets a
      // placeholder, so a two-unit list fills the whole top row with placeholders.
      Table table = new Table();
      //@formatter:off
      table.add(units.size() > 3 ? createSlot(units.get(3)) : createSlot(null)).size(HeroChooser.slotSize).padRight(-HeroChooser.slotSize * 0.35F);
      table.add();
      table.add(units.size() > 2 ? createSlot(units.get(2)) : createSlot(null)).size(HeroChooser.slotSize);
      table.add();
      table.add(units.size() > 4 ? createSlot(units.get(4)) : createSlot(null)).size(HeroChooser.slotSize).padLeft(-HeroChooser.slotSize * 0.35F);

      table.row();
      table.add();
      table.add(units.size() > 0 ? createSlot(units.get(0)) : createSlot(null)).size(HeroChooser.slotSize).padRight(-HeroChooser.slotSize * 0.35F);
      table.add();
      table.add(units.size() > 1 ? createSlot(units.get(1)) : createSlot(null)).size(HeroChooser.slotSize).padLeft(-HeroChooser.slotSize * 0.35F);
      table.add();
      //@formatter:on

      content.add(table).expand().fillX();
   }

   /**
    * Does nothing until refresh has built a power summary. clear() also removes the title, so both
    * labels are re-added and the value is recreated from totalPower.
    */
   public final void setValueColor(String color) {
      if (valueLabel != null) {
         Table wrapper = (Table) valueLabel.getParent();
         wrapper.clear();
         valueLabel = WidgetFactory.headingLabelColored(UiIconPaths.formatCompact(totalPower), 18, color);
         wrapper.add(titleLabel);
         wrapper.row();
         wrapper.add(valueLabel);
      }
   }

   /**
    * A null unit gives a dimmed placeholder at 45% alpha. A DEFAULT unit gives a separate
    * placeholder in UNIT_MODE, and the portrait set up for it is dropped.
    */
   protected HeroPortrait createSlot(final UnitData unit) {
      HeroPortrait slot = new HeroPortrait(screen.skin, specialModes.contains(screen.gameMode) ? UnitDisplayMode.HERO_MODE : UnitDisplayMode.UNIT_MODE);

      slot.rebuildHealthBar(false);

      // This slot could be empty.
      if (unit != null) {
         slot.setHero(unit, screen.gameMode, true);

         // Units with a zero stat minimum in this mode are shown without bars, matching their
         // exclusion from the power sum.
         if (unit.getStatMin(screen.gameMode) == 0) {
            slot.hideBars(true);
         }

         slot.rebuildHealthBar(false);

         if (unit.getUnitType() == UnitType.DEFAULT) {
            HeroPortrait emptySlot = new HeroPortrait(screen.skin, UnitDisplayMode.UNIT_MODE);
            emptySlot.hideBars(true);
            emptySlot.setAbilityMode(true);
            emptySlot.getColor().a = 0.45F;
            return emptySlot;
         }

         slot.setBattleMode(true);
         // Aspect, rank and type markers follow the chooser panel's current sort toggles.
         slot.setAspectIcon(HeroChooserPanel2.isAspectSortOn(), UnitStats.getUnitGroup(unit.getUnitType()));
         // The badge's third argument is false in EXPEDITION mode or for boosted units.
         slot.setRankBadgeDefault(HeroChooserPanel2.isRoleSortOn(), unit, !screen.gameMode.equals(BattleMode.EXPEDITION) && !unit.isBoosted(), false);
         slot.setTypeIcon(HeroChooserPanel2.isResistanceSortOn(), unit.getUnitType());
         slot.activateTutorial(true);

         // NPC units skip the input setup below.
         if (UnitStats.isNpc(unit.getUnitType())) {
            return slot;
         }

         // Only these modes give a slot its own input handler; other modes leave slots without
         // one.
         switch (screen.gameMode) {
            case GROUP_BOSS:
            case WORLD_BOSS:
            case HEROIC_WORLD_BOSS:
            case BLITZ:
            case CASTLE_WAR:
               slot.initInputHandler();
               slot.activateTutorial(true);
               break;
            default:
               break;
         }

         return slot;
      }

      // Reached only for a null unit.
      slot.hideBars(true);
      slot.setAbilityMode(true);
      slot.getColor().a = 0.45F;

      return slot;
   }

   /**
    * Empty by default, so the heading is blank unless a subclass overrides this.
    */
   protected String getSubtitle() {
      return "";
   }

}
