/*
 * Adapts a BaseRule to ComponentHolder: each get call asks the owning rule's createState for a
 * state component, passing the rule's marker.
 */
package com.prirevik.common.specialevent.rule;

import com.prirevik.common.specialevent.model.components.ComponentHolder;
import com.prirevik.common.specialevent.model.components.EventComponent;

final class RuleStateFactory implements ComponentHolder {

    private BaseRule owner;
    
    RuleStateFactory(BaseRule rule) {
        this.owner = rule;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final EventComponent get() {
        return owner.createState(owner.context);
    } 
}
