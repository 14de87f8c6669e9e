/*
 * Builds and animates a modal forge prompt: a titled header with a blacksmith portrait over a
 * layered body, where a message gives the forge duration and two pill buttons report confirm or
 * cancel to the caller's IntCallback before hiding. The constructor assembles nested tables and
 * stacks under panelRoot, and calls staticBuilder once headerImage and titleTable exist.
 * playOpenAnimation scales panelRoot up from zero and fades in the inherited background, after
 * which ShowFinishedRunnable calls onShown. playCloseAnimation reverses both, and
 * HideFinishedRunnable then calls onHidden to pop the window. ForgeOutsideClickListener reads
 * headerStack, bodyStack, contentTable and panelRoot directly.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.runAfterDelay;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ServerMessage;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * Dungeon Forge dialog
 */
public final class ForgeDialog extends BaseModalWindow {

  private PlayerData playerState = SupportUtils.game.getUser();
  private boolean animating = false;
  private Object pendingData = null;

  private ServerMessage pendingMessage = null;

  /**
   * Its height is added to the body's height when ForgeOutsideClickListener computes the panel's
   * vertical extent.
   */
  Stack headerStack;
  /**
   * Clicks whose target lies inside this stack are never treated as outside clicks.
   */
  protected Stack bodyStack;
  /**
   * Fills the whole window. The animations scale it about the screen centre, and its origin and
   * preferred width give the horizontal bounds used for outside clicks.
   */
  Table panelRoot;

  private Image headerImage; // Main Header;
  private Table headerTable; // Forge message and buttons
  protected Table contentTable;
  private Table listTable;
  private Table bottomTable;
  private ScrollPane scrollPane; // Scrollpane for listTable

  private Table titleTable;
  private Label titleLabel; // Modal's Title

  // --------------- Constructor ---------------

