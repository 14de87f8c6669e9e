/*
 * Unchecked exception thrown when quest reward or requirement strings fail to parse; each
 * constructor passes its message and cause straight to RuntimeException.
 */
package com.prirevik.voxelgo.game.data.quests;

public class QuestConfigurationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public QuestConfigurationException() {
        super();
    }

    public QuestConfigurationException(String s) {
        super(s);
    }

    public QuestConfigurationException(String s, Throwable e) {
        super(s, e);
    }

    public QuestConfigurationException(Throwable e) {
        super(e);
    }

}
