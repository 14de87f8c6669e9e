/*
 * Builds a modal popup as layered scene2d tables and stacks. A header stack holding the title and
 * an optional close button sits above a body stack. The body stack layers a gradient background, a
 * scroll area, the bottom, top and content tables, a bevel frame and shadow strips. The whole tree
 * hangs from windowTable, which fills its parent and carries the outside-click listener. Opening
 * and closing tween windowTable and the inherited background, then a delayed runnable calls
 * onShowComplete or onHideComplete. Subclasses can replace the header overlay, drop the close
 * button, or stop outside clicks from closing the popup through three protected hooks.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.FeatureType;

/**
 * Base popup window with a title header, a framed body and an optional close button.
 */
public class PopupWindow extends BaseModalWindow {

    private PlayerData player;
    private boolean touchedOutside;
    private Object userData;
    private FeatureType message;

    /**
     * Set by setTitle only for a non-empty title, so it stays null if the first title is empty;
     * the close-button padding checks for that.
     */
    protected Label titleLabel;
    protected Image headerImage;
    protected Table topContent;
    protected Table contentTable;
    private Table scrollContent;
    private Table bottomContent;
    private ScrollPane scrollPane;
    protected Table titleTable;
    /**
     * Package-visible so that PopupOutsideClickListener can add its height to the vertical range
     * it tests.
     */
    Stack headerStack;
    /**
     * Clicks inside this stack never close the popup.
     */
    protected Stack bodyStack;
    protected Stack framedStack;
    /**
     * Root of the popup's actor tree: it fills its parent, the open and close tweens act on it,
     * and it carries the outside-click listener.
     */
    Table windowTable;

