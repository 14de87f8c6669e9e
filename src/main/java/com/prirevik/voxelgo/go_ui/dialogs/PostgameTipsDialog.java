/*
 * Shows a tips dialog with a title, a subtitle and two tips picked at random from five, and plays
 * a sound each time it is shown. Each tip is a sunken panel with an image beside a header and body
 * text. The stored battle stats are not used here; the help listener passes them to
 * PostBattleDetailsScreen when clicked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BattleStatsSource;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PostgameTipsDialog extends BaseDialog {
    /**
     * Read by TipsContinueListener to build the details screen.
     */
    BattleStatsSource battleStats;

    public PostgameTipsDialog(BattleStatsSource battleStats2) {
        super(UiResources.ko);
        this.battleStats = battleStats2;
        DistanceFieldLabel title = WidgetFactory.headingLabelAligned(UiResources.km, 22, 1);
        DistanceFieldLabel subtitle = WidgetFactory.contentLabelAligned(UiResources.kn, 14, 1);
        // Raw list of the five candidate rows; each pick is removed from it, so it shrinks by one
        // per pick.
        List tipRows = new ArrayList();
        tipRows.add(createTipRow(new Image(this.skin.getDrawable("base/postgame_tips/item_manablade")), UiResources.ke, UiResources.kf));
        tipRows.add(createTipRow(new Image(this.skin.getDrawable("base/postgame_tips/tip_evolve_heroes")), UiResources.kg, UiResources.kh));
        tipRows.add(createTipRow(new Image(this.skin.getDrawable("base/postgame_tips/tip_upgrade_skills")), UiResources.kk, UiResources.kl));
        tipRows.add(createTipRow(new Image(this.skin.getDrawable("base/postgame_tips/tip_level_up_heroes")), UiResources.ki, UiResources.kj));
        tipRows.add(createTipRow(new Image(this.skin.getDrawable("base/postgame_tips/aspect_fury")), UiResources.kc, UiResources.kd));
        // Unseeded, so the pair of tips can differ each time the dialog is built.
        Random rand = new Random();
        // Must stay at most the candidate count of 5; once the list is empty, nextInt(0) throws
        // IllegalArgumentException.
        int tipCount = 2;
        this.contentTable.add(title).expandX().fillX().minWidth(UiIconPaths.widthPercent(80.0f)).padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        this.contentTable.row();
        this.contentTable.add(subtitle).expandX().fillX().pad(UiIconPaths.scaleDp(10.0f));
        this.contentTable.row();
        for (int i = 0; i < tipCount; i++) {
            // Removing the picked row prevents repeats: the first pick draws from 5 indices, the
            // second from the remaining 4.
            this.contentTable.add((Stack) tipRows.remove(rand.nextInt(tipRows.size()))).expandX().fillX().padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
            this.contentTable.row();
        }
    }

    /**
     * Places the image as a square 17% of screen width wide, left of a column with the header
     * above the body text, which fills the remaining space.
     */
    private Stack createTipRow(Actor imageRef, CharSequence header, CharSequence content) {
        Stack result = WidgetFactory.sunkenPanel(this.skin);
        Table rowInner = new Table();
        rowInner.pad(UiIconPaths.scaleDp(5.0f));
        DistanceFieldLabel headerLabel = WidgetFactory.defaultLabel(header);
        DistanceFieldLabel contentLabel = WidgetFactory.contentLabelAligned(content, 14, 8);
        Table contentContainer = new Table();
        contentContainer.add(headerLabel).expandX().left();
        contentContainer.row();
        contentContainer.add(contentLabel).expandX().fillX();
        rowInner.add(imageRef).size(UiIconPaths.widthPercent(17.0f));
        rowInner.add(contentContainer).expand().fill().padLeft(UiIconPaths.scaleDp(10.0f));
        result.add(rowInner);
        return result;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupDialog
    public final BaseModalWindow show() {
        // The sound starts before the base call runs, so it plays every time this method is
        // called.
        SupportUtils.game.getSoundManager().playRandomVariant("ui_defeated");
        return super.show();
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.PopupDialog
    protected final VisibleClickListener getHelpListener() {
        return new TipsContinueListener(this);
    }
}
