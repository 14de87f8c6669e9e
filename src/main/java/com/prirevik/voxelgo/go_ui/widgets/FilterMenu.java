/*
 * A dropdown selector for RowLayout entries. The collapsed button shows the selected entry's
 * chooser background, and the other entries sit in a hidden scrolling list that toggle opens and
 * closes with a scale tween. setSelectedHero puts the selection first, rebuilds the button, and
 * refills both the header and the list. The header and the dropdown each toggle the menu when
 * clicked, while a row's icon goes through HeroRowClickListener, which reselects, flashes the
 * dimmer and notifies heroListener. The expanded field records which way the next toggle goes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.RowLayout;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Dropdown selector. The chosen entry is shown on the button, the other entries open in a scrolling list.
 */
public final class FilterMenu extends Stack {

    /**
     * Package-private overlay whose alpha starts at 0. HeroRowClickListener raises it and adds a
     * tween back towards 0 whenever a row is picked.
     */
    Image dimmer;
    /**
     * Static height of one entry, scaled once when the class loads. populateList multiplies it to
     * size each row and the dropdown.
     */
    private static float rowHeight = UiIconPaths.scaleDp(25f);

    HeroSelectionListener heroListener;
    private boolean expanded = false;

    private Set<RowLayout> heroes;
    private Table dropdown;
    private Table header;

    private RowLayout selectedHero;

    private AtlasSkin context;

    public FilterMenu(AtlasSkin skin, Set<RowLayout> heroes, RowLayout selectedHero,
                      HeroSelectionListener listener) {
        this.context = skin;
        this.selectedHero = selectedHero;
        this.heroListener = listener;
        this.heroes = heroes;

        this.dropdown = new Table();
        // The list starts hidden and only becomes visible on the first toggle that opens it.
        dropdown.setVisible(false);

        this.header = new Table();

        this.dimmer = WidgetFactory.whiteSquare(skin, Colors.get("bright_blue"));
        dimmer.getColor().a = 0f;

        // This builds once here and again inside setSelectedHero; the second build replaces the
        // first.
        buildButton();

        // Any click inside the dropdown toggles the menu, which closes it when it is open.
        dropdown.addListener(new FilterMenuCloseListener(this));

        setSelectedHero(selectedHero);
    }

    private void buildButton() {
        Image background = new Image(context.getDrawable("base/retheme/button_standard_off"));

        Stack fixed = new Stack();
        // Stack order sets draw order: the dropdown goes in first, so the background, header,
        // dimmer and icon table all draw over it.
        fixed.add(dropdown);
        fixed.add(background);
        fixed.add(header);
        fixed.add(dimmer);

        Table fixedTable = new Table();

        // The icon comes from the current selectedHero, which is why the button has to be rebuilt
        // whenever the selection changes.
        Drawable bg = context.getDrawable(UiIconPaths.getHeroChooserBackground(selectedHero));
        fixedTable.add(new Image(bg)).size(UiIconPaths.scaleDp(30f)).pad(UiIconPaths.scaleDp(3f));


        Table outer = new Table();
        fixed.add(fixedTable);
        outer.add(fixed).height(UiIconPaths.scaleDp(25f)).expand().fill();

        // Each call replaces the previous outer table in this Stack.
        clearChildren();
        add(outer);
    }

    public final void toggle() {
        if (expanded) {
            // Any running tween on the dropdown is stopped first, so only the close tween drives
            // it.
            SupportUtils.game.getTweenManager().killTarget(dropdown);
            dropdown.setTransform(true);

            // The origin sits half a row below the top before the 0.1 s tween towards 0 is added.
            // The dropdown is not made invisible here.
            dropdown.setOrigin(0f, dropdown.getHeight() - (rowHeight * 0.5f));
            aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(dropdown, 6, 0.1f).target(0f);
            SupportUtils.game.getTweenManager().add(tween);
            expanded = false;
            SupportUtils.game.getSoundManager().playRandomVariant("ui_filter_menu_close");
        } else {
            SupportUtils.game.getTweenManager().killTarget(dropdown);
            dropdown.setTransform(true);

            dropdown.setVisible(true);
            // The dropdown starts at zero height scale, with its origin on its top edge, before
            // the 0.2 s tween towards 1 is added.
            dropdown.setOrigin(0f, dropdown.getHeight());
            dropdown.setScale(1f, 0f);
            aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(dropdown, 6, 0.2f).target(1f);
            SupportUtils.game.getTweenManager().add(tween);
            expanded = true;

            SupportUtils.game.getSoundManager().playRandomVariant("ui_filter_menu_open");
        }
    }

    public final void setSelectedHero(RowLayout hero) {
        this.selectedHero = hero;

        // Example: with entries {A, B, C} and B chosen, the list is [B, A, C], with the rest in
        // the set's iteration order. B goes into the header, and only A and C become rows.
        List<RowLayout> sortedHeroes = new ArrayList<>();
        sortedHeroes.add(selectedHero);

        for (RowLayout layout : heroes) {
            // The comparison is by identity, so an entry that is equal to the selection but is a
            // different object is added a second time.
            if (layout != hero) {
                sortedHeroes.add(layout);
            }
        }

        // The button must be rebuilt before populating because buildButton reads the new
        // selectedHero; populateList then refills the header and dropdown tables that the new
        // button holds.
        buildButton();

        populateList(sortedHeroes);
    }

    private void populateList(List<RowLayout> unitList) {
        header.clearChildren();
        dropdown.clearChildren();

        // This is never true when called from setSelectedHero, which always adds the selection
        // first.
        if (unitList.isEmpty())
            return;

        Table listTable = new Table();

        // First hero is already selected and we don't want to
        // add an entry for that
        Table touchable = new Table();
        touchable.setTouchable(Touchable.enabled);
        touchable.addListener(new FilterHeaderListener(this));

        header.add(touchable).height(rowHeight).expandX().fillX();

        // Starting at 1 skips the selection at index 0. Each row gets its list index, and every
        // row after the first is pulled up 3 scaled dp so it overlaps the row above.
        for (int i = 1; i < unitList.size(); i++) {
            HeroRow row = new HeroRow(this, context, unitList.get(i), i);
            listTable.add(row).height(rowHeight * 1.1f).expandX().fillX().padTop(i == 1 ? 0 : -UiIconPaths.scaleDp(3f));
            listTable.row();
        }

        listTable.padTop(-UiIconPaths.scaleDp(7f));

        ScrollPane scrollPane = new ScrollPane(listTable);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setOverscroll(false, false);
        // Example: with 4 entries and a row height of 25, the scroll area is 100 high and the
        // dropdown is padded 110 at the top, which pushes the list down within the stack.
        float h = rowHeight * (unitList.size());
        Stack container = new Stack();
        container.add(new Table());
        container.add(scrollPane);
        dropdown.add(container).expandX().fillX().height(h);
        dropdown.padTop(h * 1.1f);
    }
}