  /**
   * Create the dialog; the listener receives the player's choice and may be null
   */
  public ForgeDialog(IntCallback listener) {
    super(getDefaultSkin());

    this.contentTable = new Table();
    this.listTable = new Table();
    this.bottomTable = new Table();
    this.headerTable = new Table();

    // -------------------------------------------------
    // Background of the body
    final HorizontalGradientImage background = WidgetFactory.mainBackground(this.skin);
    this.headerImage = new Image(this.skin.getDrawable("base/retheme/main_header"));

    // Scroll Pane that holds list Table
    Table mockListTableSupportingSP = new Table();
    // The list table is wrapped in a holder that expands and fills, so it takes the scroll pane's
    // full viewport.
    mockListTableSupportingSP.add(this.listTable).expand().fill();
    this.scrollPane = new ScrollPane(mockListTableSupportingSP);
    this.scrollPane.setScrollingDisabled(true, false);

    final float associatedOffset = scaleDp(100);

    // -------------------------------------------------

    // ---- Prepare panel holding the header table
    final Table topTable = new Table();
    topTable.add(headerTable).pad(
        scaleDp(10),
        scaleDp(8),
        scaleDp(8),
        scaleDp(8)).minWidth(associatedOffset).minHeight(associatedOffset).maxHeight(heightPercent(80)).expand().fill();

    // --- Prepare main Panel
    final Table mainTable = new Table();
    mainTable.add(this.contentTable).pad(0, 0, 0, 0).minWidth(associatedOffset).minHeight(associatedOffset)
        .maxHeight(heightPercent(80)).expand().fill();

    // --- Prepare List Panel
    final Table verticalListHostTable = new Table();
    verticalListHostTable.add(scrollPane).pad(
        scaleDp(2),
        scaleDp(8),
        scaleDp(0),
        scaleDp(8)).minHeight(associatedOffset).maxHeight(heightPercent(80)).expand().fill();

    final Stack hidePanelLineStack = new Stack();

    // Table that is built but never added
    Table table = new Table();
    table.add(new Image()).expand().bottom().fillX().height(scaleDp(25));
    hidePanelLineStack.add(verticalListHostTable);

    // Prepare Bottom Panel
    final Table secondaryTable = new Table();
    secondaryTable.add(this.bottomTable).pad(0, 0, 0, 0).minWidth(associatedOffset).minHeight(associatedOffset)
        .maxHeight(heightPercent(80)).expand().fill();

    this.titleTable = new Table();

    // Must run after headerImage and titleTable exist, since it hides the one and fills the other.
    staticBuilder();

    this.headerStack = new Stack();
    this.headerStack.add(this.headerImage);
    this.headerStack.add(this.titleTable);

    final Table headerRow = new Table();
    headerRow.add(this.headerStack).expandX().fillX();

    // A Stack draws its children in the order they were added, so the gradient background is
    // painted first and every later layer lies over it.
    this.bodyStack = new Stack();
    this.bodyStack.add(background);
    this.bodyStack.add(hidePanelLineStack);
    this.bodyStack.add(secondaryTable);
    this.bodyStack.add(topTable);
    this.bodyStack.add(WidgetFactory.bevelFrame(this.skin));
    this.bodyStack.add(mainTable);

    final Image topShadow = new Image(this.skin.getDrawable("common/common/shadow_top"));
    // The top shadow is drawn at 60 percent opacity and the bottom one at 30 percent; the negative
    // bottom padding pushes the bottom shadow 5 dp below the body.
    topShadow.getColor().a = 0.6f;
    final Image bottomShadow = new Image(this.skin.getDrawable("common/common/shadow_top"));
    bottomShadow.getColor().a = 0.3f;

    final Table shadowTable = new Table();
    shadowTable.add(topShadow).expand().top().fillX().height(scaleDp(5));
    shadowTable.row();
    shadowTable.add(bottomShadow).expand().bottom().fillX().height(scaleDp(5)).padBottom(scaleDp(-5));
    this.bodyStack.add(shadowTable);

    final Image quanJing = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/epic_blacksmith_portrait"));

    // The portrait is added with addActor rather than as a cell, so the table's layout never sizes
    // it; PortraitTable sets its bounds itself.
    final Table theRob = new PortraitTable(this, quanJing);
    theRob.addActor(quanJing);

    final Stack robStack = new Stack();
    robStack.add(headerRow);
    robStack.add(theRob);

    final Table poseTable = new Table();
    // uniformX with fillX keeps the header row and the body at the same width, at least 85 percent
    // of the screen.
    poseTable.defaults().uniformX().fillX();
    poseTable.add(robStack).minWidth(widthPercent(85));

    // toFront moves each actor to the end of its parent's children. The portrait ends up drawn
    // over the header row, and mainTable and then topTable end up above the shadows and frame in
    // bodyStack, so the buttons in topTable are drawn last and hit first.
    headerRow.toFront();
    theRob.toFront();
    mainTable.toFront();
    topTable.toFront();

    poseTable.row();
    poseTable.add(this.bodyStack);

    final Table dontPad = new Table();
    dontPad.add(poseTable).expand().fill();

    // Prepare Root
    final Stack rootStack = new Stack();
    rootStack.add(dontPad);
    this.panelRoot = new Table();
    this.panelRoot.add(rootStack).fill().expand();
    rootStack.setTouchable(Touchable.enabled);
    rootStack.addListener(new ForgeBackdropListener(this));
    this.panelRoot.setTouchable(Touchable.enabled);
    // Clicks outside the panel are handled by ForgeOutsideClickListener, which may hide the dialog.
    this.panelRoot.addListener(new ForgeOutsideClickListener(this));

    // Filling the parent makes panelRoot cover the whole window, so clicks beside the panel still
    // land on it and reach the outside-click listener.
    this.panelRoot.setFillParent(true);
    this.addActor(this.panelRoot);

    // --------------- Forge message and buttons ---------------------------------------

    DistanceFieldLabel forgeLabel = WidgetFactory.headingLabelAligned("You reach out a hand, and the Forge kindles to life! Its fire will last for [orange]"
        + DisplayStringUtil.durationText(DungeonStats.getForgeTime())
        + "[]",
        14, 1);

    final WrappedTextButton confirmButton = WidgetFactory.pillButton(this.skin,
        UiResources.confirmLabel);
    // Both buttons share one callback: the confirm listener sends CONFIRM, the cancel listener
    // sends CANCEL, and each then hides the dialog.
    confirmButton.addListener(new FirstChoiceListener(this, listener));
    final WrappedTextButton cancelButton = WidgetFactory.pillButton(this.skin,
        UiResources.cancelLabel);
    cancelButton.addListener(new SecondChoiceListener(this, listener));

    headerTable.add(forgeLabel).colspan(2).expand().fill().center().padBottom(scaleDp(10));
    headerTable.row();

    final Table resourceTable = new Table();
    final Stack table2Stack = WidgetFactory.sunkenPanel(this.skin);
    table2Stack.add(resourceTable);
    resourceTable.add(confirmButton).pad(scaleDp(10)).expandX()
        .fillX();
    resourceTable.add(cancelButton).pad(scaleDp(10)).expandX()
        .fillX();
    headerTable.add(table2Stack).expandX().fillX().pad(scaleDp(2));
  }

