/*
 * Shows one particle effect at a time from every EffectAtlas value, with arrows to step through
 * them and a Play button that restarts the current preview. showItem rebuilds the whole topTable
 * each time and creates fresh arrow listeners that capture the shown index, so moving means
 * calling showItem with that index plus or minus one.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;

import java.util.ArrayList;
import java.util.List;

/** See the effects in-game! */
public final class CarouselDialog extends BaseDialog {
    private List<EffectAtlas> items = new ArrayList<>();

    public CarouselDialog() {
        super("");
        EffectAtlas[] values = EffectAtlas.getAllValues();
        for (EffectAtlas val : values) {
            items.add(val);
        }

        showItem(0);
    }

    /**
     * Package-visible so PlayChangeListener can swap the effect; replaced on every showItem call.
     */
    Table preview;

    void showItem(int index) {
        topTable.clearChildren();
        // wrap around at both ends
        if (index < 0) {
            // Any negative index maps to the last item and any index past the end maps to the
            // first; with 5 items, -1 gives 4 and 5 gives 0.
            index = items.size() - 1;
        }
        if (index > items.size() - 1) {
            index = 0;
        }
        WidgetGroup prevArrow = WidgetFactory.arrowButton(skin, true);
        prevArrow.addListener(new PreviousClickListener(this, index));

        WidgetGroup nextArrow = WidgetFactory.arrowButton(skin, false);
        nextArrow.addListener(new NextClickListener(this, index));

        EffectAtlas entry = items.get(index);

        preview = new Table();
        ParticleEffectContainer effect = new ParticleEffectContainer(entry);
        preview.add(effect).expand().fill();

        DistanceFieldLabel nameLabel = WidgetFactory.contentLabel(entry.toString());
        Button playButton = WidgetFactory.pillButton(skin, (CharSequence) "Play");
        playButton.addListener(new PlayChangeListener(this, entry));

        topTable.add(nameLabel).colspan(3).expandX();
        topTable.row();
        topTable.add(prevArrow).size(UiIconPaths.scaleDp(50));
        topTable.add(preview).size(UiIconPaths.scaleDp(150));
        topTable.add(nextArrow).size(UiIconPaths.scaleDp(50));
        topTable.row();
        topTable.add(playButton).colspan(3).expandX();

    }
}
