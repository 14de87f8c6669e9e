package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.QuestCard;
import com.prirevik.voxelgo.network.messages.GuildPerk;

public final class MissionChoiceDialog extends BaseDialog {
    GameCallback callback;

    public MissionChoiceDialog(MapEventInfo mapEventInfo, GameCallback callback) {
        super(UiResources.missionChoiceTitle);
        PortalLordsDataImpl portalLordsDataImpl = WarStatsTracker.getCurrentQuestEvent();
        // The callback argument is not stored, so the null checks in both listeners always skip
        // the callback.
        this.callback = null;
        mapEventInfo.label = SupportUtils.game.getUser().getDisplayName2();
        QuestCard questCard = new QuestCard(this.skin, mapEventInfo);
        questCard.setTouchable(Touchable.disabled);
        this.topTable.add(questCard).pad(UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(20), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(20));
        Button imagePillButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.missionDeclineButton, StandardButtonStyle.RED);
        imagePillButton.addListener(new MissionBuyListener(this, portalLordsDataImpl, mapEventInfo));
        int perkLevelValue = SupportUtils.getPerkLevelValue(SupportUtils.game.getGuild(), GuildPerk.PORTAL_LORDS_AUTO_REFRESH, false);
        int resetCount = portalLordsDataImpl.getResetCount();
        // Green while refreshes remain (resetCount below the perk level), otherwise gray; the
        // button stays clickable either way.
        Button imagePillButton2 = WidgetFactory.pillButtonStyled(this.skin, UiResources.missionRefreshButton, resetCount < perkLevelValue ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        imagePillButton2.getStyle().disabled = this.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        imagePillButton2.addListener(new MissionRefreshListener(this, resetCount, perkLevelValue, portalLordsDataImpl, mapEventInfo));
        Table table = new Table();
        Button acceptButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.missionAcceptButton, StandardButtonStyle.GREEN);
        acceptButton.addListener(new MissionAcceptListener(this, portalLordsDataImpl, mapEventInfo));
        table.add(acceptButton).padBottom(UiIconPaths.scaleDp(5)).expandX().bottom().uniformX();
        table.add(imagePillButton).padBottom(UiIconPaths.scaleDp(5)).expandX().bottom().uniformX();
        // A perk level of 0 hides the refresh column entirely, leaving only the decline button.
        if (perkLevelValue > 0) {
            Table table2 = new Table();
            table2.add(WidgetFactory.contentLabel(UiResources.autoRefreshLabel));
            table2.row();
            // Remaining count as perk level minus used resets, e.g. level 3 with 1 used shows 2 of
            // 3.
            table2.add(WidgetFactory.contentLabel(UiResources.remainingCountFormat.format(UiIconPaths.formatCompact(perkLevelValue - resetCount), UiIconPaths.formatCompact(perkLevelValue), "white")));
            table2.row();
            table2.add(imagePillButton2);
            table.add(table2).padBottom(UiIconPaths.scaleDp(5)).expandX().uniformX();
        }
        this.topTable.row();
        this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.missionChoiceDescription, 14, 1)).fillX().expand().padBottom(UiIconPaths.scaleDp(10));
        this.topTable.row();
        this.topTable.add(table).padBottom(UiIconPaths.scaleDp(5)).expandX().fillX();
    }
}