    /**
     * Builds the whole tree once. setTitle must run after titleTable and headerImage exist, and
     * the close button after headerStack exists, because each reads them.
     */
    private PopupWindow(CharSequence charSequence, FeatureType featureType, Object obj) {
        super(getDefaultSkin());
        this.player = SupportUtils.game.getUser();
        this.touchedOutside = false;
        this.userData = null;
        this.message = null;
        HorizontalGradientImage horizontalGradientImageMainBackground = WidgetFactory.mainBackground(this.skin);
        this.headerImage = new Image(this.skin.getDrawable("base/retheme/main_header"));
        this.topContent = new Table();
        this.contentTable = new Table();
        this.scrollContent = new Table();
        this.bottomContent = new Table();
        Table table = new Table();
        // The scroll content is wrapped in an expanding table inside the pane; horizontal
        // scrolling is turned off, so the pane scrolls vertically only.
        table.add(this.scrollContent).expand().fill();
        this.scrollPane = new ScrollPane(table);
        this.scrollPane.setScrollingDisabled(true, false);
        // Shared minimum size for the top, content, scroll and bottom cells; each of these cells
        // is also capped at 80% of the screen height.
        float minW = UiIconPaths.scaleDp(100.0f);
        float minH = UiIconPaths.scaleDp(100.0f);
        Table table2 = new Table();
        float padL = UiIconPaths.scaleDp(8.0f);
        float padR = UiIconPaths.scaleDp(8.0f);
        float padT = UiIconPaths.scaleDp(10.0f);
        float padB = UiIconPaths.scaleDp(8.0f);
        table2.add(this.topContent).pad(padT, padL, padB, padR).minWidth(minW).minHeight(minH).maxHeight(UiIconPaths.heightPercent(80.0f)).expand().fill();
        Table table3 = new Table();
        table3.add(this.contentTable).pad(0.0f, 0.0f, 0.0f, 0.0f).minWidth(minW).minHeight(minH).maxHeight(UiIconPaths.heightPercent(80.0f)).expand().fill();
        Table table4 = new Table();
        float padL3 = UiIconPaths.scaleDp(8.0f);
        float padR3 = UiIconPaths.scaleDp(8.0f);
        float padT3 = UiIconPaths.scaleDp(2.0f);
        float padB3 = UiIconPaths.scaleDp(0.0f);
        table4.add(this.scrollPane).pad(padT3, padL3, padB3, padR3).minHeight(minH).maxHeight(UiIconPaths.heightPercent(80.0f)).expand().fill();
        Stack stack = new Stack();
        Table table5 = new Table();
        table5.add(new Image()).expand().bottom().fillX().height(UiIconPaths.scaleDp(25.0f));
        stack.add(table4);
        Table table6 = new Table();
        table6.add(this.bottomContent).pad(0.0f, 0.0f, 0.0f, 0.0f).minWidth(minW).minHeight(minH).maxHeight(UiIconPaths.heightPercent(80.0f)).expand().fill();
        Stack stack2 = new Stack();
        this.titleTable = new Table();
        setTitle(charSequence);
        this.headerStack = new Stack();
        this.headerStack.add(this.headerImage);
        this.headerStack.add(this.titleTable);
        Table table7 = new Table();
        table7.add(this.headerStack).expandX().fillX();
        // Stack children draw in the order they are added, so the gradient background goes first
        // and the content table is added last among the panels, above the bevel frame.
        this.bodyStack = new Stack();
        this.bodyStack.add(horizontalGradientImageMainBackground);
        this.bodyStack.add(stack);
        this.bodyStack.add(table6);
        this.bodyStack.add(table2);
        this.bodyStack.add(WidgetFactory.bevelFrame(this.skin));
        this.bodyStack.add(table3);
        // Two shadow strips at 60% and 30% opacity: one sits along the top of the body, and the
        // negative bottom padding pushes the other 5 dp below the body.
        Image image = new Image(this.skin.getDrawable("common/common/shadow_top"));
        image.getColor().a = 0.6f;
        Image image2 = new Image(this.skin.getDrawable("common/common/shadow_top"));
        image2.getColor().a = 0.3f;
        Table table8 = new Table();
        table8.add(image).expand().top().fillX().height(UiIconPaths.scaleDp(5.0f));
        table8.row();
        table8.add(image2).expand().bottom().fillX().height(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(-5.0f));
        this.bodyStack.add(table8);
        // Overridable: by default this is the house frame image, which HouseFrameTable sizes on
        // every layout.
        Table headerOverlay = createHeaderOverlay();
        this.framedStack = new Stack();
        this.framedStack.add(table7);
        this.framedStack.add(headerOverlay);
        Table table9 = new Table();
        // uniformX gives the header cell and the body cell the same width, so the header spans the
        // body.
        table9.defaults().uniformX().fillX();
        table9.add(this.framedStack);
        // Each toFront moves an actor to the end of its own parent. The overlay ends up above the
        // header, and in the body stack the top table ends up above the content table, both drawn
        // over the shadows.
        table7.toFront();
        headerOverlay.toFront();
        table3.toFront();
        table2.toFront();
        table9.row();
        table9.add(this.bodyStack);
        Table table10 = new Table();
        table10.add(table9).expand().fill();
        stack2.add(table10);
        this.windowTable = new Table();
        this.windowTable.add(stack2).fill().expand();
        // The inner stack gets its own click listener, and windowTable gets the outside-click
        // listener that tests every click it receives.
        stack2.setTouchable(Touchable.enabled);
        stack2.addListener(new PopupBlockListener(this));
        this.windowTable.setTouchable(Touchable.enabled);
        this.windowTable.addListener(new PopupOutsideClickListener(this));
        // Filling the parent lets windowTable cover the whole area, so clicks outside the frame
        // still reach its listener.
        this.windowTable.setFillParent(true);
        addActor(this.windowTable);
        // This hook is called from the constructor, before subclass fields are set, so an override
        // must not depend on them; returning false skips the close button.
        if (registerListeners()) {
            Button button = new Button(this.skin.getDrawable("base/retheme/button_square_closed_off"), this.skin.getDrawable("base/retheme/button_square_closed_on"));
            PopupCloseListener closeButtonListener2 = new PopupCloseListener(this);
            button.disableClickSound();
            button.addListener(closeButtonListener2);
            Table table11 = new Table();
            table11.add(button).size(UiIconPaths.scaleDp(28.0f));
            Table table12 = new Table();
            // When a title label exists, the button cell is lifted by 5% of the label's preferred
            // height; with no label there is no lift.
            float closePadBottom = this.titleLabel != null ? this.titleLabel.getPrefHeight() * 0.05f : 0.0f;
            // The cell is a square whose side equals the header's preferred height, pushed to the
            // right edge; the button inside it is 28 dp.
            table12.add(table11).size(this.headerStack.getPrefHeight()).expand().right().padBottom(closePadBottom);
            button.setTutorialName(TutorialTarget.CLOSE_WINDOW.name());
            // Added as an extra child, so it is drawn over the header image and the title.
            this.headerStack.addActor(table12);
        }
    }

