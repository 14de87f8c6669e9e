package com.helpshift.common.domain.network;

import com.helpshift.common.platform.network.HttpMethod;

import java.util.Map;

/**
 * Supplies the parameters a request carries: RequestExecutor takes one with each request, and
 * downloads apply it to their parameters as for a GET.
 */
public interface ProfileRequestType {
    /**
     * The parameters to send for a request of this method, built on the ones given.
     */
    Map<String, String> applyParams(HttpMethod method, Map<String, String> params);
}
