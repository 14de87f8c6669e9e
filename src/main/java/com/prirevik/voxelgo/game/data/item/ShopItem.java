/*
 * Contract for a shop list entry: name, icon path, optional actors for view and badge, an open
 * action, lock state and reason, end time and hidden flag.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public interface ShopItem {
    
    public String getName();
    
    public String getIconPath();
    
    public abstract Actor createActor(AtlasSkin context);
    
    public void open();
    
    public boolean isLocked();
    
    public void showLockedReason();
    
    public Actor getBadge();
    
    public long getEndTime();
    
    public boolean isHidden();
}
