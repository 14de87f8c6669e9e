/*
 * Builds a card for a portrait-border cosmetic: an icon with a rarity row, plus a description
 * panel that is kept aside and shown in a HeroSkillDialog when the card's info widget opens. The
 * panel holds the item's name and description, any optional bonus and effect lines, and a preview
 * portrait with the user's current avatar wearing this border. The Use button under the preview
 * passes that avatar to ChestActionListener. The icon, the row and the touch handling work like
 * ChestPreviewTable, but the rarity row has a smaller negative pad and the anchor sits lower.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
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

public final class CosmeticChestCard extends Table implements InfoAnchor {

    private AtlasSkin assets;
    private TintedImage icon;

    /**
     * Tints only the icon dark gray; the rarity row keeps its colours.
     */
    public void dim() {
        icon.setColor(Color.DARK_GRAY);
    }

    @SuppressWarnings({ "SuspiciousNameCombination", "RedundantCast" })
    public CosmeticChestCard(AtlasSkin assets, LootItemKind chest) {
        this.assets = assets;
        this.icon = new TintedImage(assets.getDrawable(UiIconPaths.getItemIconPath(chest)), Scaling.fit);
        Table content = new Table();
        content.add(WidgetFactory.headingLabelSized(DisplayStringUtil.itemNamePlain(chest), 14));
        content.row();
        // The description wraps at a fixed 35% of the screen width, the same width as every bonus
        // and effect line below it.
        content.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.itemDescription(chest), 12, Align.center)).width(UiIconPaths.widthPercent(35.0f));

        if (CosmeticSets.isPortraitBorderB(chest)) {
            content.row();
            // The bonus fraction is turned into a whole percent by multiplying by 100 and cutting
            // off the fraction, so 0.25 shows as 25.
            content.add(WidgetFactory.contentLabelColoredAligned(UiResources.PORTRAIT_BORDER_B_BONUS.format((int) (CosmeticsStats.getPrestigeBorderHeroXpBonus() * 100.0f)), 12, "soft_blue", Align.center)).width(UiIconPaths.widthPercent(35.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        }
        if (CosmeticSets.isPortraitBorderC(chest)) {
            content.row();
            content.add(WidgetFactory.contentLabelColoredAligned(UiResources.PORTRAIT_BORDER_C_BONUS.format((int) (CosmeticsStats.getPrestigeBorderGoldBonus() * 100.0f)), 12, "soft_blue", Align.center)).width(UiIconPaths.widthPercent(35.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        }
        // Each of the three effect lines is added only when its string is not empty, so an item
        // with no effects shows just its name and description.
        if (!CosmeticsStats.getHeroDescription(chest).isEmpty()) {
            content.row();
            content.add(WidgetFactory.contentLabelColoredAligned(UiResources.FIRST_EFFECT.format(CosmeticsStats.getHeroDescription(chest)), 12, "soft_blue", Align.center)).width(UiIconPaths.widthPercent(35.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        }
        if (!CosmeticsStats.getHeroName(chest).isEmpty()) {
            content.row();
            content.add(WidgetFactory.contentLabelColoredAligned(UiResources.SECOND_EFFECT.format(CosmeticsStats.getHeroName(chest)), 12, "soft_blue", Align.center)).width(UiIconPaths.widthPercent(35.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        }
        if (!CosmeticsStats.getHeroTitle(chest).isEmpty()) {
            content.row();
            content.add(WidgetFactory.contentLabelColoredAligned(UiResources.THIRD_EFFECT.format(CosmeticsStats.getHeroTitle(chest)), 12, "soft_blue", Align.center)).width(UiIconPaths.widthPercent(35.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        }

        // Preview: the player's current avatar with this item as its frame
        AvatarMessage currentAvatar = SupportUtils.game.getUser().getAvatar();
        AvatarMessage newAvatar = new AvatarMessage();
        newAvatar.warRankTierLastSeason = currentAvatar.warRankTierLastSeason;
        newAvatar.borderType = chest;
        newAvatar.skin = currentAvatar.skin;
        newAvatar.unit = currentAvatar.unit;
        newAvatar.borderColor = currentAvatar.borderColor;

        HeroPortrait portrait = new HeroPortrait(assets, UnitDisplayMode.DISABLED);
        portrait.applyHeroInfo(newAvatar);

        // The grey style shows that the user has none of the item, but the listener is attached
        // either way, so a click still sends the avatar message.
        Button useButton = WidgetFactory.pillButtonStyled(assets, UiResources.USE, SupportUtils.game.getUser().getItemCount(chest) == 0 ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        useButton.addListener(new ChestActionListener(this, newAvatar));

        Table contentTable = new Table();
        contentTable.add(portrait).size(UiIconPaths.scaleDp(50.0f));
        contentTable.row();
        contentTable.add(useButton);
        Table layoutWrapper = new Table();
        layoutWrapper.add(content).top();
        layoutWrapper.add(contentTable).top();
        // The description panel is stored rather than added to the card; createInfoWidget later
        // hands it to the dialog.
        this.content = layoutWrapper;
        Table background = new Table();
        // -3dp here, against -5dp in ChestPreviewTable, so the stars hang a little less far below
        // the icon.
        background.padBottom(UiIconPaths.scaleDp(-3.0f));
        // Picks the same tier layout as ChestPreviewTable: three, two or one centred overlapping
        // stars, a single essence icon for S, or an empty row for any other value.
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
                background.add (ItemSlot2.createIcon(assets, "common/common/star")).expandY().bottom().width(Value.percentWidth(0.33F, background)).padLeft(UiIconPaths.scaleDp(-5.0f));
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
        Stack stack = new Stack();
        stack.add(this.icon);
        stack.add(background);
        // A touch on the icon hits the card itself, the InfoAnchor that ScreenTouchListener opens.
        stack.setTouchable(Touchable.disabled);
        this.add(stack).expand().fill();
        setTouchable(Touchable.enabled);
    }

    // INFO WIDGET
    private Vector2 stagePosition() {
        // Gives the card's lower-left corner in stage coordinates as a new vector, so callers can
        // change the result without side effects.
        return localToStageCoordinates(new Vector2());
    }

    private Table content;

    @Override
    public InfoWidget createInfoWidget() {
        Vector2 stagePos = stagePosition();
        // "Above" means the card's corner is in the upper half of the stage; the dialog gets this
        // flag so it can choose which side to open on.
        boolean above = stagePos.y > (SupportUtils.game.getStage().getHeight() / 2.0F);
        return new HeroSkillDialog(assets, this.content, above);
    }

    @Override
    public Vector2 getAnchorPosition() {
        Vector2 stagePos = stagePosition();
        boolean above = stagePos.y > (SupportUtils.game.getStage().getHeight() / 2.0F);
        if (!above) {
            // In the lower half the anchor rises to three quarters of the card's height instead of
            // its top edge. For example, a card at (100, 200) sized 80×80 on a 1000-high stage
            // gives (140, 260).
            stagePos.add(0.0F, getHeight() * 0.75F);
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
