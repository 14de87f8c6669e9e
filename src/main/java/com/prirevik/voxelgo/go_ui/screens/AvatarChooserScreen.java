/*
 * Lets the player choose an avatar: a hero or an owned hero skin, a portrait border shape and a
 * border color. buildUi pins a live preview and three tab buttons above a scrolling content table.
 * AvatarTabListener rebuilds that table whenever a tab changes, and the select listeners write the
 * picked values into the four selected fields and refresh the preview. The choice is sent to the
 * server and stored on the user only when the back key is consumed, and then only if the selected
 * hero is not DEFAULT.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SetPlayerAvatar;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Collection;
import app.SupportUtils;

public final class AvatarChooserScreen extends HeaderScrollScreen {
    /**
     * The three tabs share one ButtonGroup, and AvatarTabListener reads their checked state to
     * decide which list to build.
     */
    Button heroTab, portraitTab, borderTab;
    private ChangeListener tabListener;
    Table tabContent;
    HeroPortrait heroPreview;
    /**
     * Owned portrait and color lists stay null until their tab is first opened; after that they
     * are built once and reused.
     */
    Array<LootItemKind> portraitItems, borderItems;
    
    /**
     * The selections start from the user's current avatar, so leaving without changes sends back
     * the same values.
     */
    UnitType selectedHero = SupportUtils.game.getUser().getAvatar().unit;
    LootItemKind selectedSkin = SupportUtils.game.getUser().getAvatar().skin;
    LootItemKind selectedPortrait = SupportUtils.game.getUser().getAvatar().borderType;
    LootItemKind selectedBorder = SupportUtils.game.getUser().getAvatar().borderColor;
    
    private static Collection<UnitType> getOwnedHeroes() {
        return ResourceHelper.getUnlockedHeroes(SupportUtils.game.getUser());
    }

    public AvatarChooserScreen() {
        super("AvatarChooserScreen", UiResources.AVATAR_CHOOSER_TITLE);
    }

    @Override
    public final void buildUi() {
        super.buildUi();

        // Created before the tab buttons because createTabButton attaches it to each of them.
        this.tabListener = new AvatarTabListener(this);
        
        Table backdropTable = new Table();
        this.heroPreview = new HeroPortrait(this.skin, UnitDisplayMode.DISABLED);
        this.heroPreview.applyHeroInfo(SupportUtils.game.getUser().getAvatar());
        backdropTable.add(this.heroPreview).expand().size(UiIconPaths.scaleDp(80)).pad(UiIconPaths.scaleDp(10));
        backdropTable.row();
        ButtonGroup<Button> buttonGroup = new ButtonGroup<Button>();
        this.heroTab = createTabButton(this.skin, UiResources.TAB_HEROES, buttonGroup, this.tabListener, UiIconPaths.widthPercent(33.0f));
        this.portraitTab = createTabButton(this.skin, UiResources.TAB_PORTRAITS, buttonGroup, this.tabListener, UiIconPaths.widthPercent(33.0f));
        this.borderTab = createTabButton(this.skin, UiResources.TAB_BORDERS, buttonGroup, this.tabListener, UiIconPaths.widthPercent(33.0f));
        
        float tabWidth = UiIconPaths.widthPercent(31.0f);
        Table buttonTable = new Table();
        buttonTable.defaults().width(tabWidth).space(UiIconPaths.scaleDp(3.0f)).expandY().bottom();
        // A negative bottom pad pulls the tab row down by one scaled dp.
        buttonTable.padBottom(UiIconPaths.scaleDp(-1.0f));
        buttonTable.add(this.heroTab);
        buttonTable.add(this.portraitTab);
        buttonTable.add(this.borderTab);
        backdropTable.add(buttonTable);

        Stack controlBox = new Stack();
        // The black square is added first to the stack, so it is drawn behind the preview and the
        // tabs.
        controlBox.add(WidgetFactory.whiteSquare(this.skin, Color.BLACK));
        controlBox.add(backdropTable);
        this.pinnedTable.add(controlBox).expandX().fillX();
        this.pinnedTable.row();
        
        Stack contentStack = WidgetFactory.sunkenPanel(this.skin);
        this.tabContent = new Table();
        // The hero list is shown from the start, before any tab change event has fired.
        this.tabContent.add(this.buildHeroList()).expand().top();
        contentStack.add(this.tabContent);
        ScrollPane scrollPane = new ScrollPane(contentStack);
        // Only vertical scrolling is allowed, and overscroll is off on both axes.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setOverscroll(false, false);
        this.pinnedTable.add(scrollPane).expand().fill().top();
    }

    /**
     * Lays out one tile per owned hero, each followed by a tile for every owned skin available to
     * that hero, three tiles per row. Each tile previews the currently selected portrait and
     * border. The list is rebuilt each time the hero tab is chosen.
     */
    final Table buildHeroList() {
        Table table = new Table();
        table.defaults().pad(UiIconPaths.scaleDp(10));
        Collection<UnitType> heroes = getOwnedHeroes();
        for (UnitType hero : heroes) {
            final HeroChoiceButton heroButton = new HeroChoiceButton(this.skin, hero, this.selectedPortrait, this.selectedBorder);
            heroButton.addListener(new HeroSelectListener(this));
            table.add(heroButton).expand().size(UiIconPaths.scaleDp(75));
            // Rows are closed by counting children: after the 3rd, 6th and later tiles a new row
            // starts.
            if (table.getChildren().size % 3 == 0) {
                table.row();
            }
            for (LootItemKind kind : LootItemKind.cachedValues()) {
                // A skin tile needs both conditions: the skin fits this hero, and the user owns at
                // least one of it.
                if (SkinUtil.isAvailableForHero(kind, hero) && SupportUtils.game.getUser().getItemCount(kind) > 0) {
                    final HeroChoiceButton skinButton = new HeroChoiceButton(this.skin, hero, this.selectedPortrait, this.selectedBorder, kind);
                    skinButton.addListener(new SkinSelectListener(this));
                    table.add(skinButton).expand().size(UiIconPaths.scaleDp(75));
                    if (table.getChildren().size % 3 == 0) {
                        table.row();
                    }
                }
            }
        }
        // Pads the last row with empty cells of the same size. When the count is already a
        // multiple of 3 nothing is added.
        int excessCells = (3 - (table.getChildren().size % 3)) % 3;
        // With 7 tiles, 7 % 3 = 1, so (3 - 1) % 3 = 2 empty cells complete the last row.
        for (int i = 0; i < excessCells; ++i) {
            table.add().size(UiIconPaths.scaleDp(75));
        }
        return table;
    }

    private static Button createTabButton(AtlasSkin viewContext, CharSequence label, ButtonGroup<Button> buttonGroup,
            ChangeListener changeListener, float tabWidth) {
        Button button = WidgetFactory.tabButtonFitted(viewContext, label, 14, buttonGroup, tabWidth);
        // Checking a tab from code also fires a ChangeEvent, so programmatic checks rebuild the
        // content too.
        button.setProgrammaticChangeEvents(true);
        button.addListener(changeListener);
        return button;
    }

    @Override
    public final boolean consumeBackKey() {
        // While the hero is still DEFAULT nothing is sent. Otherwise one SetPlayerAvatar carrying
        // all four selections is sent and the same avatar is stored on the user, before the base
        // class handles the back key.
        if (this.selectedHero != UnitType.DEFAULT) {
            SetPlayerAvatar command = new SetPlayerAvatar();
            command.avatar.unit = this.selectedHero;
            command.avatar.borderColor = this.selectedBorder;
            command.avatar.borderType = this.selectedPortrait;
            command.avatar.skin = this.selectedSkin;
            SupportUtils.game.getNetwork().send(command);
            SupportUtils.game.getUser().setAvatar(command.avatar);
        }
        return super.consumeBackKey();
    }

    @Override
    public final void refresh() {
    }

}
