/*
 * Builds a modal war summary dialog from a WarResult. The outcome decides the title and the button
 * text. The two guild panels sit on either side of a middle column showing the crown change and
 * the war-token reward, and each guild's points sit under its panel. getEndStatus derives the
 * outcome twice from the same result: once for the title passed to the base dialog and once for
 * the button text. The button sends the result to ServerRequests.claimWarReward and then closes
 * the dialog. refresh is empty, so the content never changes after construction.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarGuildSummary;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarResult;

/**
 * Modal end-of-war summary. It offers no close button and no back-tap close, so the only way out
 * is the button, which first hands the result to ServerRequests.
 */
public abstract class WarResultWindow
  extends BaseDialog
{
  public WarResultWindow(final WarResult paramWarResult)
  {
    // Only static helpers can run here, because instance members are not usable until the base
    // dialog's constructor returns.
    super(getTitle(getEndStatus(paramWarResult)));
    
    Label localLabel1 = createScoreLabel(paramWarResult.war.yourGuild.crownChange);
    Label localLabel2 = createScoreLabel(paramWarResult.warTokenReward);
    
    Table localTable1 = new Table();
    localTable1.add(UiIconPaths.createIconLabelRow(this.skin, "external_war/external_war/icon_war_crown", localLabel1, true));
    localTable1.row();
    localTable1.add(UiIconPaths.createIconLabelRow(this.skin, UiIconPaths.getCurrencyIcon(ResourceType.WAR_TOKENS), localLabel2, true));
    
    // Only VICTORY gets its own button text; DRAW and DEFEAT share WAR_RESULT_BUTTON.
    Button localButton = WidgetFactory.pillButton(this.skin, getEndStatus(paramWarResult) == WarEndStatus.VICTORY ? UiResources.WAR_RESULT_VICTORY_BUTTON : UiResources.WAR_RESULT_BUTTON);
    localButton.addListener(new VisibleClickListener()
    {
      @Override
      public final void onClick(InputEvent paramAnonymousInputEvent)
      {
        // The claim goes out before close, so the reward request is sent even though the dialog is
        // torn down right after.
        ServerRequests.claimWarReward(paramWarResult);
        WarResultWindow.this.close();
      }
    });
    DistanceFieldLabel localDFLabel1 = WidgetFactory.headingLabelColored(UiResources.POINTS_FORMAT.format(UiIconPaths.formatFull(paramWarResult.war.yourGuild.points)), 18, "white");
    // Adding this label to contentTable further down moves it out of this table, because a scene2d
    // actor has a single parent.
    new Table().add(localDFLabel1);
    DistanceFieldLabel localDFLabel2 = WidgetFactory.headingLabelColored(UiResources.POINTS_FORMAT.format(UiIconPaths.formatFull(paramWarResult.war.enemyGuild.points)), 18, "white");
    new Table().add(localDFLabel2);
    this.contentTable.padTop(UiIconPaths.scaleDp(10.0F));
    // The layout has three columns: own guild on the left, the crown and token column in the
    // middle, and the enemy on the right.
    this.contentTable.add(createGuildPanel(paramWarResult.war.yourGuild, false)).expandX().fillY().left();
    this.contentTable.add(localTable1);
    this.contentTable.add(createGuildPanel(paramWarResult.war.enemyGuild, true)).expandX().fillY().right();
    this.contentTable.row();
    this.contentTable.add(localDFLabel1).expandX().center();
    // An empty middle cell keeps each points label under its own guild panel.
    this.contentTable.add();
    this.contentTable.add(localDFLabel2).expandX().center();
    this.contentTable.row();
    
    // colspan 3 lets the button span the full width under all three columns.
    this.contentTable.add(localButton).padTop(UiIconPaths.scaleDp(15.0F)).padBottom(UiIconPaths.scaleDp(10.0F)).colspan(3);
  }
  
  private static CharSequence getTitle(WarEndStatus paramWarEndStatus)
  {
    CharSequence localCharSequence = "";
    switch (paramWarEndStatus)
    {
    case VICTORY: 
      localCharSequence = UiResources.WAR_VICTORY;
      break;
    case DRAW: 
      localCharSequence = UiResources.WAR_DRAW;
      break;
    case DEFEAT: 
      localCharSequence = UiResources.WAR_DEFEAT;
    }
    return localCharSequence;
  }
  
  @Override
  public final void refresh() {}
  
  @Override
  protected final boolean hasCloseButton()
  {
    return false;
  }
  
  @Override
  protected final boolean closesOnOutsideClick()
  {
    return false;
  }
  
  private static Label createScoreLabel(int paramInt)
  {
    // The colour follows the sign: for example, +3 is green, 0 is white and -2 is red.
    String str = paramInt > 0 ? "green" : paramInt == 0 ? "white" : "red";
    return WidgetFactory.headingLabelColored(UiIconPaths.formatSigned(paramInt), 20, str);
  }
  
  /**
   * paramBoolean set means the enemy side, whose cells align right and pad right; otherwise cells
   * align left and pad left.
   */
  private Table createGuildPanel(WarGuildSummary paramWarGuildSummary, boolean paramBoolean)
  {
    Table localTable1 = new Table();
    if (paramBoolean) {
      localTable1.defaults().right().padRight(UiIconPaths.scaleDp(10.0F));
    } else {
      localTable1.defaults().left().padLeft(UiIconPaths.scaleDp(10.0F));
    }
    // The third argument is the negation of paramBoolean, so it is true for the player's own
    // guild.
    Image localImage = new Image(this.skin.getDrawable(UiIconPaths.getTowerLabelByIndex(WarLineupSlot.KEEP, paramWarGuildSummary.keepLevel, paramBoolean ^ true, paramWarGuildSummary.keepDestroyed)), Scaling.fit);
    // 16 and 8 are libGDX Align.right and Align.left, which push the keep image toward the outer
    // edge of its side.
    localImage.setAlign(paramBoolean ? 16 : 8);
    
    localTable1.add(WidgetFactory.headingLabelSized(paramWarGuildSummary.guild.name, 20)).expandX();
    localTable1.row();
    
    localTable1.add(UiIconPaths.createRatioLabelRow(this.skin, "external_war/external_war/icon_war_crown", paramWarGuildSummary.crowns, 18, paramBoolean)).expandX().padTop(UiIconPaths.scaleDp(5.0F));
    // Zeroing the side padding on this row's defaults lets the 100dp keep image sit without the
    // 10dp edge inset.
    localTable1.row().padLeft(0.0F).padRight(0.0F);
    localTable1.add(localImage).size(UiIconPaths.scaleDp(100.0F)).expandY().bottom().padTop(UiIconPaths.scaleDp(5.0F));
    
    return localTable1;
  }
  
  /**
   * Keep destruction decides first, and points are compared only when both keeps or neither keep
   * fell. For example, if both keeps are destroyed at 120 to 120 points, the result is DRAW; if
   * only the enemy keep fell, the result is VICTORY whatever the points.
   */
  private static WarEndStatus getEndStatus(WarResult paramWarResult)
  {
    WarEndStatus localWarEndStatus;
    if ((!paramWarResult.war.yourGuild.keepDestroyed) && (paramWarResult.war.enemyGuild.keepDestroyed)) {
      return WarEndStatus.VICTORY;
    }
    if ((paramWarResult.war.yourGuild.keepDestroyed) && (!paramWarResult.war.enemyGuild.keepDestroyed))
    {
      return WarEndStatus.DEFEAT;
    }
    if (paramWarResult.war.yourGuild.points > paramWarResult.war.enemyGuild.points) {
      localWarEndStatus = WarEndStatus.VICTORY;
    } else if (paramWarResult.war.yourGuild.points < paramWarResult.war.enemyGuild.points) {
      localWarEndStatus = WarEndStatus.DEFEAT;
    } else {
      localWarEndStatus = WarEndStatus.DRAW;
    }
    return localWarEndStatus;
  }
  
  static enum WarEndStatus
  {
    VICTORY,  DEFEAT,  DRAW;
  }
}
