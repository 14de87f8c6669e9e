/*
 * Builds the VIP level-up screen for the user's current VIP level: a title, an animated VIP badge
 * layered over particle effects, and up to three sunken panels listing that level's perks. One
 * tween drives the badge to 1.7; a delayed tween returns it to 1 while VipLevelUpCallback reveals
 * the hit effect at the same moment. show plays the level-up sound before the base show. The first
 * hide on a device sets a preference flag and offers a popup leading to account management.
 * scheduleShow posts a DeferredScreenShow, which waits out any screen transition before showing
 * this screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.combat.VipLevelInfo;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

import java.util.List;

/**
 * Screen shown when leveling up to a new VIP level.
 */
public final class VipLevelUpScreen extends HeaderScrollScreen {

    public VipLevelUpScreen() {
        super("VIPLevelUpScreen", UiResources.vipLevelUpTitle);
    }

    @Override
    protected CharSequence getTitleText() {
        return UiResources.vipLevelUpTitle;
    }

    @Override
    protected boolean hasSideWidget() {
        return false;
    }

    @Override
    public void buildUi() {
        super.buildUi();

        // The level is read once per build, and both the title text and the perk lists come from
        // it.
        int currentVipLevel = SupportUtils.game.getUser().getVipLevel();

        CharSequence levelTextString = UiResources.spriteSlot384.format(currentVipLevel);
        DistanceFieldLabel vipLevelLabel = WidgetFactory.titleLabelAligned(levelTextString, 22, 1);
        Drawable vipIcon = skin.getDrawable("common/common/icon_vip_level");
        Image vipIconImage = new Image(vipIcon, Scaling.fit);

        VipLevelInfo vipLevelData = VipBenefits.buildVipInfo(currentVipLevel);

        float imageSize = UiIconPaths.widthPercent(40f);

        Stack imageStack = new Stack();
        Table imageTable = new Table();
        // Transform must be on for scene2d to apply this table's scale when drawing; without it
        // the tweens below would have no visible effect.
        imageTable.setTransform(true);
        imageTable.add(vipIconImage).expand().fill();
        // Centring the origin makes transformations pivot around the middle of the badge instead
        // of its bottom-left corner.
        imageTable.setOrigin(imageSize / 2f, imageSize / 2f);

        // setup the effect containers
        ParticleEffectContainer buyTimeSfx = new ParticleEffectContainer(EffectAtlas.vip_up_starbust);
        buyTimeSfx.playScaled(0.7f);

        imageStack.add(buyTimeSfx);

        ParticleEffectContainer chargeTimeSfx = new ParticleEffectContainer(EffectAtlas.vip_up_hit);
        Table sfxTable = new Table();
        // Bottom padding of 0.3 × imageSize pushes the hit effect up from the centre of the stack.
        sfxTable.add(chargeTimeSfx).expand().padBottom(imageSize * 0.3f);
        imageStack.add(sfxTable);

        // Kept hidden until VipLevelUpCallback shows it.
        chargeTimeSfx.hide();

        // Stack draws children in the order added, so the badge is drawn over both effects.
        imageStack.add(imageTable);

        // the vip image "pops" out
        SupportUtils.game.getTweenManager().add(Tween.to(imageTable, 2, 0.2f).target(1.7f));
        // Timeline: the 0.2 tween reaches 1.7 at 0.2, the badge holds there until 0.4, then
        // returns to 1 by 0.55, while the hit effect appears at 0.4.
        float delay = 0.4f;

        // after that, the effect plays and the image bounces back
        SupportUtils.game.getTweenManager().add(Tween.to(imageTable, 2, 0.15f).target(1f).delay(delay));
        SupportUtils.game.getTweenManager().add(Tween.call(new VipLevelUpCallback(this, chargeTimeSfx)).delay(delay));

        overlayTable.setBackground(skin.getDrawable("base/panels/background"));
        overlayTable.top();
        overlayTable.pad(UiIconPaths.scaleDp(10f));

        overlayTable.add(vipLevelLabel).expandX().fillX();
        overlayTable.row();
        overlayTable.add(imageStack).size(imageSize);
        overlayTable.row();

        // Defaults only affect cells added afterwards, so the 10dp bottom padding applies to the
        // perk panels and not to the title or badge.
        overlayTable.defaults().padBottom(UiIconPaths.scaleDp(10f));

        // Each panel is added only when its list has entries, so a level with no perks shows just
        // the title and badge.
        if (!vipLevelData.perks.isEmpty()) {
            overlayTable.add(buildSection(UiResources.spriteSlot200, vipLevelData.perks)).expandX().fillX();
            overlayTable.row();
        }

        if (!vipLevelData.otherPerks.isEmpty()) {
            overlayTable.add(buildSection(UiResources.spriteSlot199, vipLevelData.otherPerks)).expandX().fillX();
            overlayTable.row();
        }

        if (!vipLevelData.percentPerks.isEmpty()) {
            Stack percentPerkPanel = WidgetFactory.sunkenPanel(this.skin);
            DistanceFieldLabel percentPerkTitle = WidgetFactory.headingLabelWrapped(UiResources.spriteSlot198, 8);
            Table percentPerkTable = new Table();
            percentPerkTable.pad(UiIconPaths.scaleDp(10f));
            // colspan 2 lets the heading span both the bullet column and the text column of the
            // rows below.
            percentPerkTable.add(percentPerkTitle).expandX().fillX().colspan(2).padBottom(UiIconPaths.scaleDp(5f));

            percentPerkTable.row();

            // Wrap width is the full width minus 55dp, leaving room for the bullet and the
            // padding.
            final float WRAP_WIDTH = UiIconPaths.widthPercent(100f) - UiIconPaths.scaleDp(55);

            for (String s : vipLevelData.percentPerks) {
                Image iconImage = new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
                // A RichTextBlock is used instead of a plain label so the text can carry icons; it
                // starts empty and receives its text on the next lines.
                RichTextBlock benefitRow = new RichTextBlock("", WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 14, "white", false), WRAP_WIDTH);
                Drawable diamondIcon = skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS));
                // The diamond currency drawable is the only icon passed for each percent-perk
                // string.
                benefitRow.setTextWithIcons(s, new Drawable[]{diamondIcon});
                percentPerkTable.add(iconImage).size(UiIconPaths.scaleDp(15));
                percentPerkTable.add(benefitRow).expandX().fillX();
                percentPerkTable.row();
            }

            percentPerkPanel.add(percentPerkTable);
            overlayTable.add(percentPerkPanel).expandX().fillX();
            overlayTable.row();
        }

        // Bringing the stack to the front of its parent lets the enlarged badge draw over the perk
        // panels added after it.
        imageStack.toFront();
    }

    @Override
    public void show() {
        SupportUtils.game.getSoundManager().playRandomVariant("vip_level_up");
        super.show();
    }

    @Override
    public void hide() {
        super.hide();

        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        // The false default makes the first hide on a fresh install show the popup.
        boolean visitedAccountFlow = prefs.getBoolean("visitedAccountFlow", false);

        if (visitedAccountFlow == false) {
            // The flag is stored and flushed before the popup is built, so the popup is not
            // offered again even if it is dismissed or the app exits.
            prefs.putBoolean("visitedAccountFlow", true);
            prefs.flush();

            ChoicePopup choicePopup = new ChoicePopup("", true);
            choicePopup.setTitle(UiResources.manageAccount);
            choicePopup.setButtonText(UiResources.manageAccount);
            choicePopup.setText(UiResources.spriteSlot075);
            // VipRewardListener opens ManageAccountsScreen only when the result equals
            // ConfirmDialogResult.CONFIRM.
            choicePopup.setCallback(new VipRewardListener(this));
            choicePopup.finishBuild();
        }
    }

    /**
     * Returns a sunken panel with the heading and one bullet row per string, in list order;
     * duplicate strings give repeated rows, and an empty list gives only the heading, which
     * buildUi avoids with its isEmpty checks.
     */
    private Stack buildSection(CharSequence title, List<String> list) {
        Stack stack = WidgetFactory.sunkenPanel(this.skin);
        DistanceFieldLabel titleLabel = WidgetFactory.headingLabelWrapped(title, 8);

        Table contentTable = new Table();
        contentTable.pad(UiIconPaths.scaleDp(10f));
        contentTable.add(titleLabel).expandX().fillX().colspan(2).padBottom(UiIconPaths.scaleDp(5f));
        contentTable.row();

        for (String s : list) {
            Image iconImage = new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
            DistanceFieldLabel benefitRow = WidgetFactory.contentLabelAligned(s, 14, 8);
            contentTable.add(iconImage).size(UiIconPaths.scaleDp(15));
            contentTable.add(benefitRow).expandX().fillX();
            contentTable.row();
        }

        stack.add(contentTable);
        return stack;
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public boolean areWindowsReady() {
        return false;
    }

    public void scheduleShow() {
        // Gdx.app.postRunnable runs the DeferredScreenShow on the rendering thread before a later
        // frame, so the show happens there whatever thread calls this.
        Gdx.app.postRunnable(new DeferredScreenShow(this,(byte) 0));
    }
}
