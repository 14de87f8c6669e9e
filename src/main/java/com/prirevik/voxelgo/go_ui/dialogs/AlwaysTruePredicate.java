/*
 * Predicate that accepts every item it is given, so any filter using it keeps all elements.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.utils.Predicate;

final class AlwaysTruePredicate implements Predicate {
        private VipDataListener owner;

        AlwaysTruePredicate(VipDataListener owner) {
            this.owner = owner;
        }

        @Override
        public final boolean evaluate(Object item) {
            return true;
        }
    }
