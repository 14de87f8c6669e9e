/*
 * Screen for coordinating a guild war castle. A header shows the emblem, guild name, countdown,
 * donated war-stamina bank, auto-donate checkbox and, when permitted, a surrender button, with one
 * row per active member below it. The constructor takes a sorted snapshot of the castle's members,
 * and refreshContent rebuilds every widget from that snapshot each time it runs. refreshContent
 * needs bodyTable from createFooter, and it creates commandTable before calling
 * buildCommandSection. Version-2 wars get WarBattleRow entries; other versions get WarAttackRow
 * entries.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war2.WarBattleRow;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.go_ui.widgets.WarBankWidget;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarCastleMember;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WarCoordinateScreen extends HeaderScrollScreen {
   /**
    * Created in createFooter; refreshContent clears it and refills it with the header on every
    * run.
    */
   private Table bodyTable;
   /**
    * Holds only the auto-donate checkbox; it is recreated on each refresh, and every
    * buildCommandSection call clears it.
    */
   private Table commandTable;
   private WarCastleInfo war;
   /**
    * The player's own war info, which may be null; the countdown then starts from 0 and no
    * surrender button is added. SurrenderListener reads its startTime.
    */
   WarInfo myMember;
   /**
    * Members of the castle, sorted once by AttackOrderComparator; each data object is a copy, so
    * later writes to the originals' fields don't show here.
    */
   private List<WarMemberInfo> sortedLineups;

   public WarCoordinateScreen(WarCastleInfo battle, WarInfo myWar) {
      super("WarCoordinateScreen", UiResources.coordinateScreenTitle);
      this.war = battle;
      this.myMember = myWar;
      this.sortedLineups = new ArrayList();
      ArrayList<WarMemberInfo> members = new ArrayList();
      members.addAll(battle.members.values());

      // Each sorted entry gets its own copy of the member's castle data
      for (WarMemberInfo mem : members) {
         WarCastleMember orig = mem.data;
         WarCastleMember clone = new WarCastleMember();
         clone.lastAttackTime = orig.lastAttackTime;
         clone.attacksUsed = orig.attacksUsed;
         clone.attacksWon = orig.attacksWon;
         clone.damageDealt = orig.damageDealt;
         clone.staminaDonated = orig.staminaDonated;
         clone.defensesWon = orig.defensesWon;
         clone.defensesLost = orig.defensesLost;
         clone.pointsEarned = orig.pointsEarned;
         clone.heroesLost = orig.heroesLost;
         clone.starsEarned = orig.starsEarned;
         clone.lineupsSet = orig.lineupsSet;
         clone.bonusPoints = orig.bonusPoints;
         clone.autoDonate = orig.autoDonate;
         clone.staminaUsed = orig.staminaUsed;
         clone.status = orig.status;
         clone.joinTime = orig.joinTime;
         clone.attacksMax = orig.attacksMax;
         clone.wins = orig.wins;
         clone.losses = orig.losses;
         clone.stamina = orig.stamina;
         clone.staminaReceived = orig.staminaReceived;
         clone.usedHeroes = orig.usedHeroes;
         // The wrapper is also new, but heroesUnlocked and user are the same references as in the
         // castle's entry, so only data is detached.
         WarMemberInfo warMem = new WarMemberInfo();
         warMem.data = clone;
         warMem.heroesUnlocked = mem.heroesUnlocked;
         warMem.user = mem.user;
         this.sortedLineups.add(warMem);
      }

      // The comparator reads the current match's units, so the order reflects stars as they were
      // when the screen was built; it is not redone on refresh.
      Collections.sort(this.sortedLineups, new AttackOrderComparator(this));
   }

   @Override
   public final void buildUi() {
      super.buildUi();
   }

   @Override
   public final void show() {
      super.show();
   }

   @Override
   public final void refreshContent() {
      // The overlay, pinned and body tables are emptied first, so repeated refreshes don't stack
      // duplicate widgets.
      this.overlayTable.clearChildren();
      this.pinnedTable.clearChildren();
      Table table = new Table();
      table.top();
      this.bodyTable.clearChildren();
      Stack headerStack = new Stack();
      DistanceFieldLabel bookLabel = WidgetFactory.headingLabelSized(UiResources.spriteSlot249, 14);
      WarInfo myWar = this.myMember;
      long time = 0L;
      if (myWar != null) {
         time = myWar.endTime;
      }

      CountdownLabel countdown = WidgetFactory.counterLabel(time, LabelStyleType.Heading, 14, "green");
      countdown.setDecimalPlaces(2);
      Table bookLabelTable = new Table();
      bookLabelTable.add(bookLabel);
      bookLabelTable.add(countdown).expandX().left().padLeft(UiIconPaths.scaleDp(2.0F));
      Table battleIconTable = new Table();
      ItemIcon battleIcon = new ItemIcon(this.skin, SupportUtils.game.getGuild().getEmblem().getItemType(), SupportUtils.game.getGuildWarState().seasonTier);
      Label guildNameLabel = WidgetFactory.headingLabelSized(SupportUtils.game.getGuild().getName(), 14);
      guildNameLabel.setEllipsis(true);
      DistanceFieldLabel damageLabel = WidgetFactory.contentLabelSized(UiResources.guildCaption, 12);
      Stack iconStack = new Stack();
      iconStack.add(battleIcon);
      Table guildInfoTable = new Table();
      guildInfoTable.add(guildNameLabel).expand().fillX().left().top();
      guildInfoTable.row();
      guildInfoTable.add(damageLabel).expand().left().top();
      Table bankTable = new Table();
      Table bankTableInner = new Table();
      // This reads myMember.yourCastle when war info is present, otherwise this castle's
      // warVersion.
      WarBankWidget bankWidget = new WarBankWidget(this.skin, ResourceType.WAR_STAMINA, false, (myWar != null ? this.myMember.yourCastle.warVersion : this.war.warVersion) < 2, true, null, 18, true);
      bankTableInner.add(bankWidget).width(UiIconPaths.widthPercent(30.0F));
      // The bank shows this castle's donatedPoints, whichever object supplied the version flag
      // above.
      bankWidget.setValue(this.war.donatedPoints);
      bankTable.add(bankTableInner);
      battleIconTable.pad(UiIconPaths.scaleDp(5.0F));
      battleIconTable.add(iconStack).size(UiIconPaths.scaleDp(45.0F)).padRight(UiIconPaths.scaleDp(5.0F)).left();
      battleIconTable.add(guildInfoTable).expand().fillX().left().top();
      battleIconTable.add(bankTable).padLeft(UiIconPaths.scaleDp(5.0F)).top();
      battleIconTable.row();
      battleIconTable.add(bookLabelTable).colspan(2).left().padTop(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(2.0F));
      this.commandTable = new Table();
      // commandTable has to exist before buildCommandSection clears it. It starts unchecked here,
      // and the member loops below may rebuild it with the real auto-donate state.
      this.buildCommandSection(false);
      battleIconTable.add(this.commandTable).padBottom(UiIconPaths.scaleDp(5.0F));
      // Row number of the first other member; drops to 0 when the player has no own row
      int rowIndex = 1;
      // Surrender needs own war info, a war that has not ended, and a guild role that is allowed
      // to surrender.
      if (myWar != null && !myWar.ended && GuildPermissions.canSurrenderWar(SupportUtils.game.getUser().getUserGuildRole())) {
         // Gray only means the minimum duration had not passed at build time; the button still
         // gets a listener, which repeats the check on every click.
         Button surrenderButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.spriteSlot058, TimeUtil.serverNow() - this.myMember.startTime < WarStats.getMinDurationForSurrender() ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
         surrenderButton.addListener(new SurrenderListener(this));
         battleIconTable.row();
         battleIconTable.add(surrenderButton).left().expandX().colspan(2).padTop(UiIconPaths.scaleDp(5.0F));
      }

      battleIconTable.padTop(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      headerStack.add(battleIconTable);
      this.bodyTable.add(headerStack).expandX().fillX();
      if (this.war != null) {
         // Version 2 numbers rows from 0 across active members in sorted order, with the player at
         // their sorted position.
         if (this.war.warVersion == 2) {
            int i = 0;

            for (WarMemberInfo member : this.sortedLineups) {
               // When the player's entry comes up, the checkbox is rebuilt from the
               // WAR_V2_AUTO_DONATE account flag rather than from castle data.
               if (member.user.userId == this.player.getId()) {
                  this.buildCommandSection(this.player.hasAccountFlag(AccountFlag.WAR_V2_AUTO_DONATE));
               }

               // Members whose status is not ACTIVE are skipped and take no index.
               if (member.data.status == GuildMemberStatus.ACTIVE) {
                  table.add(new WarBattleRow(this.skin, i, member)).expandX().fillX();
                  table.row();
                  ++i;
               }
            }
         } else {
            // Other versions put the player's own row first, at index 0, read from
            // myMember.yourCastle rather than from the copied snapshot.
            if (this.myMember.yourCastle.members.get(SupportUtils.game.getUser().getId()) != null) {
               WarAttackRow ownRow = new WarAttackRow(this, this.skin, 0);
               WarMemberInfo ownMember = this.myMember.yourCastle.members.get(SupportUtils.game.getUser().getId());
               ownRow.bindWarData(ownMember, 0);
               // The highlight and the checkbox both follow this member's autoDonate value.
               ownRow.setHighlighted(ownMember.data.autoDonate);
               table.add(ownRow).expandX().fillX();
               table.row();
               this.buildCommandSection(ownMember.data.autoDonate);
            } else {
               // Without an own row, numbering starts at 0 instead of 1; for example, three active
               // members get 0, 1, 2 rather than 1, 2, 3.
               rowIndex = 0;
            }

            for (WarMemberInfo member : this.sortedLineups) {
               // The player is skipped here because their row, if any, was already added; inactive
               // members are skipped without taking a number.
               if (member.user.userId != SupportUtils.game.getUser().getId() && member.data.status == GuildMemberStatus.ACTIVE) {
                  WarAttackRow sortedLineup = new WarAttackRow(this, this.skin, 0);
                  sortedLineup.bindWarData(member, rowIndex);
                  sortedLineup.setHighlighted(member.data.autoDonate);
                  table.add(sortedLineup).expandX().fillX();
                  table.row();
                  ++rowIndex;
               }
            }
         }

         table.add().height(UiIconPaths.scaleDp(10.0F));
      }

      this.overlayTable.add(table).expand().fill();
   }

   @Override
   protected final Table createFooter() {
      // bodyTable is created here and handed to the base class as the footer; refreshContent
      // depends on it existing.
      this.bodyTable = new Table();
      return this.bodyTable;
   }

   /**
    * Clears commandTable and adds a new checkbox with the given state and a new
    * CoordinateHelpListener. refreshContent calls it, and so does the listener after a toggle,
    * passing the state it just sent.
    */
   protected final Table buildCommandSection(boolean enabled) {
      this.commandTable.clearChildren();
      Actor commandHelp = WidgetFactory.checkboxLabel(this.skin, UiResources.coordinateOptionTitle + "\n" + UiResources.coordinateOptionHint, 12, enabled, true, new CoordinateHelpListener(this));
      this.commandTable.add(commandHelp);
      return this.commandTable;
   }

   @Override
   protected final FeatureType getInfoData() {
      // The help topic follows the game's global war version, not this castle's warVersion.
      return SupportUtils.game.getWarVersion() == 2 ? FeatureType.NEW_COORDINATE_ATTACK : FeatureType.COORDINATE_ATTACK;
   }
}
