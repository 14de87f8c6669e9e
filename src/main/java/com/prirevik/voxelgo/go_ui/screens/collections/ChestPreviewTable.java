/*
 * Builds a chest icon card with a rarity row drawn over it and serves it as an info anchor that
 * opens an item panel for that chest. The constructor asks ChestStats.rollGearDrop for a tier and
 * chooses stars or an essence icon to match. A Stack puts the row on top of the icon and blocks
 * touches on both, so the table itself receives the touch. createInfoWidget and getAnchorPosition
 * use the same rule: the card's stage position, compared with half the stage height, decides
 * whether the panel sits above or below it.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemPanel;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;

public final class ChestPreviewTable extends Table implements InfoAnchor {

    private AtlasSkin assets;
    private LootItemKind chest;
    private TintedImage icon;

    /**
     * Tints the icon dark gray, for example to mark an item that is not owned; the star row keeps
     * its colours.
     */
    public void dim() {
        icon.setColor(Color.DARK_GRAY);
    }

    @SuppressWarnings({ "SuspiciousNameCombination", "RedundantCast" })
    public ChestPreviewTable(AtlasSkin assets, LootItemKind chest) {
        this.assets = assets;
        this.chest = chest;
        this.icon = new TintedImage(assets.getDrawable(UiIconPaths.getItemIconPath(chest)), Scaling.fit);
        Table background = new Table();
        // The negative bottom padding lets the star row reach past the table's bottom edge, so the
        // stars overlap the lower rim of the icon.
        background.padBottom(UiIconPaths.scaleDp(-5.0f));

        // RARE gives three stars, UNCOMMON two and COMMON one, each star 33% of the row width.
        // Empty expandX cells on both sides centre the stars, and the -5dp side pads make
        // neighbouring stars overlap. S shows a single essence icon at 43% width. Any other value
        // leaves the row empty.
        switch (ChestStats.rollGearDrop(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), chest)) {
            case RARE: {
                background.add().expandX();
                background.add(ItemSlot2.createIcon(assets, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, background)).padRight(UiIconPaths.scaleDp(-5.0f));
                background.add(ItemSlot2.createIcon(assets, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, background)).padLeft(UiIconPaths.scaleDp(-5.0f)).padRight(UiIconPaths.scaleDp(-5.0f));
                background.add(ItemSlot2.createIcon(assets, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, background)).padLeft(UiIconPaths.scaleDp(-5.0f));
                background.add().expandX();
                break;
            }
            case S: {
                background.add(ItemSlot2.createIcon(assets, "base/red_progression/essence_icon")).expandY().bottom().width(Value.percentWidth(0.43f, background));
                break;
            }
            case UNCOMMON: {
                background.add().expandX();
                background.add(ItemSlot2.createIcon(assets, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, background)).padRight(UiIconPaths.scaleDp(-5.0f));
                background.add(ItemSlot2.createIcon(assets, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, background)).padLeft(UiIconPaths.scaleDp(-5.0f));
                background.add().expandX();
                break;
            }
            case COMMON: {
                background.add().expandX();
                background.add(ItemSlot2.createIcon(assets, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, background));
                background.add().expandX();
                break;
            }
        }
        // The row is added after the icon, so it is drawn on top of it.
        Stack stack = new Stack();
        stack.add(this.icon);
        stack.add(background);
        // A touch on the icon hits the card itself, the InfoAnchor that ScreenTouchListener opens.
        stack.setTouchable(Touchable.disabled);
        this.add(stack).expand().fill();
        setTouchable(Touchable.enabled);
    }

    // INFO WIDGET
    @Override
    public InfoWidget createInfoWidget() {
        // No info panel is shown while the user holds none of this chest, because returning null
        // means there is no widget to open.
        if (SupportUtils.game.getUser().getItemCount(chest) <= 0) {
            return null;
        }
        Vector2 stagePos = localToStageCoordinates(new Vector2());
        // The card counts as "above" when its lower-left corner sits in the upper half of the
        // stage. The panel is then told to open so that it fits on screen.
        boolean above = stagePos.y > (SupportUtils.game.getStage().getHeight() / 2.0F);
        return ItemPanel.createForItem(assets, this.chest, above, null);
    }

    @Override
    public Vector2 getAnchorPosition() {
        // The anchor is the card's horizontal centre: its bottom edge in the upper half, its top
        // edge in the lower half. For example, a card at (100, 200) sized 80×80 on a 1000-high
        // stage gives the anchor (140, 280).
        Vector2 stagePos = localToStageCoordinates(new Vector2());
        boolean above = stagePos.y > (SupportUtils.game.getStage().getHeight() / 2.0F);
        if (!above) {
            stagePos.add(0.0F, getHeight());
        }
        return stagePos.add(getWidth() / 2.0F, 0.0F);
    }

    @Override
    public boolean isFloating() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
