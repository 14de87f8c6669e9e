/*
 * Builds a collection card for one loot kind. The card shows the kind's icon under a hidden dark
 * overlay and a rarity marker row, with the kind's name below in white or gray. A detail table is
 * also built: the name, the description, a portrait of the user's current avatar with this kind as
 * its border, and a set-avatar button that leads to ChestClaimListener. That table is kept in
 * infoTable rather than added to the card, and createInfoWidget hands it to a HeroSkillDialog. As
 * an InfoAnchor, the card also reports where such a widget should anchor, and showSelection
 * reveals the overlay.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.chest.Rarity;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillDialog;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ChestRewardCard extends Stack implements InfoAnchor {
    private AtlasSkin skin;
    private LootItemKind hero;
    private TintedImage icon;
    private TintedImage selectionOverlay;
    private Table infoTable;

    public ChestRewardCard(AtlasSkin skin, LootItemKind hero) {
        this.skin = skin;
        this.hero = hero;
        // The icon uses the kind's item drawable, tinted with the color UiIconPaths gives for this
        // kind.
        this.icon = new TintedImage(skin.getDrawable(UiIconPaths.getItemIconPath(hero)), Scaling.fit);
        this.icon.setColor(UiIconPaths.getHeroPortraitColor(hero));
        // Uses the same drawable as the icon, tinted dark gray at 85% alpha, so when visible it
        // dims the icon drawn beneath it.
        this.selectionOverlay = new TintedImage(skin.getDrawable(UiIconPaths.getItemIconPath(hero)), Scaling.fit);
        this.selectionOverlay.setColor(Color.DARK_GRAY);
        this.selectionOverlay.getColor().a = 0.85F;
        Table infoColumn = new Table();
        infoColumn.add(WidgetFactory.headingLabelSized(DisplayStringUtil.itemNamePlain(hero), 14));
        infoColumn.row();
        infoColumn.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.itemDescription(hero), 12, 1)).width(UiIconPaths.widthPercent(35.0F));
        // The preview copies every field of the user's current avatar except borderColor, which
        // becomes this kind. A null current avatar would throw here.
        AvatarMessage stampData = SupportUtils.game.getUser().getAvatar();
        AvatarMessage stampCopy = new AvatarMessage();
        stampCopy.borderColor = hero;
        stampCopy.borderType = stampData.borderType;
        stampCopy.skin = stampData.skin;
        stampCopy.unit = stampData.unit;
        stampCopy.warRankTierLastSeason = stampData.warRankTierLastSeason;
        HeroPortrait portrait = new HeroPortrait(skin, UnitDisplayMode.DISABLED);
        portrait.applyHeroInfo(stampCopy);
        // Uses a gray style when the user owns none of this kind and blue otherwise; the listener
        // is attached in both cases.
        Button button = WidgetFactory.pillButtonStyled(skin, UiResources.SET_AVATAR, SupportUtils.game.getUser().getItemCount(hero) == 0 ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        button.addListener(new ChestClaimListener(this, stampCopy));
        Table buttonColumn = new Table();
        buttonColumn.add(portrait).size(UiIconPaths.scaleDp(50.0F));
        buttonColumn.row();
        buttonColumn.add(button);
        // The description column is top-aligned beside the portrait and button. This table is read
        // only by createInfoWidget.
        this.infoTable = new Table();
        this.infoTable.add(infoColumn).top();
        this.infoTable.add(buttonColumn);
        Table starRow = new Table();
        starRow.padBottom(UiIconPaths.scaleDp(5.0F));
        // The rarity rolled from the user, guild and kind picks the marker row. COMMON, UNCOMMON
        // and RARE give one, two or three stars between expanding spacer cells, S gives one
        // essence icon, and any other tier leaves the row empty.
        Rarity tier = ChestStats.rollGearDrop(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), hero);
        switch (tier) {
            case COMMON:
                starRow.add().expandX();
                // Each star takes 33% of starRow's width and sits at the bottom of the row.
                starRow.add(ItemSlot2.createIcon(skin, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, starRow));
                starRow.add().expandX();
                break;
            case UNCOMMON:
                starRow.add().expandX();
                // The -5dp pads on the facing sides pull neighbouring stars toward each other.
                starRow.add(ItemSlot2.createIcon(skin, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, starRow)).padRight(UiIconPaths.scaleDp(-5.0F));
                starRow.add(ItemSlot2.createIcon(skin, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, starRow)).padLeft(UiIconPaths.scaleDp(-5.0F));
                starRow.add().expandX();
                break;
            case RARE:
                starRow.add().expandX();
                starRow.add(ItemSlot2.createIcon(skin, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, starRow)).padRight(UiIconPaths.scaleDp(-5.0F));
                starRow.add(ItemSlot2.createIcon(skin, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, starRow)).padLeft(UiIconPaths.scaleDp(-5.0F)).padRight(UiIconPaths.scaleDp(-5.0F));
                starRow.add(ItemSlot2.createIcon(skin, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, starRow)).padLeft(UiIconPaths.scaleDp(-5.0F));
                starRow.add().expandX();
                break;
            case S:
                // The essence icon is wider, at 43%, and has no spacer cells around it.
                starRow.add(ItemSlot2.createIcon(skin, "base/red_progression/essence_icon")).expandY().bottom().width(Value.percentWidth(0.43F, starRow));
                break;
            default:
                break;
        }

        // Children are drawn in add order: icon, then overlay, then stars. The stars therefore
        // stay on top of the overlay and are not dimmed by it.
        Stack iconStack = new Stack();
        iconStack.add(this.icon);
        iconStack.add(this.selectionOverlay);
        iconStack.add(starRow);
        Label portraitLabel = WidgetFactory.headingLabelAligned(DisplayStringUtil.itemNamePlain(hero), 12, 1);
        // Ownership is read once here, so a later change in the count is not reflected on this
        // card.
        portraitLabel.setColor(SupportUtils.game.getUser().getItemCount(hero) > 0 ? Color.WHITE : Color.GRAY);
        Table portraitColumn = new Table();
        portraitColumn.add(iconStack).size(UiIconPaths.widthPercent(20.0F));
        portraitColumn.row();
        // The -10dp top pad pulls the name up toward the icon.
        portraitColumn.add(portraitLabel).expandX().fillX().padTop(UiIconPaths.scaleDp(-10.0F));
        // A touch on the icon or name hits the card itself, the InfoAnchor that ScreenTouchListener opens.
        portraitColumn.setTouchable(Touchable.disabled);
        this.add(portraitColumn);
        // The overlay starts hidden; showSelection shows it, and nothing in this class hides it
        // again.
        this.selectionOverlay.setVisible(false);
        this.setTouchable(Touchable.enabled);
    }

    public void showSelection() {
        this.selectionOverlay.setVisible(true);
    }

    @Override
    public InfoWidget createInfoWidget() {
        // Returns null for kinds the user does not own.
        if (SupportUtils.game.getUser().getItemCount(this.hero) <= 0) return null;
        Vector2 stagePos = this.getStageOrigin();
        float screenHeight = SupportUtils.game.getStage().getHeight();
        // The test is true when the card's origin lies in the upper half of the stage. For
        // example, a stage height of 800 and an origin y of 500 give true.
        boolean showAbove = stagePos.y > screenHeight / 2.0F;
        return new HeroSkillDialog(this.skin, this.infoTable, showAbove);
    }

    /**
     * Returns the stage position of the card's bottom-left corner as a new Vector2, which callers
     * are free to modify.
     */
    private Vector2 getStageOrigin() {
        return this.localToStageCoordinates(new Vector2());
    }

    @Override
    public boolean isFloating() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public Vector2 getAnchorPosition() {
        // Uses the same upper-half test as createInfoWidget; the two must stay in step. A card in
        // the lower half anchors 25dp below its top edge, a card in the upper half anchors at its
        // bottom edge, and x is always the horizontal centre. For example, origin (100, 200) and
        // size 80x120 on an 800-high stage, with scaleDp(25) = 25, give (140, 295).
        Vector2 stagePos = this.getStageOrigin();
        float screenHeight = SupportUtils.game.getStage().getHeight();
        boolean showAbove = stagePos.y > screenHeight / 2.0F;
        if (!showAbove) {
            stagePos.add(0.0F, this.getHeight() - UiIconPaths.scaleDp(25.0F));
        }

        return stagePos.add(this.getWidth() / 2.0F, 0.0F);
    }
}
