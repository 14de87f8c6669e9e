/*
 * Gives rules an equality based on their event marker, plus a ready-made holder, handler, that
 * builds the rule's state component when asked. Subclasses supply createState, and the holder
 * calls it with the stored marker.
 */
package com.prirevik.common.specialevent.rule;

import com.prirevik.common.specialevent.model.components.ComponentHolder;
import com.prirevik.common.specialevent.model.components.EventComponent;
import com.prirevik.common.specialevent.game.EventMarker;

/** Base for rules whose state component is created through {@link #createState}. */
public abstract class BaseRule<T extends EventComponent>
implements EventRule
{
	/**
	 * The factory keeps only the rule reference and reads context when get is called. It therefore
	 * sees the marker even though this initializer runs before the constructor assigns it.
	 */
	protected final ComponentHolder<T> handler = new RuleStateFactory(this);
	final EventMarker context;
	
	public BaseRule(EventMarker myContext) {
		this.context = myContext;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
        result = prime * result + ((context == null) ? 0 : context.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
        }
        if (obj == null) {
			return false;
        }
		if (getClass() != obj.getClass()) {
			return false;
        }
		
		BaseRule<?> other = (BaseRule<?>) obj;
        if (context == null) {
            if (other.context != null) {
                return false;
            }
        } else if (!context.equals(other.context)) {
            return false;
        }
		return true;
	}

    protected abstract T createState(EventMarker context);
}
