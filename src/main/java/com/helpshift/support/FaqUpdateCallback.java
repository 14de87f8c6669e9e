/*
 * Handles the result of a FAQ sections fetch and reports it to handlers as FaqFetchStatus codes.
 * On success with a payload, it replaces every stored section with the returned JSONArray and
 * sends the re-read sections to the result handler. It then rebuilds the search index on a
 * separate thread. On failure, it tells the status handler whether the content was unchanged or
 * the fetch failed. A null handler makes the matching method do nothing.
 */
package com.helpshift.support;

import android.os.Handler;
import android.os.Message;

import com.helpshift.support.constants.FaqFetchStatus;
import com.helpshift.sync.ResultCallback;
import com.helpshift.errors.ApiErrorType;
import com.helpshift.errors.ErrorType;
import com.helpshift.sync2.ValueCodePair;

import app.SupportUtils;

import org.json.JSONArray;

final class FaqUpdateCallback implements ResultCallback {

    private SearchIndexManager searchIndex;
    private Handler resultHandler;
    private SectionStore sectionStore;
    private Handler statusHandler;


    FaqUpdateCallback(SearchIndexManager searchIndex, Handler resultHandler, SectionStore sectionStore, Handler statusHandler) {
        this.searchIndex = searchIndex;
        this.resultHandler = resultHandler;
        this.sectionStore = sectionStore;
        this.statusHandler = statusHandler;
    }

    @Override
    public final void onSuccess(Object data) {
        ValueCodePair resp = (ValueCodePair) data;
        // With no result handler, nothing is stored, the index is not rebuilt and onFaqsUpdated is
        // not called.
        if (resultHandler != null) {
            Message message = resultHandler.obtainMessage();

            // Code 1 maps to SUCCESS and 2 to ALTERNATE_SUCCESS. Any other code leaves what at the
            // value obtainMessage gave it.
            if (1 == resp.code) {
                message.what = FaqFetchStatus.SUCCESS;
            } else if (2 == resp.code) {
                message.what = FaqFetchStatus.ALTERNATE_SUCCESS;
            }

            if (resp.value != null) {
                JSONArray sections = (JSONArray) resp.value;
                SupportUtils.logDebug("Helpshift_ApiData",
                        "Updating " + (sections == null ? 0 : sections.length()) + " FAQ sections in DB");
                // Clearing first makes the stored sections exactly the fetched array rather than a
                // merge with older ones.
                searchIndex.sectionStore.clearSections();
                searchIndex.sectionStore.storeSections(sections);
                message.obj = searchIndex.sectionStore.getSections(sectionStore);
                // Rebuild the search index on a background daemon thread
                Thread indexThread = new Thread(new IndexBuildTask(searchIndex), "HS-search-index");
                indexThread.setDaemon(true);
                indexThread.start();
            }
            // Sent even when value is null; in that case obj stays empty and the stored sections
            // are untouched.
            resultHandler.sendMessage(message);

            SearchIndexManager.onFaqsUpdated();
        }
    }

    @Override
    public final void onFailure(Object data) {
        ErrorType error = (ErrorType) data;
        if (statusHandler != null) {
            Message message = statusHandler.obtainMessage();
            message.obj = error;

            // This is an identity comparison with the CONTENT_UNCHANGED constant. Every other
            // error, null included, is reported as FAILURE.
            if (error == ApiErrorType.CONTENT_UNCHANGED) {
                message.what = FaqFetchStatus.CONTENT_UNCHANGED;
            } else {
                message.what = FaqFetchStatus.FAILURE;
            }

            statusHandler.sendMessage(message);
        }
    }

}
