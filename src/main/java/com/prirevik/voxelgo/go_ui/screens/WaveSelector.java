/*
 * Drives the wave tabs on the post-battle details screen. getLines lists the waves that the
 * attacker teams can index and fills the label map. setText maps the chosen label back to its Wave
 * and rebuilds the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Offers one tab per wave that getAttackerTeams can index: WAVE_1 needs at least 1 entry, WAVE_2
 * needs 2, and WAVE_3 needs 3. Other waves are always listed.
 */
final class WaveSelector
implements TextProvider {
    private HashMap<CharSequence, Wave> wavesByLabel;
    private PostBattleDetailsScreen owner;

    WaveSelector(PostBattleDetailsScreen owner) {
        this.owner = owner;
        this.wavesByLabel = new HashMap<>();
    }

    @Override
    public void setText(CharSequence text) {
        // Both halves follow the chosen tab, so after a pick the player formation and the enemy
        // formation show the same wave index; a label not produced by getLines stores null.
        this.owner.selectedWave = this.wavesByLabel.get(text);
        this.owner.compareWave = this.wavesByLabel.get(text);
        this.owner.refreshContent();
    }

    @Override
    public CharSequence getSubtitle() {
        return this.owner.selectedWave.getLabel();
    }

    @Override
    public List<CharSequence> getLines() {
        ArrayList<CharSequence> ret = new ArrayList<CharSequence>();
        block3 : for (Wave w : Wave.values()) {
            switch (w) {
                case WAVE_1: {
                    // Unlike the two cases below, this one keeps its wave by breaking and skips it
                    // otherwise, with the same effect.
                    if (this.owner.results.getAttackerTeams().size > 0) break;
                    continue block3;
                }
                case WAVE_2: {
                    if (this.owner.results.getAttackerTeams().size < 2) continue block3;
                    break;
                }
                case WAVE_3: {
                    if (this.owner.results.getAttackerTeams().size < 3) continue block3;
                    break;
                }
                default:
                    break;
            }
            this.wavesByLabel.put(w.getLabel(), w);
            ret.add(w.getLabel());
        }
        return ret;
    }

    @Override
    public CharSequence getText() {
        return "";
    }
}
