package com.helpshift.download.core.manager.contracts;

import java.util.Map;

/**
 * Gives the request parameters of a download.
 */
public interface ParamsProvider {
    /**
     * @param oldParams the parameters of the request so far
     * @return the parameters to send
     */
    Map<String, String> getParams(Map<String, String> oldParams);
}
