/*
 * Draws one ended war in the spar chooser. Your guild's name and result sit on the left, the
 * enemy's sit mirrored on the right, a win or loss label appears beneath both, and a spar button
 * opens the join dialog for that war. The constructor adds only an empty stack. setSummary stores
 * the summary and adds a new layout to that stack; it never clears the stack, so a second call
 * layers another layout over the first.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

public final class WarSparMatchRow extends ClickablePanel {
   /**
    * Null until setSummary runs. The spar button's listener is given the same summary.
    */
   WarSummaryMessage summary;
   private Stack contentStack = new Stack();

   public WarSparMatchRow(AtlasSkin skin, int index) {
      super(skin, index, false);
      this.add(this.contentStack);
   }

   public final void setSummary(WarSummaryMessage summary) {
      this.summary = summary;
      Table rowTable = new Table();
      // A win is decided only by a positive crown change for your guild. A change of zero or below
      // counts as a loss, so crownChange 0 shows the loss label.
      boolean won = summary.yourGuild.crownChange > 0;
      Button sparButton = WidgetFactory.pillButtonStyled(context, UiResources.spriteSlot305, StandardButtonStyle.BLUE);
      sparButton.addListener(new JoinGuildClickListener(this, summary));
      Label yourNameLabel = WidgetFactory.headingLabelSized(summary.yourGuild.guild.name, 20);
      yourNameLabel.setEllipsis(true);
      Table yourStatsTable = new Table();
      // With a positive point change, this side shows that change beside an arrow. Otherwise it
      // shows the crown icon, the compact crown total and the signed crown change in brackets.
      if(summary.yourGuild.pointChange > 0) {
         // The arrow drawable and the text colour follow the win flag, not the size of the point
         // change.
         yourStatsTable.add(new Image(this.context.getDrawable(won?"external_war/external_war/ArrowRed":"external_war/external_war/ArrowLoss"), Scaling.fit)).size((float)UiIconPaths.scaleDp(20.0F)).padRight((float)UiIconPaths.scaleDp(5.0F));
         yourStatsTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatCount(summary.yourGuild.pointChange), 14, won?"green":"war_log_defeat_red")).expandX().right();
      } else {
         yourStatsTable.add(new Image(this.context.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size((float)UiIconPaths.scaleDp(25.0F));
         yourStatsTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long)summary.yourGuild.crowns), 16));
         yourStatsTable.add(WidgetFactory.headingLabelColored("(" + UiIconPaths.formatSigned(summary.yourGuild.crownChange) + ")", 16, won?"green":"war_log_defeat_red")).expandX().left().padLeft((float)UiIconPaths.scaleDp(5.0F));
      }

      Table yourTable = new Table();
      yourTable.add(yourNameLabel).expandX().fillX();
      yourTable.row();
      yourTable.add(yourStatsTable).expandX().left();
      Label enemyNameLabel = WidgetFactory.headingLabelSized(summary.enemyGuild.guild.name, 20);
      enemyNameLabel.setEllipsis(true);
      // 16 is libGDX's Align.right, so the enemy name lines up with the row's right edge.
      enemyNameLabel.setAlignment(16);
      Table enemyStatsTable = new Table();
      // The enemy side mirrors your side: the value comes before the icon, and the colours are
      // inverted against the win flag.
      if(summary.enemyGuild.pointChange > 0) {
         enemyStatsTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatCount(summary.enemyGuild.pointChange), 14, won?"war_log_defeat_red":"green")).expandX().right();
         enemyStatsTable.add(new Image(this.context.getDrawable(won?"external_war/external_war/ArrowLoss":"external_war/external_war/ArrowRed"), Scaling.fit)).size((float)UiIconPaths.scaleDp(20.0F)).padLeft((float)UiIconPaths.scaleDp(5.0F));
      } else {
         enemyStatsTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long)summary.enemyGuild.crowns), 16)).expandX().right();
         enemyStatsTable.add(WidgetFactory.headingLabelColored("(" + UiIconPaths.formatSigned(summary.enemyGuild.crownChange) + ")", 16, won?"war_log_defeat_red":"green")).padLeft((float)UiIconPaths.scaleDp(5.0F));
         enemyStatsTable.add(new Image(this.context.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size((float)UiIconPaths.scaleDp(25.0F));
      }

      Table enemyTable = new Table();
      enemyTable.add(enemyNameLabel).expandX().fillX();
      enemyTable.row();
      enemyTable.add(enemyStatsTable).expandX().right();
      // The result label is wrapped in a bottom-aligned container and stacked under the guilds
      // table, so it draws at the bottom centre between the two names.
      DistanceFieldLabel resultLabel = WidgetFactory.headingLabelColored(won?UiResources.winStatusText:UiResources.lossStatusText, 18, won?"green":"war_log_defeat_red");
      Container resultContainer = new Container(resultLabel);
      resultContainer.bottom();
      Table guildsTable = new Table();
      // uniformX gives both halves the same width, so the divide falls in the middle whatever the
      // name lengths.
      guildsTable.add(yourTable).expandX().fillX().uniformX();
      guildsTable.add(enemyTable).expandX().fillX().uniformX();
      Stack guildsStack = new Stack();
      guildsStack.add(resultContainer);
      guildsStack.add(guildsTable);
      rowTable.padTop((float)UiIconPaths.scaleDp(5.0F)).padBottom((float)UiIconPaths.scaleDp(5.0F));
      rowTable.add(guildsStack).expandX().fillX().padRight((float)UiIconPaths.scaleDp(15.0F)).padLeft((float)UiIconPaths.scaleDp(5.0F));
      // The spar button is fixed at 75 dp, and the guild block takes the remaining width.
      rowTable.add(sparButton).width((float)UiIconPaths.scaleDp(75.0F)).padRight((float)UiIconPaths.scaleDp(5.0F));
      this.contentStack.add(rowTable);
   }
}
