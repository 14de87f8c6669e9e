package com.prirevik.voxelgo.game.objects.portallords;

/**
 * Counter with a stored base, last update time and limit; getValue may differ from getBase.
 */
public interface PortalLordsCounter {
    // Obtains the current value of this counter
    public int getValue();

    // Modifies the base value of this counter
    public void setBase(int timestamp);

    // Modifies the value for this counter, clamped at zero
    public void setValueClamped(int val, String orgin);

    // Modifies the last known update
    public void setLastUpdate(long timestamp);

    // Gets the base value of this counter
    public int getBase();

    // Sets the limit for this counter
    public void setLimit(int limit);

    // Gets this counter's previous update
    public long getLastUpdate();

    // Gets this counter's limit
    public int getLimit();
}
