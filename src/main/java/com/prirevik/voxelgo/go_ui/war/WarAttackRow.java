/*
 * Clickable list row showing one guild member's war status: avatar, name, leader level, attacks
 * used, heroes left, stamina and gifts. The constructor builds the fixed layout once with
 * placeholder text. bindWarData then fills it from a WarMemberInfo, so a row can be reused by
 * binding it again. setHighlighted rebuilds the leader line from the stored member info and so
 * needs a prior bind. The owning WarCoordinateScreen's myMember is read at bind time and passed on
 * to the stamina bar.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.go_ui.widgets.UnitCountLabel;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import app.SupportUtils;

public final class WarAttackRow extends ClickablePanel {

    private HeroPortrait avatar;

    private Label nameLabel;
    private Label leaderLabel;

    private Label attackCountLabel;
    private Label heroCountLabel;
    /**
     * Tracks the user id set in bindWarData.
     */
    private UnitCountLabel giftCounter;

    /**
     * Rebuilt on each bind, because the stamina bar is created per member.
     */
    private Table staminaTable;
    /**
     * Highlight border over the row, visible only on the viewer's own row.
     */
    private Table loadingOverlay;

    private WarCoordinateScreen owner;
    private WarMemberInfo warInfo;

    public WarAttackRow(WarCoordinateScreen owner, AtlasSkin skin, int index) {
        super(skin, 0, false);
        this.owner = owner;
        this.avatar = new HeroPortrait(skin, UnitDisplayMode.DISABLED);
        this.nameLabel = WidgetFactory.headingLabelSized("", 14);
        this.nameLabel.setEllipsis(true);
        this.leaderLabel = WidgetFactory.contentLabelSized("", 12);
        // Placeholder text stays until bindWarData replaces it.
        this.attackCountLabel = WidgetFactory.contentLabelSized("--", 12);
        this.heroCountLabel = WidgetFactory.contentLabelSized("---", 12);
        Stack avatarStack = new Stack();
        avatarStack.add(this.avatar);
        Table nameTable = new Table();

        nameTable.add(this.nameLabel).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F)).left();
        nameTable.row();
        nameTable.add(this.leaderLabel).left();
        Table countsTable = new Table();
        Table attackTable = new Table();
        Table heroTable = new Table();

        attackTable.add(new Image(skin.getDrawable("base/War/Resource_AttackPoints"))).size(UiIconPaths.scaleDp(23.0F)).padRight(UiIconPaths.scaleDp(3.0F));
        attackTable.add(this.attackCountLabel);
        heroTable.add(new Image(skin.getDrawable("external_war/external_war/heroes_on_attack"))).size(UiIconPaths.scaleDp(23.0F)).padRight(UiIconPaths.scaleDp(3.0F));
        heroTable.add(this.heroCountLabel);
        countsTable.add(attackTable).padBottom(UiIconPaths.scaleDp(5.0F));
        countsTable.row();
        countsTable.add(heroTable);
        this.staminaTable = new Table();
        Table giftTable = new Table();
        giftTable.add(new Image(skin.getDrawable("external_war/external_war/icon_gift"))).size(UiIconPaths.scaleDp(23.0F)).padRight(UiIconPaths.scaleDp(3.0F));
        this.giftCounter = new UnitCountLabel();
        giftTable.add(this.giftCounter);
        Table sideTable = new Table();
        sideTable.add(this.staminaTable);
        sideTable.row();
        sideTable.add(giftTable);
        Table rowTable = new Table();
        rowTable.pad(UiIconPaths.scaleDp(5.0F));
        // Row layout: a 45dp avatar, a name column taking the spare width, the counters, then
        // stamina and gifts.
        rowTable.add(avatarStack).size(UiIconPaths.scaleDp(45.0F));
        rowTable.add(nameTable).expandX().fillX().left();
        rowTable.add(countsTable).right();
        rowTable.add(sideTable).padLeft(UiIconPaths.scaleDp(5.0F));
        this.add(rowTable);
        // Added after the row content with fillParent set, and hidden until a bind shows it on the
        // viewer's own row.
        this.loadingOverlay = WidgetFactory.highlightBorder(skin);
        this.loadingOverlay.setVisible(false);
        this.add(this.loadingOverlay);
        this.loadingOverlay.setFillParent(true);
    }

    public final void bindWarData(WarMemberInfo warMemberInfo, int index) {
        this.warInfo = warMemberInfo;
        // The row is the viewer's own when the member's user id equals the logged-in user's id.
        boolean isSelf = warMemberInfo.user.userId == SupportUtils.game.getUser().getId();
        this.loadingOverlay.setVisible(isSelf);
        // Clearing first keeps a rebind from adding a second stamina bar.
        this.staminaTable.clearChildren();
        // isSelf is the third argument; the fifth is true only on another member's row while the
        // owner's myMember is set.
        ResourceBar staminaBar;
        (staminaBar = new ResourceBar(this.context, ResourceType.WAR_STAMINA, isSelf, true, !isSelf && this.owner.myMember != null, warMemberInfo)).setWarStaminaInfo(warMemberInfo);
        // Width is the bar's preferred width plus 10dp of slack.
        this.staminaTable.add(staminaBar).width(staminaBar.getPrefWidth() + UiIconPaths.scaleDp(10.0F));
        this.avatar.applyHeroInfo(warMemberInfo.user.avatar);
        this.avatar.setAspectIcon(true, UnitStats.getUnitGroup(warMemberInfo.user.avatar.unit));
        if (isSelf) {
            // The viewer's own row shows a fixed self label instead of the user name.
            this.nameLabel.setText(UiResources.selfNameText);
        } else {
            this.nameLabel.setText(warMemberInfo.user.name);
        }

        this.leaderLabel.setText(UiResources.spriteSlot071 + " " + warMemberInfo.user.teamLevel);
        // Shown as used over maximum, so 1 attack used of 3 reads "1/3".
        this.attackCountLabel.setText(warMemberInfo.data.attacksUsed + "/" + warMemberInfo.data.attacksMax);
        this.giftCounter.setTrackedId(warMemberInfo.user.userId);
        int maxHeroes = warMemberInfo.heroesUnlocked;
        // Shows heroes left over heroes unlocked: with 5 unlocked and 2 in usedHeroes the
        // subtraction runs before the string join, giving "3/5".
        this.heroCountLabel.setText("" + (maxHeroes - warMemberInfo.data.usedHeroes.size() + "/" + maxHeroes));
        // The background uses the index given at bind time, so a reused row restyles for its new
        // position.
        this.updateBackground(index);
    }

    public final void setHighlighted(boolean highlighted) {
        // Rebuilds the whole leader line rather than appending to it, so repeated calls never
        // stack the green suffix; warInfo must already be bound or this throws
        // NullPointerException.
        String suffix = highlighted ? "  [green](" + UiResources.highlightTag + ")[]" : "";
        this.leaderLabel.setText(UiResources.spriteSlot071 + " " + this.warInfo.user.teamLevel + suffix);
    }
}
