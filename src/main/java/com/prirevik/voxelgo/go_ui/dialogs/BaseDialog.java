/*
 * Builds the shared frame for the game's dialogs: a header with title, optional help and close
 * buttons and an optional resource strip, above a layered window body whose topTable,
 * contentTable, footerTable and bottomTable subclasses fill. Subclasses shape the frame through
 * protected hooks that the constructor reads while building it. Opening scales rootTable up from
 * zero and fades in the inherited background, and closing reverses both; a runnable fired 0.225 s
 * later reports the end through onShowComplete or onHideComplete. Taps that land on rootTable
 * outside the window go to OutsideClickListener, which may hide the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.InfluenceMeter;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

import java.util.EnumSet;
import java.util.Iterator;

public class BaseDialog extends BaseModalWindow {
    public Label titleLabel;
    public boolean tallContent;
    protected Image headerImage;
    /**
     * Layered over the content inside windowStack, padded by the default 10/8/8/8 dp or by the
     * four values a SlotIndexSource supplies.
     */
    protected Table topTable;
    /**
     * Added to windowStack after the bevel frame, so it draws above it; it has no padding, and
     * taps inside it never count as outside taps.
     */
    protected Table bottomTable;
    /**
     * Subclasses put their main widgets here; it sits inside contentScroll, so tall content
     * scrolls instead of growing the window.
     */
    public Table contentTable;
    /**
     * Layered over the content and under topTable, with no padding.
     */
    protected Table footerTable;

    public ScrollPane contentScroll;
    protected Stack headerStack;
    protected Stack windowStack;

    /**
     * Fills the dialog. The open and close animations scale it, and its empty area catches taps
     * that fall outside the window.
     */
    Table rootTable;
    /**
     * Read from the game's current user when the instance is created.
     */
    protected PlayerData player = SupportUtils.game.getUser();
    /**
     * The field initializer runs before the constructor body, so the setTitle call made while
     * building sees false; a subclass that sets this changes only later setTitle calls.
     */
    protected boolean largeTitle = false;
    /**
     * Kept for subclasses. If it is a SlotIndexSource, the constructor also reads topTable's
     * padding from it.
     */
    protected Object extraData;
    private Table titleTable;
    private Button titleHelpButton;
    private FeatureType featureType;
    /**
     * Holds the resource strip made by createStatsTable; it is always built, even when the strip
     * is not laid out.
     */
    Container<WidgetGroup> statsContainer;
    /** Set through setModal: a modal dialog ignores clicks outside its window. */
    private boolean modal;

    public BaseDialog() {
        this("", null, null);
    }

    public BaseDialog(CharSequence title) {
        this(title, null, null);
    }

    public BaseDialog(CharSequence title, Object extraData) {
        this(title, null, extraData);
    }

    /**
     * The overridable hooks (createHeaderImage, getHelpListener, hasCloseButton, getHeaderResources,
     * createStatsTable, alignToTop) run from here. Java calls them before any subclass field
     * initializers or constructor body have run.
     */
    private BaseDialog(CharSequence title, FeatureType ft, Object extraData) {
        super(getDefaultSkin());
        this.tallContent = false;
        this.extraData = extraData;
        this.featureType = null;
        HorizontalGradientImage background = WidgetFactory.mainBackground(this.skin);
        this.headerImage = createHeaderImage(this.skin);
        this.topTable = new Table();
        this.bottomTable = new Table();
        this.contentTable = new Table();
        this.footerTable = new Table();
        Table contentChildTable = new Table();
        if (this.tallContent) {
            contentChildTable.add(this.contentTable).expand().fill().minHeight(UiIconPaths.heightPercent(70.0f));
        } else {
            contentChildTable.add(this.contentTable).expand().fill();
        }
        this.contentScroll = new ScrollPane(contentChildTable);
        // Horizontal scrolling is off and vertical scrolling is on, so content keeps the window's
        // width and only scrolls up and down.
        this.contentScroll.setScrollingDisabled(true, false);
        // Shared minimum width and height, in scaled dp, for the layered tables, with a cap of 80%
        // of screen height on each.
        float minSize = UiIconPaths.scaleDp(100.0f);
        Table subWindow = new Table();
        float titlePad = UiIconPaths.scaleDp(10.0f);
        float subPadLeft = UiIconPaths.scaleDp(8.0f);
        float subPadBottom = UiIconPaths.scaleDp(8.0f);
        float subPadRight = UiIconPaths.scaleDp(8.0f);
        // The indices are used as raw pixel pads in the order top, left, bottom, right, with no dp
        // scaling. The array must hold at least four entries, or an ArrayIndexOutOfBoundsException
        // is thrown.
        if (extraData instanceof SlotIndexSource) {
            SlotIndexSource indexSrc = (SlotIndexSource) extraData;
            int[] slots = indexSrc.getIndices();
            titlePad = slots[0];
            subPadLeft = slots[1];
            subPadBottom = slots[2];
            subPadRight = slots[3];
        }
        // Cell pad takes top, left, bottom, right, so by default topTable sits 10 dp below the
        // window's top edge and 8 dp in on the other sides.
        subWindow.add(this.topTable).pad(titlePad, subPadLeft, subPadBottom, subPadRight).minWidth(minSize).minHeight(minSize).maxHeight(UiIconPaths.heightPercent(80.0f)).expand().fill();
        Table scrollWindow = new Table();
        scrollWindow.add(this.bottomTable).pad(0.0f, 0.0f, 0.0f, 0.0f).minWidth(minSize).minHeight(minSize).maxHeight(UiIconPaths.heightPercent(80.0f)).expand().fill();
        Table contentWrapper = new Table();
        float padLeft = UiIconPaths.scaleDp(8.0f);
        float padRight = UiIconPaths.scaleDp(8.0f);
        float padTop = UiIconPaths.scaleDp(2.0f);
        float padBottom = UiIconPaths.scaleDp(0.0f);
        // Only 2 dp of top padding and none at the bottom, so the scroll area runs to the lower
        // edge of the window.
        contentWrapper.add(this.contentScroll).pad(padTop, padLeft, padBottom, padRight).minHeight(minSize).maxHeight(UiIconPaths.heightPercent(80.0f)).expand().fill();
        Stack bottomLayer = new Stack();
        Table shadowTable = new Table();
        Image shadowTop = new Image();
        shadowTable.add(shadowTop).expand().bottom().fillX().height(UiIconPaths.scaleDp(25.0f));
        bottomLayer.add(contentWrapper);
        Table footerWrapper = new Table();
        footerWrapper.add(this.footerTable).pad(0.0f, 0.0f, 0.0f, 0.0f).minWidth(minSize).minHeight(minSize).maxHeight(UiIconPaths.heightPercent(80.0f)).expand().fill();
        Stack bottomHalfWrapper = new Stack();
        this.titleTable = new Table();
        // Needs titleTable and headerImage to exist already. titleHelpButton is still null here,
        // so the help button, if any, is added further down.
        setTitle(title);
        this.headerStack = new Stack();
        this.headerStack.add(this.headerImage);
        // A non-null hook result adds a blue info button; PillButtonClickListener goes on first,
        // so the click sound is registered before the subclass's help listener.
        VisibleClickListener helpListener = getHelpListener();
        if (helpListener != null) {
            Button btnInfo = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0f), "common/common/icon_info", CircularButtonStyle.BLUE);
            btnInfo.addListener(new PillButtonClickListener(this));
            btnInfo.addListener(helpListener);
            // Without a close button, the info button follows the title inside titleTable, and the
            // 35 dp left pad balances its width so the title stays centred. It is also stored, so
            // setTitle re-adds it after clearing titleTable.
            if (!hasCloseButton()) {
                this.titleTable.padLeft(UiIconPaths.scaleDp(35.0f));
                this.titleHelpButton = btnInfo;
                addTitleHelpButton();
            } else {
                Table helpTable = new Table();
                // With a close button, the info button is pinned right in its own layer of
                // headerStack, 55 dp in from the edge to leave room for the close button.
                helpTable.add(btnInfo).expand().right().size(UiIconPaths.scaleDp(35.0f)).padRight(UiIconPaths.scaleDp(55.0f));
                this.headerStack.add(helpTable);
            }
        }
        this.headerStack.add(this.titleTable);
        Image waveShadow = new Image(this.skin.getDrawable("base/panels/panel_shadow"));
        this.statsContainer = new Container<>();
        this.statsContainer.fillX().padBottom(UiIconPaths.scaleDp(2.0f)).padTop(UiIconPaths.scaleDp(2.0f));
        Stack headerSubStack = new Stack();
        // Solid fill (alpha 1) behind the resource strip, so the window body does not show through
        // it.
        headerSubStack.add(WidgetFactory.whiteSquareRgba(this.skin, 0.11372549f, 0.13333334f, 0.15686275f, 1.0f));
        headerSubStack.add(this.statsContainer);
        // The negative bottom pad of 95% of the shadow's height lets the wave shadow hang almost
        // fully below the strip, over the top of the window body.
        headerSubStack.add(new Container<>(waveShadow).bottom().fillX().padBottom((-waveShadow.getPrefHeight()) * 0.95f));
        // Reads getHeaderResources on its own; the check just below reads it again to decide
        // whether the strip is laid out.
        this.statsContainer.setActor(createStatsTable());
        Table headerWrapper = new Table();
        headerWrapper.add(this.headerStack).expand().fill();
        // The stats strip is laid out only when getHeaderResources() returns resources. statsContainer
        // is always created, because isOutsideWindow reads its height.
        if (!getHeaderResources().isEmpty()) {
            headerWrapper.row();
            headerWrapper.add(headerSubStack).expandX().fillX();
        }
        // A Stack draws its children in the order added, each covering the whole area: background,
        // content, footer, topTable, bevel frame, bottomTable and then the edge shadows on top.
        this.windowStack = new Stack();
        this.windowStack.add(background);
        this.windowStack.add(bottomLayer);
        this.windowStack.add(footerWrapper);
        this.windowStack.add(subWindow);
        this.windowStack.add(WidgetFactory.bevelFrame(this.skin));
        this.windowStack.add(scrollWindow);
        Image shadowTopTex = new Image(this.skin.getDrawable("common/common/shadow_top"));
        // The same texture is used twice, at 0.6 alpha along the top edge and at 0.3 alpha along
        // the bottom edge.
        shadowTopTex.getColor().a = 0.6f;
        Image shadowBottomTex = new Image(this.skin.getDrawable("common/common/shadow_top"));
        shadowBottomTex.getColor().a = 0.3f;
        Table shadowWrapper = new Table();
        shadowWrapper.add(shadowTopTex).expand().top().fillX().height(UiIconPaths.scaleDp(5.0f));
        shadowWrapper.row();
        // The -5 dp bottom pad pushes the lower shadow just past the window's bottom edge.
        shadowWrapper.add(shadowBottomTex).expand().bottom().fillX().height(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(-5.0f));
        this.windowStack.add(shadowWrapper);
        Table fullMainTable = new Table();
        // uniformX together with fillX gives the header and the window body the same width, the
        // wider of the two.
        fullMainTable.defaults().uniformX().fillX();
        fullMainTable.add(headerWrapper);
        fullMainTable.row();
        fullMainTable.add(this.windowStack);
        Table containerTable = new Table();
        containerTable.add(fullMainTable).expand().fill();
        // Moves the header to the end of fullMainTable's children, so it draws after the window
        // body and the overhanging wave shadow stays visible on top.
        headerWrapper.toFront();
        bottomHalfWrapper.add(containerTable);
        this.rootTable = new Table();
        // alignToTop pins the dialog 15 dp under the top of the screen; otherwise it fills and
        // expands in the root table.
        if (alignToTop()) {
            this.rootTable.add(bottomHalfWrapper).expand().top().padTop(UiIconPaths.scaleDp(15.0f));
        } else {
            this.rootTable.add(bottomHalfWrapper).fill().expand();
        }
        // Lets taps on the dialog body's empty areas hit the body itself rather than falling
        // through to rootTable's empty area.
        bottomHalfWrapper.setTouchable(Touchable.enabled);
        bottomHalfWrapper.addListener(new ConsumeClickListener(this));
        // A Table passes touches only to its children by default; enabling it lets taps on empty
        // screen space reach OutsideClickListener.
        this.rootTable.setTouchable(Touchable.enabled);
        this.rootTable.addListener(new OutsideClickListener(this));
        // Makes rootTable cover the whole dialog, so any tap outside the window still lands on it.
        this.rootTable.setFillParent(true);
        addActor(this.rootTable);
        // The close button gets its own header layer, right-aligned in a square cell as tall as
        // headerStack's preferred height at build time, holding a 28 dp button.
        if (hasCloseButton()) {
            Drawable closeImageUp = this.skin.getDrawable("base/retheme/button_square_closed_off");
            Drawable closeImageDown = this.skin.getDrawable("base/retheme/button_square_closed_on");
            Button btnExit = new Button(closeImageUp, closeImageDown);
            CloseButtonListener closeListener = new CloseButtonListener(this);
            btnExit.disableClickSound();
            btnExit.addListener(closeListener);
            Table btnTable = new Table();
            btnTable.add(btnExit).size(UiIconPaths.scaleDp(28.0f));
            Table btnMarginWrapper = new Table();
            // Lifts the button by 5% of the title's height. With an empty title no label is ever
            // made, titleLabel stays null, and the lift is 0.
            float y = this.titleLabel != null ? this.titleLabel.getPrefHeight() * 0.05f : 0.0f;
            btnMarginWrapper.add(btnTable).size(this.headerStack.getPrefHeight()).expand().right().padBottom(y);
            // Lets the tutorial find this button by the CLOSE_WINDOW target name.
            btnExit.setTutorialName(TutorialTarget.CLOSE_WINDOW.name());
            this.headerStack.addActor(btnMarginWrapper);
        }
    }

    /**
     * Subclasses return false to keep the dialog open on outside taps, whatever the modal flag
     * says.
     */
    protected boolean closesOnOutsideClick() {
        return true;
    }

    /**
     * A modal dialog stays open when the player taps outside it; it closes only through its own
     * buttons.
     */
    public final void setModal(boolean modal) {
        this.modal = modal;
    }

    public final boolean isModal() {
        return this.modal;
    }

    // True when the stage point lies left or right of the root table, or below or above the window and its header
    static boolean isOutsideWindow(BaseDialog dialog, float x, float y) {
        Vector2 windowCorner = dialog.windowStack.localToStageCoordinates(new Vector2());
        Vector2 bottomLeftCorner = new Vector2(dialog.rootTable.getOriginX() - (dialog.rootTable.getPrefWidth() / 2.0f), dialog.rootTable.getOriginY());
        bottomLeftCorner = dialog.localToStageCoordinates(bottomLeftCorner);
        Vector2 bottomRightCorner = new Vector2(dialog.rootTable.getOriginX() + (dialog.rootTable.getPrefWidth() / 2.0f), dialog.rootTable.getOriginY());
        bottomRightCorner = dialog.localToStageCoordinates(bottomRightCorner);
        // The top limit adds the header and stats heights to the window's top. statsContainer's
        // height counts even when the strip is not laid out, which is why it is always created.
        return x < bottomLeftCorner.x || x > bottomRightCorner.x || y < windowCorner.y || y > (windowCorner.y + dialog.windowStack.getHeight()) + dialog.headerStack.getHeight() + dialog.statsContainer.getHeight();
    }

    /**
     * When this returns false, no close button is made, and a help button moves into the title
     * row.
     */
    protected boolean hasCloseButton() {
        return true;
    }

    /**
     * True pins the dialog near the top of the screen instead of filling the root table.
     */
    protected boolean alignToTop() {
        return false;
    }

    /**
     * Called from the constructor. Each header resource becomes one widget in a single row, in
     * EnumSet order, which follows the enum's declaration order; each cell is a third of screen
     * width divided a little further (by 3.15), so three fit across.
     */
    protected Table createStatsTable() {
        Table statsTable = new Table();
        EnumSet<ResourceType> resources = getHeaderResources();
        if (!resources.isEmpty()) {
            statsTable.defaults().width(UiIconPaths.widthPercent(100.0f) / 3.15f).expandX();
            Iterator<ResourceType> it = resources.iterator();
            while (it.hasNext()) {
                ResourceType rt = it.next();
                Table statWidget = null;
                // GUILD_INFLUENCE gets an InfluenceMeter, dungeon light resources get a
                // TorchWidget, and every other resource gets a ResourceBar, flagged as primary per
                // isPrimaryResource and with its last flag set only for STAMINA.
                if (rt == ResourceType.GUILD_INFLUENCE) {
                    statWidget = new InfluenceMeter(this.skin, rt);
                } else if (DungeonHelper.isDungeonLightResource(rt)) {
                    statWidget = new TorchWidget(this.skin, false, rt);
                } else {
                    statWidget = new ResourceBar(this.skin, rt, isPrimaryResource(rt), rt == ResourceType.STAMINA);
                }
                statsTable.add(statWidget);
            }
        }
        return statsTable;
    }

    /**
     * An empty set means no resource strip is laid out and createStatsTable returns an empty
     * table.
     */
    protected EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.noneOf(ResourceType.class);
    }

    /**
     * Feeds the primary flag that createStatsTable passes to each ResourceBar.
     */
    protected boolean isPrimaryResource(ResourceType rt) {
        return rt == ResourceType.DIAMONDS || rt == ResourceType.STAMINA || rt == ResourceType.GOLD;
    }

    protected Image createHeaderImage(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header"));
    }

    /**
     * Hides the dialog and then asks the screen manager to refresh the current screen.
     */
    @Override
    public void close() {
        hide();
        SupportUtils.game.getScreenManager().refreshScreen();
    }

    protected VisibleClickListener getHelpListener() {
        return null;
    }

    /**
     * Can be called again after construction. Each call clears titleTable and rebuilds the label,
     * so an earlier titleLabel is dropped from the layout.
     */
    public final BaseModalWindow setTitle(CharSequence title) {
        // A null title is treated as empty.
        if (title == null) {
            title = "";
        }
        this.titleTable.clearChildren();
        // An empty title hides the header image; titleTable then holds only the help button, if
        // one was stored.
        if (title.length() == 0) {
            this.headerImage.setVisible(false);
            addTitleHelpButton();
            return this;
        }
        this.headerImage.setVisible(true);
        // The font shrinks in steps with length: up to 14 chars gives 26, then 22, over 20 gives
        // 18, over 24 gives 16, over 30 gives 14. A 22-char title passes 14 and 20 but not 24, so
        // it gets 18.
        int titleFontSize = title.length() > 14 ? 22 : 26;
        int mediumFontSize = title.length() > 20 ? 18 : titleFontSize;
        int smallFontSize = title.length() > 24 ? 16 : mediumFontSize;
        int finalFontSize = title.length() > 30 ? 14 : smallFontSize;
        this.titleLabel = WidgetFactory.titleLabelSized(title, finalFontSize);
        // Alignment value 1 is libGDX's Align.center.
        this.titleLabel.setAlignment(1);
        // A large title gets a fixed box 60% of screen width wide and 40 dp tall; otherwise the
        // label takes its own preferred size with a bottom pad of 30% of its height.
        if (this.largeTitle) {
            Table titleOverlayWrapper = new Table();
            titleOverlayWrapper.add(this.titleLabel).expand();
            this.titleTable.add(titleOverlayWrapper).width(UiIconPaths.widthPercent(60.0f)).height(UiIconPaths.scaleDp(40.0f)).padLeft(UiIconPaths.scaleDp(50.0f)).padRight(UiIconPaths.scaleDp(50.0f));
        } else {
            this.titleTable.add(this.titleLabel).padLeft(UiIconPaths.scaleDp(50.0f)).padRight(UiIconPaths.scaleDp(50.0f)).padTop(UiIconPaths.scaleDp(5.0f)).padBottom(this.titleLabel.getPrefHeight() * 0.3f);
        }
        addTitleHelpButton();
        return this;
    }

    /**
     * Appends the stored help button after the title. This is needed because setTitle clears
     * titleTable's children on every call.
     */
    private void addTitleHelpButton() {
        if (this.titleHelpButton != null) {
            this.titleTable.add(this.titleHelpButton).size(UiIconPaths.scaleDp(35.0f));
        }
    }

    @Override
    protected final void playOpenAnimation() {
        // Scales about the screen centre (integer halves of the screen size); scene2d draws a
        // group's scale only while transform is on.
        this.rootTable.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        this.rootTable.setTransform(true);
        this.rootTable.setScale(0.0f);
        // The rootTable tween runs from the scale 0 set above toward 1 over 0.125 s, so it has
        // ended before the 0.225 s runnable below fires.
        aurelienribon.tweenengine.Tween scaleTween = aurelienribon.tweenengine.Tween.to(this.rootTable, 2, 0.125f).target(1.0f);
        SupportUtils.game.getTweenManager().add(scaleTween);
        // The inherited background starts fully transparent and is tweened toward 0.8, not 1.
        this.background.getColor().a = 0.0f;
        aurelienribon.tweenengine.Tween fadeTween = aurelienribon.tweenengine.Tween.to(this.background, 3, 0.125f).target(0.8f);
        SupportUtils.game.getTweenManager().add(fadeTween);
        // 0.225 s is longer than both 0.125 s tweens, so onShowComplete runs after they have
        // settled.
        UiIconPaths.runAfterDelay(new ShowEndRunnable(this), 0.225f);
    }

    @Override
    protected void playCloseAnimation() {
        // Stops any open tweens still running on rootTable and the background, so they cannot
        // fight the closing tweens.
        SupportUtils.game.getTweenManager().killTarget(this.rootTable);
        this.rootTable.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        this.rootTable.setTransform(true);
        aurelienribon.tweenengine.Tween scaleTween = aurelienribon.tweenengine.Tween.to(this.rootTable, 2, 0.125f).target(0.0f);
        SupportUtils.game.getTweenManager().add(scaleTween);
        SupportUtils.game.getTweenManager().killTarget(this.background);
        aurelienribon.tweenengine.Tween fadeTween = aurelienribon.tweenengine.Tween.to(this.background, 3, 0.125f).target(0.0f);
        SupportUtils.game.getTweenManager().add(fadeTween);
        // onHideComplete, and with it popWindow, runs only after both 0.125 s tweens have
        // finished.
        UiIconPaths.runAfterDelay(new HideEndRunnable(this), 0.225f);
    }

    /**
     * Called by ShowEndRunnable once the show tweens have run: tells the tutorial the dialog is up.
     */
    final void onShowComplete() {
        onShown();
    }

    /**
     * Called by HideEndRunnable once the hide tweens have run: takes the dialog off its screen.
     */
    final void onHideComplete() {
        popWindow();
    }

    /**
     * A padding of the given size in dp, scaled to the screen like every other dialog measure.
     */
    protected static float getPad(float dp) {
        return UiIconPaths.scaleDp(dp);
    }

    /**
     * Shorthands so subclasses can size widgets without naming UiIconPaths.
     */
    protected static float scaleDp(float dp) {
        return UiIconPaths.scaleDp(dp);
    }

    protected static float widthPercent(float percent) {
        return UiIconPaths.widthPercent(percent);
    }

    protected static float heightPercent(float percent) {
        return UiIconPaths.heightPercent(percent);
    }
}
