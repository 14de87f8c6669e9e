package com.fyber.core;

import java.util.HashMap;

/**
 * The name-value parameters the SDK adds to its requests.
 */
public final class ParamMap extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;
}
