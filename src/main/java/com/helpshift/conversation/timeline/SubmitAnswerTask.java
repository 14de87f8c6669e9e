/*
 * Task that submits the query and chosen answer for the presenter's conversation, then flips the
 * presenter's expanded state.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.k.a.a.SearchAnswer;
import com.helpshift.errors.HelpshiftException;
import com.prirevik.common.cache.Task;

final class SubmitAnswerTask
extends Task {
    private SearchPresenter owner;
    private String query;
    private SearchAnswer answer;

    SubmitAnswerTask(SearchPresenter searchPresenter, String query, SearchAnswer searchAnswer) {
        this.owner = searchPresenter;
        this.query = query;
        this.answer = searchAnswer;
    }

    @Override
    public final void run() {
        try {
            this.owner.searchService.submitAnswer(this.owner.data.getConversation(), this.query, this.answer, false);
        }
        catch (HelpshiftException helpshiftException) {
            // The presenter handles the error first and the error is then rethrown, so the
            // expanded toggle below runs only after a successful submit.
            SearchPresenter.handleError(this.owner, helpshiftException);
            throw helpshiftException;
        }
        SearchPresenter presenter = this.owner;
        presenter.setExpanded(!presenter.expanded);
    }
}
