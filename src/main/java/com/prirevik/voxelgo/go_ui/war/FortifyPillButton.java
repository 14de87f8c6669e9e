/*
 * Floating tab button on the fortify screen that shows the defender lineup for the screen's war
 * side as an info popup. Clicking it plays a sound through SelectTeamListener. createInfoWidget
 * builds a HeroSkillDialog in castle war mode from the minion lineup WarStats generates for the
 * screen's hero role, morale and level.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TabButton;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillDialog;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.ArrayList;
import java.util.List;

public final class FortifyPillButton extends TabButton {

    private WarFortifyScreen screen;

    public FortifyPillButton(WarFortifyScreen screen, AtlasSkin skin, CharSequence text, String key) {
        super(skin, StandardButtonStyle.BLUE);
        this.screen = screen;
        // The label is white at size 14, and the key goes to the listener as its sound id.
        this.add(WidgetFactory.buttonLabelColored(text, 14, "white"));
        this.addListener(new SelectTeamListener(this, screen, key));
    }

    @Override
    public final InfoWidget createInfoWidget() {
        return new HeroSkillDialog(this.screen.skin, this.collectDefenders(this.screen.teamData), UiResources.spriteSlot286, UiResources.spriteSlot285, false, BattleMode.CASTLE_WAR);
    }

    /**
     * Copies the units of a generated lineup into a list. The arguments 1, 1, WHITE and 1 are
     * fixed, so only side, role, morale and hero level change the result.
     */
    private List<UnitData> collectDefenders(HeroImpl lineup) {
        List<UnitData> defenders = new ArrayList<>();
        for (UnitData defender : WarStats.createMinionLineup(this.screen.warSide, lineup.getRole(), this.screen.gameState.getMorale(), 1, 1, RarityTier.WHITE, 1, lineup.getLevel()).units.values()) {
            defenders.add(defender);
        }

        return defenders;
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // The anchor is the bottom-center of the button, converted to stage coordinates.
        return this.localToStageCoordinates(new Vector2(this.getWidth() / 2.0F, 0.0F));
    }

    @Override
    public final boolean isFloating() {
        return true;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
