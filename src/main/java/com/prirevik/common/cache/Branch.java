/*
 * Pairs an attribute name with the effect whose choices fill it; DEFAULT is a sentinel that
 * BranchingEffect skips by identity.
 */
package com.prirevik.common.cache;

final class Branch {

    static final Branch DEFAULT = new Branch("", Effect.NONE);

    String attrName;
    Effect effect;

    Branch(String attrName, Effect effect) {
        this.attrName = attrName;
        this.effect = effect;
    }

}
