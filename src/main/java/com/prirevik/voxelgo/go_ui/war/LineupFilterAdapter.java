/*
 * Feeds the filter menu of WarChooseTeamsScreen. getLines builds one label per offered filter and
 * records each label's filter in labelToFilter. setText maps a chosen label back through that map,
 * stores the filter on the screen and rebuilds it, so getLines must have produced that label
 * first. getSubtitle shows the label of the screen's current filter. Tower labels come from
 * UiIconPaths.getTowerTooltip with the war's current morale.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LineupFilterAdapter implements TextProvider {
    private WarChooseTeamsScreen screen;
    /**
     * Keyed by the label text shown in the menu; if two filters produce equal labels, the later
     * one overwrites the earlier.
     */
    private HashMap<CharSequence, LineupFilter> labelToFilter;

    LineupFilterAdapter(WarChooseTeamsScreen screen) {
        this.screen = screen;
        this.labelToFilter = new HashMap<>();
    }

    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> filters = new ArrayList<>();
        
        for (LineupFilter filter : LineupFilter.values()) {
            WarLineupSlot slot;
            // Maps each filter to the war slot it lists; ALL and AVAILABLE both map to DEFAULT,
            // and MY_LINEUPS falls to the default branch as null.
            switch (filter) {
                case AVAILABLE:
                case ALL:
                    slot = WarLineupSlot.DEFAULT;
                    break;
                case KEEP:
                    slot = WarLineupSlot.KEEP;
                    break;
                case TIER_1_TOP:
                    slot = WarLineupSlot.TIER_1_TOP;
                    break;
                case TIER_1_BOTTOM:
                    slot = WarLineupSlot.TIER_1_BOTTOM;
                    break;
                case TIER_1_MIDDLE:
                    slot = WarLineupSlot.TIER_1_MIDDLE;
                    break;
                case TIER_2_TOP:
                    slot = WarLineupSlot.TIER_2_TOP;
                    break;
                case TIER_2_BOTTOM:
                    slot = WarLineupSlot.TIER_2_BOTTOM;
                    break;
                case TIER_3_TOP:
                    slot = WarLineupSlot.TIER_3_TOP;
                    break;
                case TIER_3_BOTTOM:
                    slot = WarLineupSlot.TIER_3_BOTTOM;
                    break;
                case MAGE_TOP:
                    slot = WarLineupSlot.MAGE_TOP;
                    break;
                case MAGE_MIDDLE:
                    slot = WarLineupSlot.MAGE_MIDDLE;
                    break;
                case MAGE_BOTTOM:
                    slot = WarLineupSlot.MAGE_BOTTOM;
                    break;
                default:
                    slot = null;
            }
            // Hides the filter for the slot the screen is editing: on a TIER_1_TOP screen only
            // TIER_1_TOP is dropped, while on a DEFAULT screen both ALL and AVAILABLE are dropped.
            // MY_LINEUPS, being null, is always offered.
            if (slot == null || slot != this.screen.slot) {
                CharSequence label = labelFor(filter);
                labelToFilter.put(label, filter);
                // Inserting at the front reverses the enum order, so MAGE_BOTTOM is listed first
                // and ALL last.
                filters.add(0, label);
            }
        }
        return filters;
    }
    
    /**
     * Plain filters use fixed resource strings; slot filters use the tower tooltip for that slot
     * at the war's current morale.
     */
    private CharSequence labelFor(LineupFilter filter) {
        switch (filter) {
            case ALL:
                return UiResources.handle79;
            case AVAILABLE:
                return UiResources.availableLabel;
            case MY_LINEUPS:
                return UiResources.handle274;
            case KEEP:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.KEEP, this.screen.war.getMorale());
            case TIER_1_TOP:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.TIER_1_TOP, this.screen.war.getMorale());
            case TIER_1_MIDDLE:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.TIER_1_MIDDLE, this.screen.war.getMorale());
            case TIER_1_BOTTOM:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.TIER_1_BOTTOM, this.screen.war.getMorale());
            case TIER_2_TOP:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.TIER_2_TOP, this.screen.war.getMorale());
            case TIER_2_BOTTOM:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.TIER_2_BOTTOM, this.screen.war.getMorale());
            case TIER_3_TOP:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.TIER_3_TOP, this.screen.war.getMorale());
            case TIER_3_BOTTOM:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.TIER_3_BOTTOM, this.screen.war.getMorale());
            case MAGE_TOP:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.MAGE_TOP, this.screen.war.getMorale());
            case MAGE_MIDDLE:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.MAGE_MIDDLE, this.screen.war.getMorale());
            case MAGE_BOTTOM:
                return UiIconPaths.getTowerTooltip(WarLineupSlot.MAGE_BOTTOM, this.screen.war.getMorale());
            default:
                return "";
        }
    }

    @Override
    public void setText(CharSequence text) {
        // Looks up the filter recorded for this label by getLines and rebuilds the screen at once
        // with it.
        this.screen.filter = labelToFilter.get(text);
        this.screen.refreshContent();
    }

    @Override
    public CharSequence getText() {
        return UiResources.filterButtonText;
    }

    @Override
    public CharSequence getSubtitle() {
        // Shows the label of the filter currently applied to the screen.
        return labelFor(this.screen.filter);
    }
}
