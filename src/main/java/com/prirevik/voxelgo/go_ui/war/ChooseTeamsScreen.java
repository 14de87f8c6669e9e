/*
 * Screen that lists one card for each lineup position of the player's own team and rebuilds them
 * from scratch each time refreshContent runs. Cards get a running order index in the iteration
 * order of the position map. When the guild has not maxed the lineups-per-member perk, an empty
 * card with the next index follows them. Lineup-changed and assignment-changed messages trigger a
 * rebuild and are marked handled; every other message goes to the base screen.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChangedMessage;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChangedMessage;

import java.util.Map;

public final class ChooseTeamsScreen extends HeaderScrollScreen {

    public ChooseTeamsScreen() {
        super("WarChooseTeamsScreen", UiResources.chooseTeamsTitle);
    }

    @Override
    public void refreshContent() {
        // Both tables are cleared first so that repeated refreshes replace the cards instead of
        // piling up duplicates.
        overlayTable.clearChildren();
        pinnedTable.clearChildren();

        Table allCardsTable = new Table();
        allCardsTable.top();

        int orderNum = 0;
        // The own team and the user id decide the slot for each lineup type; each entry becomes
        // one card.
        Map<LineupType, WarLineupSlot> teamPositions = WarStaminaUtil.mapHeroPositions(SupportUtils.game.getOwnTeam(), SupportUtils.game.getUser().getId());
        for (Map.Entry<LineupType, WarLineupSlot> positionEntry : teamPositions.entrySet()) {
            // orderNum++ numbers the cards 0, 1, 2 and so on. After three entries orderNum is 3,
            // which the empty card below then uses.
            allCardsTable.add(new WarTeamPanel(skin, SupportUtils.game.getUser().getId(), positionEntry.getKey(), positionEntry.getValue(),
                positionEntry.getValue(), null, orderNum++, null, SupportUtils.game.getOwnTeam().getMorale())).expandX().fillX();
            allCardsTable.row();
        }
        // The maxed perk decides whether a further lineup can be added, and so whether the empty
        // card appears.
        boolean hasMax = SupportUtils.hasMaxedPerk(SupportUtils.game.getGuild(), GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER);

        if (!hasMax) {
            allCardsTable.add(new WarEmptyTeamCard(skin, orderNum)).expandX().fillX();
            allCardsTable.row();
        }

        // This empty cell expands vertically to absorb leftover height, which keeps the cards
        // packed at the top; it is at least 10 scaled dp tall.
        allCardsTable.add().expandY().minHeight(UiIconPaths.scaleDp(10));
        overlayTable.row();
        overlayTable.add(allCardsTable).expand().fill();

    }

    @Override
    public boolean handleInput(final Message message) {
        // Either change message can alter which heroes sit in which slot, so the whole list is
        // rebuilt.
        if (message instanceof WarPrepLineupChangedMessage || message instanceof WarPrepAssignmentChangedMessage) {
            refreshContent();
            return true;
        }
        return super.handleInput(message);
    }
}
