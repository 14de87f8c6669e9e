/*
 * Builds a drop-down sort selector: a title label, a header row showing the current choice, an
 * arrow toggle, and a list of other choices shown in a scroll pane. sortBy puts the chosen entry
 * first and rebuilds the header and list through populateOptions. toggle and close animate the
 * options table through the shared tween manager, and the expanded flag decides which one toggle
 * runs. The highlight image starts fully transparent, and flashHighlight fades it back out after
 * each flash. LabeledRow and the listeners reach the package-visible fields.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SortPanel extends Stack {

    /**
     * One option row height in scaled dp. The list height, the tween origin and the padding are
     * all derived from it.
     */
    private static float ROW_HEIGHT = UiIconPaths.scaleDp(20.0f);
    private AtlasSkin context;
    /**
     * Tracks whether the options list is open. toggle reads it to choose between opening and
     * closing.
     */
    private boolean expanded = false;
    private Table optionsTable;
    private Table headerTable;
    Image highlight;
    Image openArrow;
    private Image closedArrow;
    private boolean sortable = true;
    TextProvider sortModel;

    static {
        new Color(101388031);
    }

    /**
     * The sortable flag decides whether the model's lines are reordered by CharSequenceComparator.
     * The constructor ends by selecting the model's subtitle.
     */
    public SortPanel(AtlasSkin context, TextProvider sortModel, boolean sortable) {
        this.context = context;
        this.sortModel = sortModel;
        this.sortable = sortable;
        Image image = new Image(context.getDrawable("base/retheme/sort_panel"));
        this.optionsTable = new Table();
        this.optionsTable.setVisible(false);
        Stack stack = new Stack();
        this.headerTable = new Table();
        this.highlight = WidgetFactory.whiteSquare(context, Colors.get("bright_blue"));
        // Alpha is set to 0 so the highlight stays invisible until flashHighlight raises it.
        Color c = this.highlight.getColor();
        c.a = 0.0f;
        // Children are added back to front. The options table is drawn behind the panel image, the
        // header above it, and the highlight on top.
        stack.add(this.optionsTable);
        stack.add(image);
        stack.add(this.headerTable);
        stack.add(this.highlight);
        Stack stack2 = new Stack();
        this.openArrow = new RotatingArrow(this, context.getDrawable("base/retheme/filter_arrow"), Scaling.fit);
        this.openArrow.setVisible(false);
        // The open arrow starts hidden and rotated 180 degrees. toggle and close swap its
        // visibility with the closed arrow.
        this.openArrow.setRotation(180.0f);
        this.closedArrow = new Image(context.getDrawable("base/retheme/filter_arrow"), Scaling.fit);
        stack2.add(this.openArrow);
        stack2.add(this.closedArrow);
        // Only the arrow stack receives touch for toggling. The header row has its own listener.
        stack2.setTouchable(Touchable.enabled);
        stack2.addListener(new SortToggleListener(this));
        DistanceFieldLabel label2 = WidgetFactory.headingLabelSized(sortModel.getText(), 14);
        Table table = new Table();
        table.add(label2).height(UiIconPaths.scaleDp(25.0f)).padRight(UiIconPaths.scaleDp(10.0f)).padLeft(UiIconPaths.scaleDp(10.0f));
        table.add(stack).height(UiIconPaths.scaleDp(25.0f)).expand().fill();
        table.add(stack2).height(UiIconPaths.scaleDp(25.0f)).size(UiIconPaths.scaleDp(25.0f)).padLeft(UiIconPaths.scaleDp(3.0f)).padRight(UiIconPaths.scaleDp(3.0f));
        Image image2 = WidgetFactory.whiteSquareRgba(context, 0.11372549f, 0.13333334f, 0.15686275f, 1.0f);
        Table table3 = new Table();
        table3.add(image2).expandX().fillX().height(UiIconPaths.scaleDp(36.0f));
        add(table3);
        add(table);
        // Builds the initial header and options with the subtitle as the selected entry.
        sortBy(sortModel.getSubtitle());
    }

    /**
     * Closing is never blocked. Opening is refused with the unavailable message unless
     * TutorialManager reports the INTRO act as active.
     */
    public final void toggle() {
        if (this.expanded) {
            close();
            return;
        }
        if (!TutorialManager.isActActive(TutorialType.INTRO)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.unavailableMessage);
            return;
        }
        // Ends any running open or close tween on the table so two tweens don't drive it at once.
        SupportUtils.game.getTweenManager().killTarget(this.optionsTable);
        this.optionsTable.setTransform(true);
        this.optionsTable.setVisible(true);
        // The pivot sits half a row below the table's top. At a scale of 1, ROW_HEIGHT is 20, so
        // the pivot is at height minus 10.
        this.optionsTable.setOrigin(0.0f, this.optionsTable.getHeight() - (ROW_HEIGHT * 0.5f));
        // The table starts at a vertical scale of 0, and the tween runs 0.2 seconds toward the
        // target value 1.
        this.optionsTable.setScale(1.0f, 0.0f);
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this.optionsTable, 6, 0.2f).target(1.0f);
        SupportUtils.game.getTweenManager().add(tween);
        this.openArrow.setVisible(true);
        this.closedArrow.setVisible(false);
        this.expanded = true;
        SupportUtils.game.getSoundManager().playRandomVariant("ui_filter_menu_open");
    }

    /**
     * Runs a shorter tween, 0.1 seconds, toward 0 and swaps the arrows back. The table's visible
     * flag is left as it is.
     */
    public final void close() {
        SupportUtils.game.getTweenManager().killTarget(this.optionsTable);
        this.optionsTable.setTransform(true);
        this.optionsTable.setOrigin(0.0f, this.optionsTable.getHeight() - (ROW_HEIGHT * 0.5f));
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this.optionsTable, 6, 0.1f).target(0.0f);
        SupportUtils.game.getTweenManager().add(tween);
        this.openArrow.setVisible(false);
        this.closedArrow.setVisible(true);
        this.expanded = false;
        SupportUtils.game.getSoundManager().playRandomVariant("ui_filter_menu_close");
    }

    /**
     * Builds the display order with the selected entry first, then every model line whose string
     * differs from it. For example, with non-sortable lines [B, A, C], selecting A gives [A, B,
     * C]. A selection that is not among the lines is still shown first.
     */
    public final void sortBy(CharSequence charSequence) {
        List<CharSequence> arrayList = new ArrayList<CharSequence>();
        arrayList.add(charSequence);
        List arrayList2 = new ArrayList();
        arrayList2.addAll(this.sortModel.getLines());
        // The lines are copied first so that sorting never reorders the model's own list.
        if (this.sortable) {
            Collections.sort(arrayList2, new CharSequenceComparator(this));
        }
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            CharSequence charSequence2 = (CharSequence) it.next();
            if (!charSequence2.toString().equals(charSequence.toString())) {
                arrayList.add(charSequence2);
            }
        }
        populateOptions(arrayList);
    }

    /**
     * The first entry becomes the header label. The other entries become LabeledRow rows indexed
     * from 1. An empty list leaves both tables cleared.
     */
    private void populateOptions(List<CharSequence> list) {
        this.headerTable.clearChildren();
        this.optionsTable.clearChildren();
        if (!list.isEmpty()) {
            Table table = new Table();
            Table table2 = new Table();
            table2.add(WidgetFactory.buttonLabelColored(list.get(0), 14, "bright_blue")).expandX().left().padLeft(UiIconPaths.scaleDp(10.0f));
            table2.setTouchable(Touchable.enabled);
            table2.addListener(new BackgroundCloseListener(this));
            this.headerTable.add(table2).height(ROW_HEIGHT).expandX().fillX();
            int i = 1;
            while (i < list.size()) {
                // Each option row is 1.4 header rows tall, which is 28 at a scale of 1.
                table.add(new LabeledRow(this, this.context, list.get(i), i)).height((ROW_HEIGHT) * 1.4f).expandX().fillX();
                table.row();
                i++;
            }
            ScrollPane pane = new ScrollPane(table);
            pane.setScrollingDisabled(true, false);
            pane.setOverscroll(false, false);
            // The visible list height is held between 3 and 6.25 rows. At a scale of 1, two
            // options (56) grow to 60 and ten options (280) shrink to 125.
            float clamp = MathUtils.clamp(table.getPrefHeight(), ROW_HEIGHT * 3.0f, 6.25f * ROW_HEIGHT);
            Stack stack = new Stack();
            Table table3 = new Table();
            table3.add(new Image(this.context.getDrawable("base/panels/panel_bg"))).expandX().fillX().height(clamp);
            stack.add(table3);
            Table table4 = new Table();
            table4.add(WidgetFactory.whiteSquareRgba(this.context, 0.0f, 0.0f, 0.0f, 0.4f)).expandX().fillX().height(clamp);
            stack.add(table4);
            stack.add(pane);
            this.optionsTable.add(stack).expandX().fillX().height(clamp);
            // The top padding equals one header row plus the list height, which is 20 + 60 = 80 at
            // a scale of 1 for a short list.
            this.optionsTable.padTop(ROW_HEIGHT + clamp);
        }
    }

    /** Briefly shows the highlight and fades it out. */
    static void flashHighlight(SortPanel panel) {
        // Alpha is set directly after killing any running fade, so repeated flashes restart from
        // 0.4 and fade over 1 second toward 0.
        SupportUtils.game.getTweenManager().killTarget(panel.highlight);
        panel.highlight.getColor().a = 0.4f;
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(panel.highlight, 3, 1.0f).target(0.0f);
        SupportUtils.game.getTweenManager().add(tween);
    }
}
