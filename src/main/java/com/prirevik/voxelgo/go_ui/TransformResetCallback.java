package com.prirevik.voxelgo.go_ui;

import a.a.m;

final class TransformResetCallback implements m {

    private NarratorView narratorView;
    
    TransformResetCallback(final NarratorView narratorView) {
        this.narratorView = narratorView;
    }

    @Override
    public final void a(final int c) {
        // Turns transform back off when the bounce-in finishes; the callback argument is not used.
        narratorView.bubbleTable.setTransform(false);
    }

}
