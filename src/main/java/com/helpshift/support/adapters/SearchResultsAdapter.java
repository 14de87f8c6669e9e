/*
 * Shows FAQ search results as title rows followed by one footer row, highlighting search terms
 * inside the titles. Positions 0 to faqs.size()-1 map straight to the list and the last position
 * is the footer, so view type, item id and binding all branch on isFooterPosition. The footer's
 * content depends on whether contact-us is enabled for the search footer and whether the list is
 * empty. Row taps go to clickListener with the Faq id as the view tag, and the footer button goes
 * to footerClickListener.
 */
package com.helpshift.support.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.Faq;
import com.helpshift.support.SupportConstants;
import com.helpshift.support.SupportFlags;
import com.helpshift.support.search.TextNormalizer;
import com.helpshift.util.ThemeUtils;
import com.prirevik.portalquest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for every non-footer row; the footer uses 0, and onCreateViewHolder makes a row
     * holder for any type other than 0.
     */
    private final int itemViewType = 1;
    private final String query;
    private List<Faq> faqs;
    private View.OnClickListener clickListener;
    private View.OnClickListener footerClickListener;

    public SearchResultsAdapter(String query, List<Faq> faqs, View.OnClickListener clickListener, View.OnClickListener footerClickListener) {
        this.query = query;
        this.faqs = faqs;
        this.clickListener = clickListener;
        this.footerClickListener = footerClickListener;
    }

    /**
     * With 3 faqs the count is 4, rows at 0 to 2 and the footer at 3; an empty list leaves only
     * the footer, at position 0.
     */
    @Override
    public int getItemCount() {
        // The list's size needs the +1 to accommodate for the footer
        return this.faqs.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            TextView itemView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hs_simple_recycler_view_item, parent, false);
            return new SearchItemViewHolder(itemView);
        } else {
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hs__search_list_footer, parent, false);
            return new SearchFooterViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            SearchFooterViewHolder footerHolder = (SearchFooterViewHolder)holder;
            Context context = footerHolder.reportIssueButton.getContext();
            String hint = context.getResources().getString(R.string.hs__search_footer);
            String noResultsText = context.getResources().getString(R.string.hs__no_search_results_message);

            if (SupportFlags.isContactUsEnabled(SupportConstants.SEARCH_FOOTER)) {
                // A count of 1 means the list is empty; the first match of the pattern "query" in
                // the no-results string is then replaced by a space and the quoted query, and
                // quoteReplacement keeps any $ or \ in the query from being read as a group
                // reference.
                if (getItemCount() == 1) {
                    // The no-results message is shown only when the search has no results.
                    String noResultsMessage = noResultsText.replaceFirst("query", Matcher.quoteReplacement(" \"" + this.query + "\""));
                    footerHolder.contactUsHintText.setText(noResultsMessage);
                    // No row sits above the footer here, so there is nothing to divide.
                    footerHolder.footerDivider.setVisibility(View.GONE);
                } else {
                    // When there are results, show a divider between them and the footer.
                    footerHolder.footerDivider.setVisibility(View.VISIBLE);
                    footerHolder.contactUsHintText.setText(hint);
                }
                footerHolder.contactUsView.setVisibility(View.VISIBLE);
                footerHolder.noFaqsView.setVisibility(View.GONE);
                // Only include the listener for reporting issues if they can be reported
                footerHolder.reportIssueButton.setOnClickListener(footerClickListener);
            } else {
                // With contact-us disabled the footer shows at most the no-FAQs message, visible
                // only for an empty list, and the report button gets no listener.
                footerHolder.contactUsView.setVisibility(View.GONE);
                if (getItemCount() == 1) {
                    footerHolder.noFaqsView.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.noFaqsView.setVisibility(View.GONE);
                }

            }
        } else {
            bindItem((SearchItemViewHolder)holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 0;
        } else {
            return itemViewType;
        }
    }

    /**
     * The footer's id is 0 and rows use the Faq id parsed as long, so each id must be numeric text
     * or Long.valueOf throws NumberFormatException.
     */
    @Override
    public long getItemId(int position) {
        if (isFooterPosition(position)) {
            return 0;
        } else {
            return Long.valueOf(faqs.get(position).id);
        }
    }

    /**
     * Sets a row's title with a background span over each occurrence of each search term at least
     * 3 characters long, then wires the click listener and stores the Faq id as the tag. With a
     * null or empty faq.searchTerms the plain title is set.
     */
    private void bindItem(SearchItemViewHolder holder, int position) {
        Faq faq = faqs.get(position);
        List<String> highlightedTerms = faq.searchTerms;
        String text = faq.title;
        if (highlightedTerms != null && highlightedTerms.size() > 0) {
            final int HIGHLIGHT_COLOR = ThemeUtils.getThemeColor(holder.textView.getContext(), R.attr.hs__searchHighlightColor);

            SpannableString spannableString = new SpannableString(text);

            // When normalizing leaves the title unchanged, match indexes in its lower-cased copy
            // are used as span indexes directly; otherwise a mapping back to title indexes is
            // built below.
            boolean isNormalized = text.equals(TextNormalizer.normalize(text));
            if (isNormalized) {
                String textLowerCase = text.toLowerCase();

                for (String term : highlightedTerms) {
                    if (term.length() >= 3) {
                        int startIndex = TextUtils.indexOf(textLowerCase, term, 0);
                        while (startIndex >= 0) {
                            spannableString.setSpan(new BackgroundColorSpan(HIGHLIGHT_COLOR), startIndex, startIndex + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Searching resumes after the end of each match, so overlapping
                            // occurrences are skipped: term "aaa" in "aaaa" is highlighted once,
                            // from 0 to 3.
                            startIndex = TextUtils.indexOf(textLowerCase, term, startIndex + term.length());
                        }
                    }
                }

            } else {
                // Normalize each character separately and remember which original
                // character every normalized character came from
                int textLength = text.length();
                StringBuilder textNormalizedBuilder = new StringBuilder();
                ArrayList<Integer> normalizedCharIndexMapping = new ArrayList<Integer>();

                for (int i = 0; i < textLength; i++) {
                    String c = "" + text.charAt(i);
                    String normalizedC = TextNormalizer.normalize(c);
                    for (int j = 0; j < normalizedC.length(); j++) {
                        textNormalizedBuilder.append(normalizedC.charAt(j));
                        // Entry k of the mapping is the title index that normalized character k
                        // came from; if the character at index 1 normalized to two characters, the
                        // mapping would start [0, 1, 1].
                        normalizedCharIndexMapping.add(i);
                    }
                }

                String textNormalized = textNormalizedBuilder.toString().toLowerCase();
                String termNormalized;
                for (String term : highlightedTerms) {
                    termNormalized = term.toLowerCase();

                    if (termNormalized.length() >= 3) {
                        int startIndex = TextUtils.indexOf(textNormalized, termNormalized, 0);
                        while (startIndex >= 0) {
                            // Both ends are mapped back to the title, the end being one past the
                            // source of the last matched character, so a character that expanded
                            // into several is highlighted whole. With mapping [0, 1, 1, 2] and a
                            // 3-character match at 1, the span covers title indexes 1 to 3.
                            int highlightStartIndex = normalizedCharIndexMapping.get(startIndex);
                            int highlightEndIndex = normalizedCharIndexMapping.get(startIndex + termNormalized.length() - 1) + 1;
                            spannableString.setSpan(new BackgroundColorSpan(HIGHLIGHT_COLOR), highlightStartIndex, highlightEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            startIndex = TextUtils.indexOf(textNormalized, termNormalized, startIndex + termNormalized.length());
                        }
                    }
                }
            }
            holder.textView.setText(spannableString);
        } else {
            holder.textView.setText(text);
        }
        // Set on every bind because rows are created without a listener; the tag lets the listener
        // find the tapped Faq, for instance through findFaqById.
        holder.textView.setOnClickListener(this.clickListener);
        holder.textView.setTag(faq.id);
    }

    /**
     * Linear scan returning the first Faq whose id equals faqId, or null when the list is null or
     * nothing matches.
     */
    public Faq findFaqById(String faqId) {
        if (this.faqs != null) {
            for (Faq faq : this.faqs) {
                if ((faq.id).equals(faqId)) {
                    return faq;
                }
            }
        }
        return null;
    }

    /**
     * True only for the last position; it follows getItemCount, so it tracks the list's current
     * size.
     */
    private boolean isFooterPosition(int position) {
        return position == (getItemCount() - 1);
    }
}
