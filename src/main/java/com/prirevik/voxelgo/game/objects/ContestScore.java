/*
 * A score record with a tick value, a counter, and int, long and timed properties addressed by
 * integer property ids, plus a separate clear for the long properties.
 */
package com.prirevik.voxelgo.game.objects;

public interface ContestScore
{
    long getTick ();

    long getLongProperty (int property);

    void setIntProperty (int property, int value);

    void setLongProperty (int property, long value);

    void setTick (long points);

    int getIntProperty (int property);

    void setTimedProperty (int property, long time);

    void setCounter (long counter);

    long getTimedProperty (int property);

    void clearLongProperties ();

    long getCounter ();

}