  /**
   * Rebuilds the title row from UiResources.forgeTitle and treats null as empty. It can be called
   * again because it clears titleTable first.
   */
  private void staticBuilder() {
    CharSequence panelName;
    if (UiResources.forgeTitle != null) {
      panelName = UiResources.forgeTitle;
    } else {
      panelName = "";
    }

    this.titleTable.clearChildren();

    if (panelName.length() == 0) {
      this.headerImage.setVisible(false);
      return;
    }
    this.headerImage.setVisible(true);
    // The font shrinks as the title grows: titles of up to 12 characters get 26, then 22, 18, 16
    // and 14. A 20-character title passes only the >12 and >18 checks, so it gets 18.
    int fontSize = 26;

    if (panelName.length() > 12) {
      fontSize = 22;
    }

    if (panelName.length() > 18) {
      fontSize = 18;
    }

    if (panelName.length() > 22) {
      fontSize = 16;
    }

    if (panelName.length() > 28) {
      fontSize = 14;
    }

    this.titleLabel = WidgetFactory.titleLabelSized(panelName, fontSize);
    this.titleLabel.setAlignment(Align.center);

    // The label is right-aligned with 75 dp of left padding and 45 dp of right padding, and its
    // bottom padding is 30 percent of its own preferred height.
    this.titleTable.add(this.titleLabel).padLeft(scaleDp(75f)).padRight(scaleDp(45f))
        .padTop(scaleDp(5f)).padBottom(this.titleLabel.getPrefHeight() * .3f).expandX().right();
  }

  @Override
  public void close() {
    this.hide();
    SupportUtils.game.getScreenManager().refreshScreen();
  }

  @Override
  protected void playOpenAnimation() {
    // The origin is the screen centre in pixels; getWidth returns an int, so the halving is
    // integer division, e.g. 1081 becomes 540.
    this.panelRoot.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
    // Transform must be on for the scale to apply when the children are drawn.
    this.panelRoot.setTransform(true);
    this.panelRoot.setScale(0f);

    final Tween scoopGrow = Tween.to(this.panelRoot, 2, .125f).target(1.0f);
    SupportUtils.game.getTweenManager().add(scoopGrow);

    // Opacity is reset to zero so the fade always starts from transparent and ends at 0.8.
    this.background.getColor().a = 0f;
    final Tween growTween = Tween.to(this.background, 3, .125f).target(.8f);
    SupportUtils.game.getTweenManager().add(growTween);

    // The 0.225 delay is longer than the 0.125 tweens, so onShown runs after they end.
    runAfterDelay(new ShowFinishedRunnable(this), .225f);
  }

  @Override
  protected void playCloseAnimation() {
    // Any open tween still running on panelRoot is killed first so it cannot fight the shrink.
    SupportUtils.game.getTweenManager().killTarget(this.panelRoot);
    this.panelRoot.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
    this.panelRoot.setTransform(true);

    final Tween growTween = Tween.to(this.panelRoot, 2, .125f).target(0);
    SupportUtils.game.getTweenManager().add(growTween);

    SupportUtils.game.getTweenManager().killTarget(this.background);
    final Tween growTween2 = Tween.to(this.background, 3, .125f).target(0);
    SupportUtils.game.getTweenManager().add(growTween2);

    runAfterDelay(new HideFinishedRunnable(this), .225f);
  }

  /**
   * Called by ShowFinishedRunnable once the open animation has run: tells the tutorial the dialog
   * is up.
   */
  @Override
  protected void onShown() {
    super.onShown();
  }

  /**
   * Called by HideFinishedRunnable once the close animation has run: takes the dialog off its
   * screen.
   */
  void onHidden() {
    popWindow();
  }
}
