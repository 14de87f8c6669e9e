/*
 * Click handler for one dropdown row. It plays the button sound, then makes the row's entry the
 * menu's selection, which rebuilds the button and the list. It also flashes the menu's dimmer and
 * finally tells the menu's selection listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.RowLayout;
import app.SupportUtils;

final class HeroRowClickListener extends VisibleClickListener {

    private HeroRow row;
    private FilterMenu menu;
    private RowLayout hero;

    HeroRowClickListener(HeroRow row, FilterMenu menu, RowLayout hero) {
        this.row = row;
        this.menu = menu;
        this.hero = hero;
    }

    @Override
    public void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        row.menu.setSelectedHero(hero);
        // Any running dimmer tween is stopped before the alpha is set to 0.4, and then a 1 s tween
        // towards 0 is added.
        SupportUtils.game.getTweenManager().killTarget(row.menu.dimmer);
        row.menu.dimmer.getColor().a = 0.4f;
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(row.menu.dimmer, 3, 1f).target(0f);
        SupportUtils.game.getTweenManager().add(tween);
        // The listener is called last, after the menu has already been rebuilt around the new
        // selection.
        row.menu.heroListener.onHeroSelected(hero);
    }

}
