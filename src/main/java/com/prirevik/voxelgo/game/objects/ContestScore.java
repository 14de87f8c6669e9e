package com.prirevik.voxelgo.game.objects;

/**
 * Per-rank scores and times for one contest, with a running total and a last-update time.
 */
public interface ContestScore
{
    long getTotal ();

    long getScoreAt (int rank);

    void setEntry (int player, int piece);

    void setScoreAt (int score, long rank);

    void setTotal (long value);

    int getRankAt (int rank);

    void setTimeAt (int time, long rank);

    void setLastUpdate (long time);

    long getTimeAt (int rank);

    void clear ();

    long getLastUpdate ();

    long getTick();
    void setTick(long points);
    long getTimedProperty(int property);
    void setIntProperty(int property, int value);
    void setTimedProperty(int property, long time);
    int getIntProperty(int property);
    void setLongProperty(int property, long value);
    long getLongProperty(int property);
    void clearLongProperties();
    long getCounter();
    void setCounter(long counter);
}
