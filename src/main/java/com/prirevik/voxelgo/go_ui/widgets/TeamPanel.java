/*
 * Shows one saved team slot as a slot number, a row of hero portraits and a row of buttons.
 * refresh(Lineup) rebuilds all of this from a lineup. With heroes, it shows each portrait, the
 * summed power, a battle button and a confirm button. With a null or empty lineup, it shows five
 * blank portraits and a single battle button with locked text. Both buttons hand this panel to
 * their listeners, which read its package-visible fields to open team selection, or to report the
 * chosen heroes and close the owning screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.helpshift.util.ValueFilter;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.ItemSlotsPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ValueCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.Map;

public final class TeamPanel extends ClickablePanel {

    /**
     * Set only by refresh. It is null until the first call, and again after a null lineup is
     * passed.
     */
    Lineup teamResponse;
    BattleMode battleType;
    LineupType battleOptions;
    ValueFilter<UnitData> heroPool;
    int slotIndex;
    ItemSlotsPanel screen;
    Map<Integer, UnitData> heroesById;
    /**
     * Copy of the constructor's slot index, used for the one-based slot label.
     */
    private int baseSlot;
    /**
     * The panel's single child. refresh clears and refills it, so repeated calls do not stack
     * widgets.
     */
    private Table content;
    ValueCallback teamSelector;


    public TeamPanel(ItemSlotsPanel screen, AtlasSkin context, int slotIndex, BattleMode mode, LineupType type,
            ValueFilter<UnitData> heroPool, ValueCallback teamSelector, Map<Integer, UnitData> heroesById) {
        super(context, slotIndex, false, true, true, false);
        this.battleType = mode;
        this.battleOptions = type;
        this.heroPool = heroPool;
        this.slotIndex = slotIndex;
        this.screen = screen;
        this.heroesById = heroesById;
        this.baseSlot = slotIndex;
        this.content = new Table();
        add(this.content);
        this.teamSelector = teamSelector;
    }

    public final void refresh(Lineup lineupData) {
        this.teamResponse = lineupData;
        // A null lineup and a lineup with no heroes take the same placeholder path.
        boolean isEmpty = this.teamResponse == null || this.teamResponse.heroes.size() == 0;
        this.content.clear();
        Table topRow = new Table();
        Table bottomRow = new Table();
        // The slot label is one-based, so slot index 0 shows as 1.
        topRow.add(WidgetFactory.headingLabelSized("" + (this.baseSlot + 1), 24)).pad(UiIconPaths.scaleDp(5.0F));
        Table heroRow = new Table();
        // Only real heroes add their power, and DEFAULT slots add nothing. Heroes of power 1200
        // and 800 plus one DEFAULT slot give a total of 2000.
        int totalPower = 0;
        UnitData hero;
        if (!isEmpty) {
            for (UnitType heroType : this.teamResponse.heroes) {
                HeroPortrait portrait;
                // DEFAULT marks an empty position. It gets a blank portrait backed by a new empty
                // UnitData, so the slot order is kept.
                if (heroType == UnitType.DEFAULT) {
                    portrait = new HeroPortrait(this.context);
                    hero = new UnitData();
                    portrait.setHero(hero, BattleMode.ROYAL_TOURNAMENT, false);
                    // Negative padding of 3 scaled dp makes the 50-dp portraits overlap slightly.
                    heroRow.add(portrait).size(UiIconPaths.scaleDp(50.0F)).pad(UiIconPaths.scaleDp(-3.0F));
                } else {
                    hero = SupportUtils.game.getUser().getUnitData(heroType);
                    totalPower += hero.getPower();
                    portrait = new HeroPortrait(this.context, UnitDisplayMode.UNIT_MODE);
                    portrait.setHero(hero, BattleMode.ROYAL_TOURNAMENT, false);
                    heroRow.add(portrait).size(UiIconPaths.scaleDp(50.0F)).pad(UiIconPaths.scaleDp(-3.0F));
                }
            }
        } else {
            // The empty state always shows five placeholders. This count is fixed here and not
            // taken from any lineup.
            for (int slot = 0; slot < 5; ++slot) {
                hero = new UnitData();
                HeroPortrait portrait = new HeroPortrait(this.context);
                portrait.setHero(hero, BattleMode.ROYAL_TOURNAMENT, false);
                heroRow.add(portrait).size(UiIconPaths.scaleDp(50.0F)).pad(UiIconPaths.scaleDp(-3.0F));
            }
        }

        topRow.add(heroRow).expand().fill();
        WrappedTextButton battleButton;
        // Both branches attach TeamBattleListener, so the locked-text button also opens team
        // selection.
        if (!isEmpty) {
            battleButton = WidgetFactory.pillButton(this.context, UiResources.battleButtonText);
            this.addBattleListener(battleButton);
            Button confirmButton = WidgetFactory.pillButton(this.context, UiResources.confirmButtonIcon);
            confirmButton.addListener(new TeamConfirmListener(this));
            // In the [green]...[] markup, the prefix and colon are green and the formatted total
            // returns to the white base color.
            DistanceFieldLabel powerLabel = WidgetFactory.headingLabelColored(
                    "[green]" + UiResources.powerLabelPrefix.toString() + ": []" + DisplayStringUtil.formatInt(totalPower), 12, "white");
            // The padding is given as top, left, bottom, right: 3 and 5 scaled dp vertically and
            // horizontally.
            bottomRow.add(battleButton).pad(UiIconPaths.scaleDp(3.0F), UiIconPaths.scaleDp(5.0F), UiIconPaths.scaleDp(3.0F),
                    UiIconPaths.scaleDp(5.0F)).minWidth(UiIconPaths.scaleDp(70.0F));
            bottomRow.add(powerLabel).expand().center();
            bottomRow.add(confirmButton).pad(UiIconPaths.scaleDp(3.0F)).minWidth(UiIconPaths.scaleDp(70.0F));
        } else {
            battleButton = WidgetFactory.pillButton(this.context, UiResources.lockedButtonText);
            this.addBattleListener(battleButton);
            bottomRow.add(battleButton).pad(UiIconPaths.scaleDp(3.0F)).minWidth(UiIconPaths.scaleDp(70.0F));
        }

        this.content.add(topRow).expand().fill().padTop(UiIconPaths.scaleDp(3.0F));
        this.content.row();
        this.content.add(bottomRow).expand().fill();
    }

    /**
     * Used by both branches of refresh. Each call adds a new listener bound to this panel.
     */
    private void addBattleListener(Button button) {
        button.addListener(new TeamBattleListener(this));
    }
}
