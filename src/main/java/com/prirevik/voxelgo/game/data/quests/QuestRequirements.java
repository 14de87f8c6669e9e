/*
 * Holds a quest's unlock and complete expression strings and turns them into requirement objects
 * on one QuestData. build parses each non-empty expression with RequirementParser2 and creates the
 * requirement, passing the QuestData twice and an empty argument list. An empty expression gets
 * Never.INSTANCE instead.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.Collections;

final class QuestRequirements {

    QuestData pair;
    String unlockExpression;
    String completeExpression;

    public QuestRequirements() {
        pair = new QuestData();
        unlockExpression = completeExpression = "";
    }

    public final QuestData build() {
        // Each build call reparses both strings and overwrites the requirements on the same
        // QuestData instance it returns.
        if (!unlockExpression.isEmpty()) {
            pair.unlockRequirement = RequirementParser2
                .parseRequirement(unlockExpression)
                .create(pair, pair, Collections.<Object> emptyList());
        } else {
            pair.unlockRequirement = com.prirevik.voxelgo.game.data.quests.requirements.Never.INSTANCE;
        }
        if (!completeExpression.isEmpty()) {
            pair.completeRequirement = RequirementParser2
                .parseRequirement(completeExpression)
                .create(pair, pair, Collections.<Object> emptyList());
        } else {
        	pair.completeRequirement = com.prirevik.voxelgo.game.data.quests.requirements.Never.INSTANCE;
        }
        return pair;
    }

}
