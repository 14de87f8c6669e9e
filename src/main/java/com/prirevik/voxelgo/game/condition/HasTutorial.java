/*
 * Condition evaluator that passes when the team's progress in a named tutorial is inside a step
 * range. matches reads the tutorial type from the first parameter, an optional start step (default
 * 0) and an optional exclusive end step (default the index TutorialManager derives from the
 * progress). An empty parameter array, or no progress record for that tutorial, gives FAIL.
 * validate requires a first parameter that names a tutorial type other than DEFAULT.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class HasTutorial extends ConditionEvaluatorBase {
    private TeamConditions owner;

    HasTutorial(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        ConditionContext context = (ConditionContext)typed;
        String[] params = evalContext.getParams();
        if(params.length > 0) {
            TutorialType tutorialType = AdNetwork.tryValueOf(TutorialType.class, params[0], TutorialType.DEFAULT);
            TutorialProgress progress = context.getTeam().getTutorialProgress(tutorialType);
            if(progress != null) {
                boolean inRange = false;
                // When no third parameter is given, this derived index is the exclusive upper
                // bound for the current step.
                int stepLimit = TutorialManager.getStepIndex(progress);
                int startStep = 0;
                int endStep = stepLimit;
                if(params.length > 1) {
                    startStep = Integer.parseInt(params[1]);
                }

                if(params.length > 2) {
                    endStep = Integer.parseInt(params[2]);
                }

                // The start is inclusive and the end is exclusive: with start 2 and end 5, steps
                // 2, 3 and 4 pass and step 5 fails.
                if(progress.getStep() >= startStep && progress.getStep() < endStep) {
                    inRange = true;
                }

                return inRange?Outcome.PASS:Outcome.FAIL;
            }
        }

        return Outcome.FAIL;
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        if(params.length > 0) {
            TutorialType tutorialType = (TutorialType) AdNetwork.tryValueOf(TutorialType.class, params[0], TutorialType.DEFAULT);
            // An unrecognized name falls back to DEFAULT, so a bad name cannot be told apart from
            // DEFAULT itself, and both are rejected.
            if(tutorialType == TutorialType.DEFAULT) {
                env.error("HasTutorial first parameter needs to be TutorialActType");
            }

            // Validation rejects more than three parameters, the most that matches reads.
            if(params.length > 3) {
                env.error("Extra parameters in HasTutorial");
            }

        } else {
            env.error("Missing parameters in HasTutorial");
        }
    }
}
