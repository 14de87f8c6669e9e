/*
 * Builds one clickable row for a guild member in a war from a WarMemberInfo. The row holds a
 * framed avatar, name and team level, a colored win/loss record, a war stamina bar, and a
 * remaining-heroes count. Permission and identity are taken from the signed-in user, not from the
 * member. Those two values decide the stamina bar's flags and whether the row gets a highlight
 * border.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;

/** Row showing a guild member's war record, war stamina and the heroes still available to attack */
public final class WarBattleRow extends ClickablePanel {
    public WarBattleRow(AtlasSkin skin, int currentWarTier, final WarMemberInfo member) {
        super(skin, currentWarTier, false);

        HeroPortrait portrait = new HeroPortrait(skin, UnitDisplayMode.DISABLED);
        // Both the portrait image and its frame type come from the member's avatar data.
        portrait.applyHeroInfo(member.user.avatar);
        portrait.setAvatarFrame(true, member.user.avatar.borderType);        

        DistanceFieldLabel displayName = WidgetFactory.headingLabelSized(member.user.name, 16);  
        CharSequence playerLevel = UiResources.spriteSlot068.format(member.user.teamLevel);        
        DistanceFieldLabel playerLevelLabel = WidgetFactory.contentLabelSized(playerLevel, 14);    

        // Each count is wrapped in libGDX color markup, so 12 wins and 3 losses give
        // "[green]12[]/[red]3" after compact formatting, with "[]" closing the green color.
        DistanceFieldLabel winValue = WidgetFactory.contentLabelColored("[green]" + UiIconPaths.formatCompact(member.data.wins) + "[]/[red]" + UiIconPaths.formatCompact(member.data.losses), 14, "white");
        Table record = new Table();
        record.add(new Image(skin.getDrawable("external_war/external_war/WinLoss"), Scaling.fit, Align.bottom)).size(UiIconPaths.scaleDp(20.0F)).padRight(UiIconPaths.scaleDp(3.0F));
        record.add(winValue).bottom();
        
        Table info = new Table();
        info.add(displayName).left();
        info.row();
        info.add(playerLevelLabel).left();

        // The donate permission is read from the signed-in user's guild role, not from the member
        // shown in the row.
        boolean hasDonatePermission = GuildPermissions.canDonateWarToMembers(app.SupportUtils.game.getUser().getUserGuildRole());
        // The row is the user's own when the member's user id matches the signed-in user's id.
        boolean isUser = member.user.userId == app.SupportUtils.game.getUser().getId();
        // isUser is passed as the first flag, and the donate flag is true only on another member's
        // row when the viewer's role allows donating.
        ResourceBar warStaminaBar = new ResourceBar(skin, ResourceType.WAR_STAMINA, isUser, false, !isUser & hasDonatePermission, member);
        
        int numHeroes = member.heroesUnlocked;
        // Evaluated left to right, so the subtraction happens before concatenation: 8 unlocked
        // heroes with 3 used gives "5/8".
        DistanceFieldLabel numHeroesAvailable = WidgetFactory.contentLabelSized(numHeroes - member.data.usedHeroes.size() + "/" + numHeroes, 14);
        Table heroesAvailable = new Table();
        heroesAvailable.add(new Image(skin.getDrawable("external_war/external_war/heroes_on_attack"), Scaling.fit)).size(UiIconPaths.scaleDp(20.0F)).padRight(UiIconPaths.scaleDp(3.0F)).bottom();
        heroesAvailable.add(numHeroesAvailable).bottom().expandY();
        
        Table boxAttack = new Table();
        boxAttack.add(warStaminaBar).width(UiIconPaths.scaleDp(75.0F));
        boxAttack.row();
        // The remaining-heroes line sits under the stamina bar and is pushed to the bottom of the
        // box.
        boxAttack.add(heroesAvailable).left().expand().bottom().padTop(UiIconPaths.scaleDp(5.0F));
        Table table = new Table();
        table.add(portrait).size(UiIconPaths.scaleDp(50.0F));
        table.add(info).expandX().left();
        table.add(record).bottom().expandY().padRight(UiIconPaths.scaleDp(5.0F));
        table.add(boxAttack).expandY().bottom();
        table.pad(UiIconPaths.scaleDp(5.0F));
        add(table);
        
        // Only the signed-in user's own row gets the highlight border, added after the content
        // table.
        if (isUser) {
            add(WidgetFactory.highlightBorder(skin));
        }
    }
}
