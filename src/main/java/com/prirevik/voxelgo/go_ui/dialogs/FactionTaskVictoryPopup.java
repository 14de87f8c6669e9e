package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;

/**
 * Popup celebrating a faction task that reached its target: the victory header of the given
 * style with a star burst behind the window, the quest-complete text and a button that closes
 * it. The reward itself is claimed from the quest card.
 */
public final class FactionTaskVictoryPopup extends BaseDialog {

    /**
     * @param victoryType a CollisionUtil.VictoryType value, the drawable shown as the header
     */
    public FactionTaskVictoryPopup(String victoryType) {
        super(UiResources.QUEST_COMPLETE_TITLE);
        // The header is swapped after construction, since createHeaderImage runs before this
        // constructor can see its argument.
        this.headerImage.setDrawable(this.skin.getDrawable(victoryType));
        ParticleEffectContainer starBurst = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
        Table effectTable = new Table();
        effectTable.setFillParent(true);
        effectTable.add(starBurst).expand().top();
        // Inserted at index 0 so the star burst is drawn behind the rest of the window.
        this.windowStack.addActorAt(0, effectTable);
        this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.QUEST_COMPLETE_INFO, 14, Align.center)).fillX().expand().pad(UiIconPaths.scaleDp(10.0f));
        this.topTable.row();
        Button closeButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.closeButtonText, StandardButtonStyle.GREEN);
        closeButton.addListener(new ContinueClickListener(this));
        this.topTable.add(closeButton).width(UiIconPaths.scaleDp(100.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
    }
}