    /**
     * Public entry point; the feature type and the extra object are passed as null.
     */
    public PopupWindow(CharSequence charSequence) {
        this(charSequence, null, null);
    }

    /**
     * Hides with the close animation, then asks the screen manager to refresh the current screen.
     */
    @Override
    public void close() {
        hide();
        SupportUtils.game.getScreenManager().refreshScreen();
    }

    /**
     * Rebuilds the title row. Null is treated as empty, and an empty title hides the header image
     * and adds no label. Returns this so calls can be chained.
     */
    public BaseModalWindow setTitle(CharSequence charSequence) {
        if (charSequence == null) {
            charSequence = "";
        }
        this.titleTable.clearChildren();
        if (charSequence.length() == 0) {
            this.headerImage.setVisible(false);
            return this;
        }
        this.headerImage.setVisible(true);
        // Longer titles get a smaller font.
        int fontSize = charSequence.length() > 12 ? 22 : 26;
        fontSize = charSequence.length() > 18 ? 18 : fontSize;
        fontSize = charSequence.length() > 22 ? 16 : fontSize;
        this.titleLabel = WidgetFactory.titleLabelSized(charSequence, charSequence.length() > 28 ? 14 : fontSize);
        // Alignment 1 is scene2d's centre alignment.
        this.titleLabel.setAlignment(1);
        this.titleTable.add(this.titleLabel).padLeft(UiIconPaths.scaleDp(75.0f)).padRight(UiIconPaths.scaleDp(45.0f)).padTop(UiIconPaths.scaleDp(5.0f)).padBottom(this.titleLabel.getPrefHeight() * 0.3f).expandX().right();
        return this;
    }

    @Override
    protected final void playOpenAnimation() {
        // The origin is set to the screen centre so the transform works around the middle of the
        // screen.
        this.windowTable.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        this.windowTable.setTransform(true);
        // The table starts at scale zero. Each tween runs for 0.125 s toward its target value: 1
        // for the window table and 0.8 for the background.
        this.windowTable.setScale(0.0f);
        Tween scaleTween = Tween.to(this.windowTable, 2, 0.125f).target(1.0f);
        SupportUtils.game.getTweenManager().add(scaleTween);
        this.background.getColor().a = 0.0f;
        Tween fadeTween = Tween.to(this.background, 3, 0.125f).target(0.8f);
        SupportUtils.game.getTweenManager().add(fadeTween);
        // The completion runnable waits 0.225 s, longer than the 0.125 s tweens, so onShowComplete
        // runs after they finish.
        UiIconPaths.runAfterDelay(new OpenFinishedRunnable(this), 0.225f);
    }

    @Override
    protected final void playCloseAnimation() {
        // Tweens still running on the table and the background are killed first, so a close during
        // the open animation does not compete with it.
        SupportUtils.game.getTweenManager().killTarget(this.windowTable);
        this.windowTable.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        this.windowTable.setTransform(true);
        Tween scaleTween = Tween.to(this.windowTable, 2, 0.125f).target(0.0f);
        SupportUtils.game.getTweenManager().add(scaleTween);
        SupportUtils.game.getTweenManager().killTarget(this.background);
        Tween fadeTween = Tween.to(this.background, 3, 0.125f).target(0.0f);
        SupportUtils.game.getTweenManager().add(fadeTween);
        // onHideComplete, and with it popWindow, runs 0.225 s later, after the 0.125 s tweens have
        // ended.
        UiIconPaths.runAfterDelay(new CloseFinishedRunnable(this), 0.225f);
    }

    protected Table createHeaderOverlay() {
        Image image = new Image(this.skin.getDrawable("base/narrators/narrator_house_frame"));
        Table table = new HouseFrameTable(this, image);
        table.addActor(image);
        return table;
    }

    /**
     * Hook read once during construction: returning false leaves out the close button.
     */
    protected boolean registerListeners() {
        return true;
    }

    /**
     * Hook read on every outside click: returning false keeps the popup open when the player
     * clicks outside it.
     */
    protected boolean attachNamedActors() {
        return true;
    }

    /**
     * Called once the open animation has run: tells the tutorial the popup is up.
     */
    final void onShowComplete() {
        onShown();
    }

    /**
     * Called once the close animation has run: takes the popup off its screen.
     */
    final void onHideComplete() {
        popWindow();
    }

    /**
     * Thin static wrappers over UiIconPaths for subclasses.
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
