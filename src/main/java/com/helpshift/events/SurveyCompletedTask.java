/*
 * Queued task that hands a survey rating and feedback text to
 * userCompletedCustomerSatisfactionSurvey. The dispatcher's listener is re-read when the task
 * runs, so clearing it beforehand drops the event.
 */
package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class SurveyCompletedTask extends Task {
    private EventDispatcher dispatcher;
    private int rating;
    private String comment;
    
    SurveyCompletedTask(EventDispatcher dispatcher, int rating, String comment) {
        this.dispatcher = dispatcher;
        this.rating = rating;
        this.comment = comment;
    }
    
    @Override
    public final void run() {
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.userCompletedCustomerSatisfactionSurvey(this.rating, this.comment);
        }
    }
}
