/*
 * Builds a list-row panel as a Stack of layers: a light or dark background picked by row index
 * parity, an optional press highlight and an optional bottom divider. The shorter constructors all
 * delegate to the six-argument one with fixed flags. While a press lasts, act shows the highlight
 * only for a touch that began inside the panel and hides it once the pointer drifts away, and
 * release always hides it. updateBackground recolours the row for a new index later.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.util.GdxPools;

public class ClickablePanel extends Stack {
    protected Image background;

    public ClickablePanel(AtlasSkin skin, int colorIndex, boolean highlightable) {
        this(skin, colorIndex, highlightable, true, true, false);
    }

    public ClickablePanel(AtlasSkin skin, int colorIndex, boolean highlightable, boolean isTournament) {
        this(skin, 0, false, true, true, isTournament);
    }

    public ClickablePanel(AtlasSkin skin, int colorIndex, boolean highlightable, boolean lineBelowContent, boolean addsBgImage) {
        this(skin, colorIndex, highlightable, false, addsBgImage, false);
    }

    public ClickablePanel(AtlasSkin skin, int colorIndex, boolean highlightable, boolean lineBelowContent, boolean addsBgImage, boolean isTournament) {
        context = skin;
        tournament = isTournament;

        if (addsBgImage) {
            // Odd indices pick the dark variant and even ones the light; Java's % keeps the sign,
            // so a negative odd index such as -3 gives -1 and falls to the light branch.
            if (colorIndex % 2 == 1) {
                if (tournament) {
                    background = new ScaledImage(skin.getDrawable("base/retheme/tournament_scrolling_panel_dark"));
                }
                else {
                    background = new ScaledImage(skin.getDrawable("base/retheme/scrolling_panel_dark"));
                }
            } else {
                if (tournament) {
                    background = new ScaledImage(skin.getDrawable("base/retheme/tournament_scrolling_panel_light"));
                }
                else {
                    background = new ScaledImage(skin.getDrawable("base/retheme/scrolling_panel_light"));
                }
            }
            this.add(background);
        } else {
            // Without a background image, odd rows still get a 20% black overlay while even rows
            // stay transparent, so the alternation survives.
            if (colorIndex % 2 == 1) {
                this.add(WidgetFactory.whiteSquareRgba(skin, 0f, 0f, 0f, 0.2f));
            }
        }

        // Stack draws children in adding order, so the highlight sits over the background but
        // under the divider and whatever a subclass adds later; createHighlight runs here, before
        // a subclass's own fields are set, so overrides must not read them.
        if (highlightable) {
            highlight = createHighlight(skin);
            highlight.setVisible(false);
            this.add(highlight);
        }

        pressListener = new DescendantClickListener(this);

        if (lineBelowContent) {
            Table bottomTable = new Table();
            Actor topActor;
            if (tournament) {
                Image line = new Image(skin.getDrawable("base/tournament/divider_horiz_yellow"), Scaling.stretch);
                Table tempTable = new Table();
                topActor = tempTable;
                tempTable.add(line).height(UiIconPaths.scaleDp(1)).expandX().width(UiIconPaths.widthPercent(100) - UiIconPaths.scaleDp(20));
                tempTable.setRound(false);
            } else {
                topActor = WidgetFactory.horizontalDivider(skin);
            }
            bottomTable.add(topActor).expand().bottom().fillX();
            bottomTable.setRound(false);
            this.add(bottomTable);
        }

        this.addListener(pressListener);
    }

    @Override
    protected void setParent(Group parent){
        super.setParent(parent);
        if(parent instanceof Table){
            Table table = (Table) parent;
            table.setRound(false);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (highlight == null) {
            return;
        }

        if (pressListener.isPressed()) {
            // Both pooled vectors are freed at the end of this branch, so any early exit added in
            // between must free them too.
            Vector2 touchPos = GdxPools.obtainVector2();

            touchPos.x = Gdx.input.getX();
            touchPos.y = Gdx.input.getY();
            SupportUtils.game.getStage().screenToStageCoordinates(touchPos);

            Vector2 bottomLeftGlobal = GdxPools.obtainVector2();
            bottomLeftGlobal.x = 0;
            bottomLeftGlobal.y = 0;
            this.localToStageCoordinates(bottomLeftGlobal);

            // A positive lastTouch means a highlighted touch was recorded; a drag beyond 10 scaled
            // dp from it hides the highlight, which then stays hidden until release because
            // lastTouch is not cleared. If scaleDp(10) is 10, moving from (100,200) to (106,208)
            // is exactly 10 away and keeps it, while (107,208) hides it.
            if (lastTouch.x > 0 && lastTouch.y > 0) {
                if (lastTouch.dst(touchPos) > UiIconPaths.scaleDp(10)) {
                    highlight.setVisible(false);
                }
            } else if (highlight != null) {
                if (touchPos.x > bottomLeftGlobal.x && touchPos.y > bottomLeftGlobal.y &&
                        touchPos.x < bottomLeftGlobal.x + this.getWidth() &&
                        touchPos.y < bottomLeftGlobal.y + this.getHeight()) {

                    highlight.setVisible(true);
                    lastTouch.x = touchPos.x;
                    lastTouch.y = touchPos.y;
                } else {
                    highlight.setVisible(false);
                }
            }

            GdxPools.freeVector2(bottomLeftGlobal);
            GdxPools.freeVector2(touchPos);
        } else {
            // On release lastTouch goes to -1 so the next press counts as fresh; the initial (0,0)
            // also fails the greater-than-zero test.
            highlight.setVisible(false);
            lastTouch.x = -1;
            lastTouch.y = -1;
        }
    }

    /**
     * Reapplies the constructor's odd/even and tournament choice for a new index; does nothing
     * when the panel has no background image.
     */
    protected final void updateBackground(int colorIndex) {
        if (background == null) {
            return;
        }
        if (colorIndex % 2 == 1) {
            if (tournament) {
                background.setDrawable(context.getDrawable("base/retheme/tournament_scrolling_panel_dark"));
            }
            else {
                background.setDrawable(context.getDrawable("base/retheme/scrolling_panel_dark"));
            }
        } else {
            if (tournament) {
                background.setDrawable(context.getDrawable("base/retheme/tournament_scrolling_panel_light"));
            }
            else {
                background.setDrawable(context.getDrawable("base/retheme/scrolling_panel_light"));
            }
        }
    }

    protected Image createHighlight(AtlasSkin skin) {
        return WidgetFactory.whiteSquareRgba(skin, 0, 0, 0, 0.3f);
    }

    protected AtlasSkin context;
    private Vector2 lastTouch = new Vector2();
    private Image highlight;
    private ClickListener pressListener;
    private boolean tournament;
}
