/*
 * Builds one clickable row of the past-wars list from a WarSummaryMessage, laying everything out
 * once in the constructor. The game's war version picks one of two layouts. Version 2 puts each
 * guild's name over a stat line and overlays a centred result and start date. Any other version
 * uses three columns, with the result between the two guilds. Either way, the outcome is worked
 * out from the summary's points, point changes, surrender flags or type, and a click listener is
 * attached that opens the war log for this war.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;
import com.prirevik.voxelgo.network.messages.WarType;

final class PastWarRow extends ClickablePanel {
   private PastWarsScreen screen;

   public PastWarRow(PastWarsScreen screen, AtlasSkin skin, int panelHeight, WarSummaryMessage war) {
      super(skin, panelHeight, true);
      this.screen = screen;
      // Enables touch on the panel itself so the listener added at the end of either layout can
      // receive clicks.
      this.setTouchable(Touchable.enabled);
      // Version 2 layout: our guild on the left, the enemy mirrored on the right, and the result
      // overlaid in the middle.
      if (SupportUtils.game.getWarVersion() == 2) {
         // a tie on score is decided by the points change
         boolean we_won = war.yourGuild.points > war.enemyGuild.points;
         // The fallback also uses a strict comparison, so an exact tie on both values still counts
         // as a loss; points 10 vs 10 with changes 5 vs 5 leave we_won false.
         if (war.yourGuild.points == war.enemyGuild.points) {
            we_won = war.yourGuild.pointChange > war.enemyGuild.pointChange;
         }

         Table leftStats = new Table();
         // A side with zero casualties shows a crown and its keep points, while a side with any
         // casualties shows its casualty count instead.
         if (war.yourGuild.casualties == 0) {
            Image crown = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
            leftStats.add(crown).size(UiIconPaths.scaleDp(20.0F));
            DistanceFieldLabel t = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)war.yourGuild.keepPoints), 14);
            leftStats.add(t).space(UiIconPaths.scaleDp(5.0F));
            if (war.ended) {
               // The signed change is coloured by the war result, not by its own sign, and appears
               // only once the war has ended.
               t = WidgetFactory.contentLabelColored(UiIconPaths.formatSigned(war.yourGuild.pointChange), 14, we_won ? "green" : "red");
               leftStats.add(t);
            }
         } else {
            if (war.ended) {
               // The drawable is picked by outcome, ArrowRed when we won and ArrowLoss otherwise;
               // the enemy side further down swaps these two.
               Image attackArrow = new Image(skin.getDrawable(we_won ? "external_war/external_war/ArrowRed" : "external_war/external_war/ArrowLoss"), Scaling.fit);
               leftStats.add(attackArrow).size(UiIconPaths.scaleDp(20.0F)).padRight(UiIconPaths.scaleDp(5.0F));
            }

            // The casualty count is yellow while the war runs and turns green or red by result
            // once it has ended.
            DistanceFieldLabel t = WidgetFactory.headingLabelColored(
               UiIconPaths.formatCount(war.yourGuild.casualties),
               14,
               war.ended ? (we_won ? "green" : "red") : "yellow"
            );
            leftStats.add(t);
         }

         Table leftNameTable = new Table();
         DistanceFieldLabel t = WidgetFactory.headingLabelSized(war.yourGuild.guild.name, 16);
         leftNameTable.add(t).left();
         leftNameTable.row();
         leftNameTable.add(leftStats).left();
         Table rightStats = new Table();
         // Enemy stats mirror ours: cells are added in reverse order so the crown sits at the
         // outer right edge, and the green and red choices are swapped relative to we_won.
         if (war.enemyGuild.casualties == 0) {
            rightStats.add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)war.enemyGuild.keepPoints), 14));
            if (war.ended) {
               t = WidgetFactory.contentLabelColored(UiIconPaths.formatSigned(war.enemyGuild.pointChange), 14, we_won ? "red" : "green");
               rightStats.add(t).space(UiIconPaths.scaleDp(5.0F));
            }

            Image crown = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
            rightStats.add(crown).size(UiIconPaths.scaleDp(20.0F));
         } else {
            CharSequence txt = UiIconPaths.formatCount(war.enemyGuild.casualties);
            t = WidgetFactory.headingLabelColored(txt, 14, war.ended ? (we_won ? "red" : "green") : "yellow");
            rightStats.add(t);
            if (war.ended) {
               Image defenseArrow = new Image(skin.getDrawable(we_won ? "external_war/external_war/ArrowLoss" : "external_war/external_war/ArrowRed"), Scaling.fit);
               rightStats.add(defenseArrow).size(UiIconPaths.scaleDp(20.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
            }
         }

         Table rightNameTable = new Table();
         t = WidgetFactory.headingLabelSized(war.enemyGuild.guild.name, 16);
         rightNameTable.add(t).right();
         rightNameTable.row();
         rightNameTable.add(rightStats).right();
         Table statusTable = new Table();
         if (war.ended) {
            if (we_won) {
               t = WidgetFactory.headingLabelColored(UiResources.warVictory, 20, "green");
               statusTable.add(t);
            } else {
               // Defeat uses the skin colour named war_log_defeat_red rather than plain red.
               t = WidgetFactory.headingLabelColored(UiResources.warDefeat, 20, "war_log_defeat_red");
               statusTable.add(t);
            }
         } else {
            t = WidgetFactory.headingLabelColored(UiResources.warOngoing, 20, "yellow");
            statusTable.add(t);
         }

         statusTable.row();
         t = WidgetFactory.contentLabelSized(UiIconPaths.formatMonthDay(war.startTime), 14);
         statusTable.add(t);
         statusTable.pack();
         Table centeredStatusTable = new Table();
         // Filling the parent, and being added with addActor rather than add, gives this table no
         // cell. It therefore overlays lowerContent and centres the status over both name columns
         // instead of taking a third column.
         centeredStatusTable.setFillParent(true);
         centeredStatusTable.add(statusTable);
         Table lowerContent = new Table();
         lowerContent.pad(UiIconPaths.scaleDp(5.0F));
         // Both name tables expand and align to opposite edges, top-aligned, leaving the middle
         // free for the overlay.
         lowerContent.add(leftNameTable).left().expand().top();
         lowerContent.add(rightNameTable).right().expand().top();
         lowerContent.addActor(centeredStatusTable);
         // Version 2 rows use PastWarRowListener; the other layout uses PastWarRowAltListener.
         this.addListener(new PastWarRowListener(this, screen, war));
         this.add(lowerContent);
      } else {
         // Other versions: name and stats on each side, with the result in a middle column.
         Table statusTable = new Table();
         DistanceFieldLabel t;
         // A spar gets its own label before the ended check, so its points and surrender flags
         // never decide the result text.
         if (war.type == WarType.SPAR) {
            t = WidgetFactory.headingLabelColored(UiResources.warSpar, 20, "white");
            statusTable.add(t);
         } else if (war.ended) {
            // Surrender is checked before points, so a guild that surrendered loses even while
            // ahead; with points 30 vs 10 and our guild surrendered, the label is defeat.
            if (war.yourGuild.surrendered) {
               t = WidgetFactory.headingLabelColored(UiResources.warDefeat, 20, "red");
               statusTable.add(t);
            } else if (war.enemyGuild.surrendered) {
               t = WidgetFactory.headingLabelColored(UiResources.warVictory, 20, "green");
               statusTable.add(t);
            } else if (war.yourGuild.points > war.enemyGuild.points) {
               t = WidgetFactory.headingLabelColored(UiResources.warVictory, 20, "green");
               statusTable.add(t);
            } else if (war.yourGuild.points < war.enemyGuild.points) {
               t = WidgetFactory.headingLabelColored(UiResources.warDefeat, 20, "red");
               statusTable.add(t);
            } else {
               t = WidgetFactory.headingLabelColored(UiResources.warDraw, 20, "white");
               statusTable.add(t);
            }
         } else {
            t = WidgetFactory.headingLabelColored(UiResources.warOngoing, 20, "bright_blue");
            statusTable.add(t);
         }

         statusTable.row();
         t = WidgetFactory.contentLabelSized(UiIconPaths.formatMonthDay(war.startTime), 14);
         statusTable.add(t);
         Table leftNameTable = new Table();
         t = WidgetFactory.headingLabelAligned(war.yourGuild.guild.name, 16, 8);
         // Colspan 5 lets the name span the crown, keep-points and change cells on the row below.
         leftNameTable.add(t).colspan(5).expandX().fillX().left();
         leftNameTable.row();
         Image crown = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
         leftNameTable.add(crown).size(UiIconPaths.scaleDp(30.0F));
         t = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)war.yourGuild.keepPoints), 14);
         leftNameTable.add(t).left();
         // The change label is skipped when the change is zero and is coloured by its own sign, so
         // +3 shows green and -3 red.
         if (war.yourGuild.pointChange != 0) {
            int delta = war.yourGuild.pointChange;
            t = WidgetFactory.contentLabelColored(UiIconPaths.formatSigned(delta), 14, delta > 0 ? "green" : "red");
            // Only this cell expands, which holds the crown and points against the left edge.
            leftNameTable.add(t).expandX().left().space(UiIconPaths.scaleDp(3.0F));
         }

         Table rightNameTable = new Table();
         t = WidgetFactory.headingLabelWrapped(war.enemyGuild.guild.name, 16);
         rightNameTable.add(t).colspan(5).right().expandX().fillX();
         rightNameTable.row();
         t = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)war.enemyGuild.keepPoints), 14);
         // Expanding the keep-points cell pushes it, the change and the crown to the right, so the
         // crown ends at the outer right edge, mirroring the left side.
         rightNameTable.add(t).expandX().right();
         if (war.enemyGuild.pointChange != 0) {
            int delta = war.enemyGuild.pointChange;
            t = WidgetFactory.contentLabelColored(UiIconPaths.formatSigned(delta), 14, delta > 0 ? "green" : "red");
            rightNameTable.add(t).space(UiIconPaths.scaleDp(3.0F));
         }

         crown = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
         rightNameTable.add(crown).size(UiIconPaths.scaleDp(30.0F));
         Table lowerContent = new Table();
         lowerContent.pad(UiIconPaths.scaleDp(5.0F));
         // uniformX gives both name columns the same width, so the status column stays centred
         // however long the guild names are.
         lowerContent.add(leftNameTable).uniformX().expandX().fillX().left().padLeft(UiIconPaths.scaleDp(4.0F));
         // Negative padding of 3 dp on each side lets the status column overlap the name columns
         // slightly.
         lowerContent.add(statusTable).padLeft(UiIconPaths.scaleDp(-3.0F)).padRight(UiIconPaths.scaleDp(-3.0F));
         lowerContent.add(rightNameTable).uniformX().expandX().fillX().right().padRight(UiIconPaths.scaleDp(4.0F));
         this.addListener(new PastWarRowAltListener(this, screen, war));
         this.add(lowerContent);
      }
   }
}
