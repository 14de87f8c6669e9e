/*
 * Rotated tab panel listing the member's defensive lineups in the own team, one entry for each
 * position that has units. For each position from WarStaminaUtil.mapHeroPositions it finds the
 * member's flag and skips an empty stage2 lineup. Every other position gets a header with the
 * tower title and power, plus a position icon and one portrait per unit. When no position has
 * units, a wrapped message fills the panel instead.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RotatedTabGroup;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import app.SupportUtils;

import java.util.Map;

public final class WarDefendersPanel extends RotatedTabGroup {

    public WarDefendersPanel(AtlasSkin skin, long memberId) {
        super(skin, true);
        TeamImpl team = SupportUtils.game.getOwnTeam();
        // Set once any entry is added; it decides whether the empty message is shown.
        boolean hasDefenders = false;

        for (Map.Entry<LineupType, WarLineupSlot> entry : WarStaminaUtil.mapHeroPositions(team, memberId).entrySet()) {
            LineupType slotType = entry.getKey();
            WarLineupSlot slot = entry.getValue();
            FlagImpl flag;
            // A position whose stage2 lineup has no units adds nothing to the panel.
            if ((flag = team.findHero(slot).getSlot2(memberId, slotType)).getData().stage2.lineup.isEmpty()) {
                continue;
            }

            Table entryTable = new Table();
            Table heroesTable = new Table();
            DistanceFieldLabel titleLabel = WidgetFactory.headingLabelSized(UiIconPaths.getTowerTooltip(slot, SupportUtils.game.getOwnTeam().getMorale()), 14);
            // Power is compacted first, then placed into the format string and wrapped as "(" +
            // text + " )".
            DistanceFieldLabel powerLabel = WidgetFactory.contentLabelSized("(" + UiResources.powerFormat.format(UiIconPaths.formatCompact((long) flag.getData().stage2.power)) + " )", 14);

            // One 35dp portrait per unit, in lineup order, converted from its summary and shown in
            // castle war mode.
            for (int unitIndex = 0; unitIndex < flag.getData().stage2.lineup.size(); ++unitIndex) {
                HeroPortrait portrait;
                (portrait = new HeroPortrait(skin)).setHero(UiIconPaths.convertToGameObject(flag.getData().stage2.lineup.get(unitIndex).summary), BattleMode.CASTLE_WAR, false);
                heroesTable.add(portrait).size(UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(3.0F));
            }

            Table headerTable = new Table();
            headerTable.add(titleLabel).left().padBottom(UiIconPaths.scaleDp(3.0F));
            headerTable.add(powerLabel).expandX().left().padLeft(UiIconPaths.scaleDp(5.0F));
            Image positionImage = new Image(skin.getDrawable(UiIconPaths.getTowerPositionPath(slot)));
            // The header spans both columns so the icon and portraits sit beneath it.
            entryTable.add(headerTable).expandX().left().colspan(2);
            entryTable.row();
            entryTable.add(positionImage).size(UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(8.0F));
            entryTable.add(heroesTable);
            // The DEFAULT slot keeps the icon's cell but hides the image, so entries stay aligned.
            positionImage.setVisible(!(slot == WarLineupSlot.DEFAULT));
            this.contentTable.add(entryTable).padBottom(UiIconPaths.scaleDp(5.0F)).left().padLeft(UiIconPaths.scaleDp(5.0F));
            this.contentTable.row();
            hasDefenders = true;
        }

        if (!hasDefenders) {
            DistanceFieldLabel emptyLabel = WidgetFactory.headingLabelWrapped(UiResources.spriteSlot263, 1);
            // The message is limited to widthPercent(50) and padded 15dp so it wraps inside the
            // panel.
            this.contentTable.add(emptyLabel).width(UiIconPaths.widthPercent(50.0F)).pad(UiIconPaths.scaleDp(15.0F));
        }
    }
}
