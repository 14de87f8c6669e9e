/*
 * Draws the hero marker pin: a stem in the lower half and a base with a framed hero portrait in
 * the upper half, all sized from the widget's own bounds in layout. It ignores touches, so input
 * passes to the map beneath.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UnitImage;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public final class MinimapWidget extends WidgetGroup {
    private AtlasSkin skin;

    private UnitImage minimapContent;
    private Image locationBase;
    private Image locationFrame;
    private Image locationStem;

    public MinimapWidget(AtlasSkin skin, UnitData unit) {
        setTouchable(Touchable.disabled);

        this.skin = skin;

        minimapContent = new UnitImage(skin, unit).setScaling(Scaling.fit);
        locationBase = new Image(skin.getDrawable("external_dungeon/external_dungeon/Minimap_PlayerLocation_Base"), Scaling.fit);
        locationFrame = new Image(skin.getDrawable("external_dungeon/external_dungeon/Minimap_PlayerLocation_Frame"), Scaling.fit);
        locationStem = new Image(skin.getDrawable("external_dungeon/external_dungeon/Minimap_PlayerLocation_Stem"), Scaling.stretch);

        // Add order sets draw order: stem, base, hero, then the frame on top of the hero.
        addActor(locationStem);
        addActor(locationBase);
        addActor(minimapContent);
        addActor(locationFrame);
    }

    @Override
    public void layout() {
        // For a 100 by 133 marker, the top half from y 66.5 holds base and frame 66.5 tall, and
        // the hero gets 45 by about 49.9.
        float baseHeight = getHeight() * 0.5f;

        locationStem.setSize(locationBase.getImageWidth() * 0.045f, baseHeight * 1.03f);
        locationStem.layout();
        // The stem's width follows the base image's own width, not the widget's, and it is
        // centered with a small shift left of that width times 0.007.
        locationStem.setPosition((getWidth() - locationStem.getImageWidth()) / 2 - (locationBase.getImageWidth() * 0.007f), 0);

        locationBase.setSize(getWidth(), getHeight() - baseHeight);
        locationBase.layout();
        locationBase.setPosition(0, baseHeight);

        locationFrame.setBounds(0, baseHeight, getWidth(), getHeight() - baseHeight);
        locationFrame.layout();

        minimapContent.setSize(getWidth() * 0.45f, (getHeight() - baseHeight) * 0.75f);
        minimapContent.layout();
        minimapContent.setPosition((getWidth() - minimapContent.getMaxImageWidth()) / 2, locationFrame.getY() + (locationBase.getHeight() * 0.15f) );
    }

    public void setMapData(UnitData unit) {
        minimapContent.setUnitData(unit);
    }
}
