/*
 * Dialog where the player picks heroes of a war team to refresh, paid with war stamina. The
 * constructor lists the user's units that the team has as equipment, strongest first, as clickable
 * portraits. Each HeroToggleListener edits the shared selectedHeroes set and swaps a freshly built
 * button into buttonHolder. WarStartListener, attached to every button createAttackButton makes,
 * sends the selection to the server and closes the dialog when the selection is non-empty.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class WarAttackPanel extends BaseDialog {
    /**
     * Package-visible so the toggle and start listeners can read and change it; the EnumSet holds
     * each unit type at most once.
     */
    Set<UnitType> selectedHeroes = EnumSet.noneOf(UnitType.class);
    private UnitImpl team;
    
    /**
     * Holds the current attack button so a toggle can replace just the button without rebuilding
     * the dialog.
     */
    Container<Button> buttonHolder;
    
    public WarAttackPanel(UnitImpl team) {
        super(UiResources.refreshHeroesTitle);
        this.team = team;
        
        PlayerData pd = app.SupportUtils.game.getUser();
        
        List<UnitData> uds = new ArrayList<UnitData>();
        for (UnitData ud : pd.getUnits()) {
            // Only units that the team has in its equipment are offered for selection.
            if (team.hasEquipment(ud.getUnitType())) {
                uds.add(ud);
            }
        }
        
        // Strongest heroes first
        Collections.sort(uds, new HeroPowerComparator(this));
        
        Table lineupTable = new Table();
        
        int col = 0;
        for (UnitData ud : uds) {
            HeroPortrait hp = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
            hp.setHero(ud, BattleMode.CASTLE_WAR, false);
            BounceStack stack = new BounceStack();
            stack.add(hp);
            stack.addListener(new HeroToggleListener(this, hp));
            // The set is still empty here, so every portrait starts enabled; the call uses the
            // same rule the toggle listener applies later.
            hp.setChildrenEnabled(!selectedHeroes.contains(ud.getUnitType()));
            lineupTable.add(stack).size(UiIconPaths.scaleDp(50.0F));
            col++;
            // Four portraits fit in each row, so 10 heroes are laid out in rows of 4, 4 and 2.
            if (col % 4 == 0) { lineupTable.row(); }
        }
        
        Stack sunkenTable = WidgetFactory.sunkenPanel(skin);
        sunkenTable.add(lineupTable);

        RichTextBlock attackDescLabel = WidgetFactory.contentLabelScaled("", 14, "white", UiIconPaths.scaleDp(200.0F));
        attackDescLabel.setAlignMode(Align.center);
        // The text is filled with the refresh cost and the hero limit, and the war stamina
        // drawable is passed along for the icons in that text.
        attackDescLabel.setTextWithIcons(UiResources.refreshHeroesInfo.format(WarStats.getV2RefreshHeroesCost(), WarStats.getMaxHeroesRefresh(app.SupportUtils.game.getGuild())),
        		new Drawable[]{skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.WAR_STAMINA))});
        buttonHolder = new Container<>(createAttackButton());
        buttonHolder.fill();

        contentTable.add(attackDescLabel).padTop(UiIconPaths.scaleDp(10.0F));
        contentTable.row();
        contentTable.add(buttonHolder).minWidth(UiIconPaths.scaleDp(80.0F)).padTop(UiIconPaths.scaleDp(15.0F));
        contentTable.row();
        contentTable.add(sunkenTable).padTop(UiIconPaths.scaleDp(5.0F));
        contentTable.row();
        contentTable.add().height(UiIconPaths.scaleDp(5.0F));
    }
    
    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.WAR_STAMINA);
    }
    
    final Button createAttackButton() {
    	// The button is gray when the team has no stars or no hero is selected, and green
    	// otherwise; it gets the start listener in both cases.
    	Button button = WidgetFactory.resourceRewardButton(skin, UiResources.refreshHeroesButton,
    			ResourceType.WAR_STAMINA,
    			WarStats.getV2RefreshHeroesCost(), team.getStars() <= 0 || selectedHeroes.size() <= 0 ? StandardButtonStyle.GRAY : StandardButtonStyle.GREEN);
        button.addListener(new WarStartListener(this));
        return button;
    }
}
