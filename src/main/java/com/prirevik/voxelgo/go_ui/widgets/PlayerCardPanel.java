/*
 * Lays out a card with a user's portrait, name, shard text, team and VIP levels, guild name,
 * linked-login icons and a row of account buttons. The constructor builds the widget tree once
 * with placeholder text. populate then fills it from a UserInfoResponse and rebuilds the icon
 * table and button row from scratch, so one card can be repopulated. populate also stores the
 * response in profile, which ProfileDetailsListener and FriendRequestListener read on click, so
 * populate must run before either button is pressed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PrivateLoginInfo;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.Locale;

/**
 * Card view that shows a user's basic profile.
 */
public final class PlayerCardPanel
extends ClickablePanel {
    /**
     * Skin kept for the drawables that populate looks up for social icons and button styles.
     */
    private AtlasSkin screen;
    /**
     * Highlight shown only when the card belongs to the current user.
     */
    private Table border;
    private HeroPortrait heroPortrait;
    private Label nameLabel;
    private Label idLabel;
    /**
     * Its listener opens the accounts dialog; populate switches its colours and text between
     * link-account and view-accounts.
     */
    private TextButton actionButton;
    /**
     * Add-friend button, placed in the row only on linked cards of other users.
     */
    private Button secondaryButton;
    /**
     * Holds the upper-cased guild caption and is hidden together with guildValueLabel when the
     * user has no guild.
     */
    private Label levelTitleLabel;
    private DistanceFieldLabel guildValueLabel;
    private DistanceFieldLabel vipValue;
    private DistanceFieldLabel teamLevelValue;
    private Table socialIcons;
    private DistanceFieldLabel ratingLabel;
    private DistanceFieldLabel noSocialLabel;
    /**
     * Overlays the icon table and the no-links text in one cell; populate shows the text only when
     * no icon was added.
     */
    private Stack buttonStack;
    private Table buttonRow;
    /**
     * Last response passed to populate; package-private so the click listeners can read it.
     */
    UserInfoResponse profile;

  public PlayerCardPanel(AtlasSkin saGreen, int n2, ManageAccountsScreen manageAccountsScreen) {
    super((AtlasSkin)saGreen, n2, false);
    this.screen = saGreen;
    this.border = WidgetFactory.highlightBorder(saGreen);
    // Hidden until populate knows whose card this is.
    this.border.setVisible(false);
    this.add(this.border);
    this.heroPortrait = new HeroPortrait( saGreen);
    this.nameLabel = WidgetFactory.buttonLabelColored(" ", 18, "white");
    this.idLabel = WidgetFactory.contentLabel(" ");
    this.actionButton = WidgetFactory.pillButtonSized(saGreen, " ", 12, StandardButtonStyle.BLUE);
    this.actionButton.addListener( new ProfileDetailsListener( this, manageAccountsScreen));
    this.secondaryButton = WidgetFactory.pillButtonSized(saGreen, UiResources.ADD_FRIEND, 12, StandardButtonStyle.GREEN);
    this.secondaryButton.addListener( new FriendRequestListener( this));
    // Locale.US keeps the upper-casing independent of the device language, which matters for
    // letters such as the Turkish dotted i.
    this.levelTitleLabel = WidgetFactory.contentLabel(UiResources.GUILD.toString().toUpperCase(Locale.US) + ":");
    this.guildValueLabel = WidgetFactory.contentLabel(" ");
    Table table = new Table();
    table.add(this.levelTitleLabel);
    table.add(this.guildValueLabel).expandX().left().padLeft(UiIconPaths.scaleDp(3.0f));
    Table table2 = new Table();
    Image image = new Image(saGreen.getDrawable("common/common/icon_team_level"), Scaling.fit);
    Image image2 = new Image(saGreen.getDrawable("common/common/icon_vip_level"), Scaling.fit);
    this.vipValue = WidgetFactory.defaultLabel(" ");
    this.teamLevelValue = WidgetFactory.defaultLabel(" ");
    // Each icon is a square 1.5 times its label's preferred height, so the icons follow the label
    // font size.
    table2.add(image).size(this.teamLevelValue.getPrefHeight() * 1.5f);
    table2.add(this.teamLevelValue).padLeft(UiIconPaths.scaleDp(2.0f));
    table2.add(image2).size(this.vipValue.getPrefHeight() * 1.5f).padLeft(UiIconPaths.scaleDp(20.0f));
    table2.add(this.vipValue).padLeft(UiIconPaths.scaleDp(2.0f));
    // The guild caption and value take the remaining width, aligned left after the level figures.
    table2.add(table).expandX().left().padLeft(UiIconPaths.scaleDp(10.0f));
    this.ratingLabel = WidgetFactory.contentLabelAligned(" ", 14, 8);
    Table table3 = new Table();
    table3.add(this.nameLabel).expandX().left();
    table3.row();
    table3.add(this.ratingLabel).expandX().fillX();
    table3.row();
    table3.add(table2).expandX().fillX();
    this.socialIcons = new Table();
    this.socialIcons.defaults().space(UiIconPaths.scaleDp(2.0f));
    this.noSocialLabel = WidgetFactory.contentLabel(UiResources.NO_LINKED_ACCOUNTS);
    this.buttonStack = new Stack();
    this.buttonStack.add(this.socialIcons);
    this.buttonStack.add(this.noSocialLabel);
    this.buttonRow = new Table();
    Table table4 = new Table();
    // The portrait is a square whose side is 18 percent of the width, placed beside the text
    // column.
    table4.add(this.heroPortrait).size( UiIconPaths.widthPercent(18.0f)).padLeft(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(5.0f));
    table4.add(table3).expand().fill().pad(UiIconPaths.scaleDp(5.0f)).padLeft(UiIconPaths.scaleDp(1.0f));
    table4.row();
    // Spans both columns of the row above and sits at the right edge.
    table4.add(this.buttonRow).expandX().right().colspan(2).padBottom(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f));
    this.add(table4);
  }

  /**
   * Returns true only when none of email, facebookId, gameCenterId, appleSignInId, otherLoginId or
   * googleSignInId is set. A string counts as set when it is non-null and non-empty, and
   * facebookId counts as set when it is above zero. The argument itself must be non-null.
   */
  public static boolean isUnlinked(PrivateLoginInfo privateLoginInfo) {
    if (privateLoginInfo.email != null && privateLoginInfo.email.length() > 0) {
      return false;
    }
    if (privateLoginInfo.facebookId > 0L) {
      return false;
    }
    if (privateLoginInfo.gameCenterId != null && privateLoginInfo.gameCenterId.length() > 0) {
      return false;
    }
    if (privateLoginInfo.appleSignInId != null && privateLoginInfo.appleSignInId.length() > 0) {
      return false;
    }
    if (privateLoginInfo.otherLoginId != null && privateLoginInfo.otherLoginId.length() > 0) {
      return false;
    }
    if (privateLoginInfo.googleSignInId != null && privateLoginInfo.googleSignInId.length() > 0) {
      return false;
    }
    return true;
  }

  public final void populate(UserInfoResponse userInfoResponse) {
    boolean hasVisibleElements = false;
    this.profile = userInfoResponse;
    long l = userInfoResponse.userInfo.userId;
    long l2 = SupportUtils.game.getUser().getId();
    // Compared with the logged-in user's ID to decide the highlight and which buttons appear.
    boolean isSelfCard = l == l2;
    this.heroPortrait.applyHeroInfo(userInfoResponse.userInfo.avatar);
    this.nameLabel.setText(userInfoResponse.userInfo.name);
    this.teamLevelValue.setText(UiIconPaths.formatCompact(userInfoResponse.userInfo.teamLevel));
    this.vipValue.setText(UiIconPaths.formatCompact(userInfoResponse.userInfo.vipLevel));
    this.idLabel.setText(UiResources.USER_ID + ": " + userInfoResponse.userInfo.userId);
    this.border.setVisible(isSelfCard);
    this.ratingLabel.setText(DisplayStringUtil.shardCountText(userInfoResponse.shardId));
    // A guildID of zero or less means no guild, so the caption and name are hidden instead of
    // keeping a previously populated user's guild.
    if (userInfoResponse.guildInfo.guildID > 0L) {
      this.levelTitleLabel.setVisible(true);
      this.guildValueLabel.setText(userInfoResponse.guildInfo.name);
      this.guildValueLabel.setVisible(true);
    } else {
      this.levelTitleLabel.setVisible(false);
      this.guildValueLabel.setVisible(false);
    }
    PrivateLoginInfo privateLoginInfo = userInfoResponse.privateLoginInfo;
    // Cleared on every call so repopulating doesn't stack icons; the expanding empty cell added
    // first pushes the icons to the right edge.
    this.socialIcons.clearChildren();
    this.socialIcons.add().expandX();
    float f = UiIconPaths.scaleDp(15.0f);
    if (privateLoginInfo.facebookId > 0L) {
      this.socialIcons.add(new Image(this.screen.getDrawable("base/social/facebook_icon"))).size(f);
      hasVisibleElements = true;
    }
    if (privateLoginInfo.googlePlusId != null && privateLoginInfo.googlePlusId.length() > 0) {
      this.socialIcons.add( new Image(this.screen.getDrawable("base/social/google_icon"))).size(f);
      hasVisibleElements = true;
    }
    if (privateLoginInfo.googleSignInId != null && privateLoginInfo.googleSignInId.length() > 0) {
      this.socialIcons.add( new Image(this.screen.getDrawable("base/social/games_controller"))).size(f);
      hasVisibleElements = true;
    }
    if (privateLoginInfo.gameCenterId != null && privateLoginInfo.gameCenterId.length() > 0) {
      this.socialIcons.add( new Image(this.screen.getDrawable("base/social/gamecenter_icon"))).size(f);
      hasVisibleElements = true;
    }
    if (privateLoginInfo.appleSignInId != null && privateLoginInfo.appleSignInId.length() > 0) {
      this.socialIcons.add( new Image(this.screen.getDrawable("base/social/apple_sign_in"))).size(f);
      hasVisibleElements = true;
    }
    if (privateLoginInfo.email != null && privateLoginInfo.email.length() > 0) {
      this.socialIcons.add( new Image(this.screen.getDrawable("base/social/email_icon"))).size(f);
      hasVisibleElements = true;
    }
    // A fixed 5 dp cell keeps the last icon off the right edge.
    this.socialIcons.add().width(UiIconPaths.scaleDp(5.0f));
    // For example, an account with only an email adds one icon and hides the label; with nothing
    // set, the label is shown over the empty table.
    this.noSocialLabel.setVisible(!hasVisibleElements);
    // Rebuilt on every call, since which buttons appear depends on the profile.
    this.buttonRow.clearChildren();
    // Unlinked accounts get a green link-account button and never the add-friend button, even on
    // another user's card.
    if (PlayerCardPanel.isUnlinked(userInfoResponse.privateLoginInfo)) {
      // Both up and down drawables are set in each branch, so a card repopulated from an unlinked
      // to a linked profile doesn't keep the previous colours.
      this.actionButton.getStyle().up = this.screen.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
      this.actionButton.getStyle().down = this.screen.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
      this.actionButton.setText(UiResources.LINK_ACCOUNT.toString());
      this.buttonRow.add(this.buttonStack).padRight(UiIconPaths.scaleDp(5.0f));
      this.buttonRow.add(this.actionButton);
    } else {
      this.actionButton.getStyle().up = this.screen.getDrawable(StandardButtonStyle.BLUE.upTexturePath);
      this.actionButton.getStyle().down = this.screen.getDrawable(StandardButtonStyle.BLUE.downTexturePath);
      this.actionButton.setText(UiResources.VIEW_ACCOUNTS.toString());
      // The user's own card gets no add-friend button; other users' cards add it after a 5 dp gap.
      if (isSelfCard) {
        this.buttonRow.add( this.buttonStack).padRight( UiIconPaths.scaleDp(5.0f));
        this.buttonRow.add( this.actionButton);
      } else {
        this.buttonRow.add( this.buttonStack).padRight( UiIconPaths.scaleDp(5.0f));
        this.buttonRow.add( this.actionButton).padRight( UiIconPaths.scaleDp(5.0f));
        this.buttonRow.add( this.secondaryButton);
      }
    }
  }
}
