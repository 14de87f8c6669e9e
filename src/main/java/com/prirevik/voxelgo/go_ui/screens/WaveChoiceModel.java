/*
 * TextProvider that drives a wave picker for PostBattleDetailsScreen. getLines offers one label
 * per wave up to the number of defender teams and records each label's wave; setText maps a chosen
 * label back to its wave, stores it as the screen's compareWave and refreshes the screen, and
 * getSubtitle shows the current choice.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class WaveChoiceModel implements TextProvider {

    private PostBattleDetailsScreen screen;
    private HashMap<CharSequence, Wave> optionsByLabel;

    WaveChoiceModel(PostBattleDetailsScreen screen) {
        this.screen = screen;
        this.optionsByLabel = new HashMap();
    }

    @Override
    public void setText(CharSequence text) {
        // Only labels stored by an earlier getLines call map to a wave; any other text makes
        // HashMap.get return null, so compareWave becomes null.
        this.screen.compareWave = this.optionsByLabel.get(text);
        this.screen.refresh();
    }

    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> options = new ArrayList();
        for (Wave w : Wave.values()) {
            boolean include = false;
            switch (w) {
            case WAVE_1:
                // Example: two defender teams include WAVE_1 and WAVE_2 but not WAVE_3.
                include = this.screen.results.getDefenderTeams().size > 0;
                break;
            case WAVE_2:
                include = this.screen.results.getDefenderTeams().size >= 2;
                break;
            case WAVE_3:
                include = this.screen.results.getDefenderTeams().size >= 3;
                break;
            }
            if (include) {
                this.optionsByLabel.put(w.getLabel(), w);
                options.add(w.getLabel());
            }
        }
        return options;
    }

    @Override
    public CharSequence getText() {
        return "";
    }

    @Override
    public CharSequence getSubtitle() {
        return this.screen.compareWave.getLabel();
    }
}
