/*
 * Fetches one FAQ from /faqs/<sectionId>/ and passes the parsed FaqDM to the callback's onSuccess.
 * The query's edfl flag is true when this task allows fallback or the domain config enables the
 * default fallback language. The owner then adds language to the params. API errors other than
 * unchanged content are passed to onFailure with their error code, after not-found or gone
 * responses have cleaned up cached state.
 */
package com.helpshift.sync2;

import com.helpshift.sync.ResultCallback;
import com.helpshift.sync.network.http.HttpStatusCodes;
import com.helpshift.errors.ApiErrorType;
import com.helpshift.errors.HelpshiftException;
import com.prirevik.common.cache.Task;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.go_ui.ItemGroup;

import java.util.HashMap;

final class FaqFetchTask extends Task {
    private FaqSyncer owner;
    private String faqId;
    private boolean allowFallback;
    private String sectionId;
    private ResultCallback callback;
    
    FaqFetchTask(FaqSyncer owner, String faqId, boolean allowFallback, String sectionId, ResultCallback callback) {
        this.owner = owner;
        this.faqId = faqId;
        this.allowFallback = allowFallback;
        this.sectionId = sectionId;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        try {
            HashMap<String, String> query = new HashMap<>();
            String id = this.faqId;
            // default fallback language flag
            query.put("edfl", String.valueOf(this.allowFallback || this.owner.domain.getConfig().getBoolean("defaultFallbackLanguageEnable")));
            String path = "/faqs/" + this.sectionId + "/";
            WelcomeWeek params = new WelcomeWeek(query);
            this.owner.applyLanguage(params, id);
            ItemGroup group = this.owner.createRequest(path).execute(params);
            FaqDM faq = this.owner.readOnlyMode.getResponseParser().parseFaq(group.name);
            this.callback.onSuccess(faq);
        } catch (HelpshiftException e) {
            // An unchanged-content error ends the task with neither onSuccess nor onFailure
            // called.
            if (e.errorType != ApiErrorType.CONTENT_UNCHANGED) {
                int code = e.getErrorCode();
                // Example: a 404 for section s1 with allowFallback true removes faqId from s1 and
                // blanks the ETag stored for /faqs/s1/. With allowFallback false, only the ETag is
                // blanked. Other codes skip both steps.
                if (code == HttpStatusCodes.NOT_FOUND || code == HttpStatusCodes.GONE) {
                    if (this.allowFallback) {
                        this.owner.readOnlyMode.getFaqStore().removeFaq(this.sectionId, this.faqId);
                    }
                    
                    String path = "/faqs/" + this.sectionId + "/";
                    this.owner.readOnlyMode.getETagStore().setETag(path, "");
                }
                
                this.callback.onFailure(code);
            }
        }
    }
}
