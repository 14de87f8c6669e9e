/*
 * Receives the result of loading one FAQ by id. On success it combines the returned FaqDM with the
 * indexed entry of the same id into a Faq, posts it to the result handler and then persists it. On
 * failure it reports the status code to the reply handler. The cacheOnly flag given at
 * construction decides whether the in-memory FAQ cache or the search index's FAQ store is written
 * or cleaned.
 */
package com.helpshift.support;

import android.os.Handler;
import android.os.Message;

import com.helpshift.sdk.SdkComponents;
import com.helpshift.sync.ResultCallback;
import com.helpshift.sync.network.http.HttpStatusCodes;
import com.helpshift.sync2.FaqDM;
import com.helpshift.util.ServiceLocator;

import java.util.HashMap;

final class FaqLoadCallback implements ResultCallback {

    private SearchIndexManager index;
    private Handler resultHandler;
    private boolean cacheOnly;
    private Handler replyHandler;
    private String faqId;

    FaqLoadCallback(SearchIndexManager index, Handler resultHandler, boolean cacheOnly, Handler replyHandler, String id) {
        this.index = index;
        this.resultHandler = resultHandler;
        this.cacheOnly = cacheOnly;
        this.replyHandler = replyHandler;
        this.faqId = id;
    }

    @Override
    public final void onSuccess(Object data) {
        FaqDM faqDM = (FaqDM) data;
        Message message = resultHandler.obtainMessage();
        Faq faq = new Faq(faqDM, this.index.findFaqById(faqDM.faqId));
        message.obj = faq;
        // The Faq is posted before the cache or store write runs.
        resultHandler.sendMessage(message);
        if (cacheOnly) {
            ServiceLocator.getCore().getFaqCache().put(faq);
        } else {
            index.faqStore.save(faq);
        }
    }

    @Override
    public final void onFailure(Object data) {
        Integer error = (Integer) data;
        Message msg = replyHandler.obtainMessage();

        // Only 404 and 410 remove local data. The constant is the receiver of equals, so a null
        // status simply fails the test.
        if (HttpStatusCodes.NOT_FOUND.equals(error) || HttpStatusCodes.GONE.equals(error)) {
            if (!cacheOnly) {
                index.faqStore.delete(faqId);
            }
            // For example, faqId "abc" drops the stored etag for "/faqs/abc/".
            String key = "/faqs/" + faqId + "/";
            SdkComponents.getInstance().settings.removeEtag(key);
        }

        // Every failure, including 404 and 410, is sent as a map with the single key "status".
        HashMap<String, Integer> errorResult = new HashMap<>();
        errorResult.put("status", error);
        msg.obj = errorResult;
        replyHandler.sendMessage(msg);
    }
}
