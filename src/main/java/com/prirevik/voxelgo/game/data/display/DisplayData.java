/*
 * Holds the display layers of a game object in the order they were added, together with its UI
 * icon paths. Optional finesse, focus and fury icons override the default icon. getUI gets the
 * PowerType group for a UnitType from UnitStats and returns the matching override when one is set;
 * otherwise it returns the default uiIcon.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;

public class DisplayData {

    /**
     * The list is in insertion order. addLayer and subclasses append to it, and nothing here sorts
     * it.
     */
    public Array<BaseDisplayData> sortedDisplays = new Array<>();
    private String uiIcon;
    private String finesseIcon = null;
    private String focusIcon = null;
    private String furyIcon = null;
    /**
     * The flag is only stored and reported here; nothing in this class reads it.
     */
    private boolean noModel = false; // Flag for no model support

    public DisplayData(String uiImage) {
        this.uiIcon = uiImage;
    }

    public DisplayData() {
        this(null);
    }

    protected DisplayData addLayer(BaseDisplayData l) {
        sortedDisplays.add(l);
        return this;
    }

    public void setUI(String newUi) {
        this.uiIcon = newUi;
    }

    /**
     * This overload sets only the three group overrides and leaves the default uiIcon untouched.
     */
    public void setUI(String finesseIcon, String focusIcon, String furyIcon) {
        this.finesseIcon = finesseIcon;
        this.focusIcon = focusIcon;
        this.furyIcon = furyIcon;
    }

    public void setHasNoModel(boolean hasNoModel) {
        this.noModel = hasNoModel;
    }

    public boolean hasNoModel() {
        return this.noModel;
    }

    public String getUI(UnitType type) {
        PowerType group;
        // When the configured log level equals BuildType.NO_GROUP_ICONS, the group lookup is
        // skipped and the default icon is always returned.
        if (GameConfig.logLevel == BuildType.NO_GROUP_ICONS) {
            return this.uiIcon;
        } else {
            group = UnitStats.getUnitGroup(type);
        }

        // An override is used only when it is non-null. For example, the FOCUS group with
        // focusIcon unset falls through to uiIcon.
        if (this.finesseIcon != null && group == PowerType.FINESSE) {
            return this.finesseIcon;
        } else if (this.focusIcon != null && group == PowerType.FOCUS) {
            return this.focusIcon;
        } else if (this.furyIcon != null && group == PowerType.FURY) {
            return this.furyIcon;
        } else {
            return this.uiIcon;
        }
    }
}
