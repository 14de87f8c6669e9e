package com.prirevik.common.cache;

import java.util.Set;

/**
 * Selects objects by name.
 */
public interface Selector<C> {
    /** Returns the label of an object. */
    public String label(C obj);
    
    /** Return the names this selector knows. */
    public Set<String> names();
    
    /** Return true if this selector matches a particular name. */
    public boolean contains(String name);
    
    /** Returns true if this selector matches an object. */
    public boolean matches(C obj);
}
