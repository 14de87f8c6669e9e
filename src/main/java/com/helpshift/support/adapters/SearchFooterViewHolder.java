/*
 * Holds the views of the search results footer, looking each child up by id once when the holder
 * is created so every later bind reuses them. SearchResultsAdapter switches the contact-us block,
 * the no-FAQs message and the divider on or off through these fields and wires the report button's
 * listener.
 */
package com.helpshift.support.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevik.portalquest.R;

final class SearchFooterViewHolder extends RecyclerView.ViewHolder {

    LinearLayout contactUsView;
    TextView contactUsHintText;
    Button reportIssueButton;
    TextView noFaqsView;
    View footerDivider;

    SearchFooterViewHolder(LinearLayout parent) {
        super(parent);

        this.contactUsView = (LinearLayout) parent.findViewById(R.id.contact_us_view);
        this.contactUsHintText = (TextView) parent.findViewById(R.id.contact_us_hint_text);
        this.reportIssueButton = (Button) parent.findViewById(R.id.report_issue);
        this.noFaqsView = (TextView) parent.findViewById(R.id.no_faqs_view);
        this.footerDivider = parent.findViewById(R.id.search_list_footer_divider);
    }
}
