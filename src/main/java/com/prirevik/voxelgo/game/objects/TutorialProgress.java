/*
 * Progress through one TutorialType: the current step, a settable maximum step, and a version
 * number.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.TutorialType;

public interface TutorialProgress
{
    TutorialType getType ();

    void setStep (int step);

    int getStep ();

    void setMaxStep (int maxStep);

    int getMaxSteps ();

    int getVersion ();
}
