package com.prirevik.voxelgo.game.objects.counters;

public interface Counter {
    // Gets the current level
    public int getLevel();

    // Sets the current level
    public void setLevel(int level);

    // Gets the current rank
    public int getRank();

    // Sets the current rank
    public void setRank(int rank);

    // Gets the score
    public int getScore();

    // Sets the score
    public void setScore(int score);

    /**
     * Takes the server time of the update, going by the parameter name.
     */
    void setTimestamp(long serverNow);
}
