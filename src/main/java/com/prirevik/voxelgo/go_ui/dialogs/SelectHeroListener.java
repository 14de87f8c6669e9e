/*
 * Click handler that unlocks a prestige item for a hero. It sends the unlock request, hides the
 * prestige upgrade dialog, and replaces the content of the panel's prestige container with a newly
 * built prestige panel for that hero.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class SelectHeroListener extends VisibleClickListener
{
    private PrestigeUpgradeDialog screen;
    private SkinSelectionPanel heroSelect;
    private UnitType hero;
    private PrestigeItemType stamp;

    SelectHeroListener( PrestigeUpgradeDialog screen, SkinSelectionPanel panel, UnitType hero, PrestigeItemType stamp )
    {
        this.screen = screen;
        this.heroSelect = panel;
        this.hero = hero;
        this.stamp = stamp;
    }

    @Override
    public void onClick( InputEvent event )
    {
        ServerRequests.unlockPrestigeItem( hero, stamp );
        screen.hide();
        // The rebuild happens on the same click, right after the request call and the hide.
        screen.panel.prestigeContainer.setActor( screen.panel.buildPrestigePanel( hero ) );
    }
}
