/*
 * Supplies download request parameters by passing the download manager's current parameters to the
 * request type's applyParams as a GET request and returning what it gives back.
 */
package com.helpshift.platform;

import java.util.Map;

import com.helpshift.common.domain.network.ProfileRequestType;
import com.helpshift.common.platform.network.HttpMethod;
import com.helpshift.download.core.manager.contracts.ParamsProvider;

final class DownloadParamsProvider implements ParamsProvider {
    private AttachmentDownloader owner;
    private ProfileRequestType paramsSource;

    DownloadParamsProvider(AttachmentDownloader owner, ProfileRequestType paramsSource) {
        this.owner = owner;
        this.paramsSource = paramsSource;
    }

    @Override
    public final Map<String, String> getParams(Map<String, String> oldParams) {
        return paramsSource.applyParams(HttpMethod.GET, oldParams);
    }
}
