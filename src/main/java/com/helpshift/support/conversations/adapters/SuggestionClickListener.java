/*
 * Reports a tap on one suggestion row to the AdminSuggestionsAdapter's listener, sending the
 * containing message together with that suggestion's id and language; AdminSuggestionsAdapter
 * creates one of these per row on every bind.
 */
package com.helpshift.support.conversations.adapters;

import android.view.View;

import com.helpshift.k.a.a.AdminSuggestion;
import com.helpshift.k.a.a.AdminSuggestionsMessage;

final class SuggestionClickListener implements View.OnClickListener {
    private AdminSuggestionsAdapter adapter;
    private AdminSuggestionsMessage message;
    private AdminSuggestion suggestion;

    SuggestionClickListener(AdminSuggestionsAdapter adminSuggestionsAdapter, AdminSuggestionsMessage adminSuggestionsMessage, AdminSuggestion adminSuggestion) {
        this.adapter = adminSuggestionsAdapter;
        this.message = adminSuggestionsMessage;
        this.suggestion = adminSuggestion;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onSuggestionClicked(this.message, this.suggestion.id, this.suggestion.language);
    }
}
