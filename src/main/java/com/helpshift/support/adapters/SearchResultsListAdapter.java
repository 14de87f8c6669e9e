/*
 * Shows FAQ search results framed by a header row at position 0 and a footer row at the last
 * position, with the Faq at list index position-1 in between. getItemViewType returns 1 for the
 * header, 2 for the footer and 3 for rows, onCreateViewHolder turns those into header, send-anyway
 * and result holders, and onBindViewHolder dispatches on the holder's class rather than the
 * position. Row titles get background highlights over matched search terms, and the footer's
 * send-anyway button is shown only when contact-us is enabled for the search footer.
 */
package com.helpshift.support.adapters;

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

public final class SearchResultsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Faq> faqs;
    private View.OnClickListener clickListener;
    private View.OnClickListener footerClickListener;

    public SearchResultsListAdapter(List<Faq> faqs, View.OnClickListener clickListener, View.OnClickListener footerClickListener) {
        this.faqs = faqs;
        this.clickListener = clickListener;
        this.footerClickListener = footerClickListener;
    }

    /**
     * With 2 faqs the count is 4: header at 0, rows at 1 and 2, footer at 3; an empty list still
     * yields the header at 0 and the footer at 1.
     */
    @Override
    public int getItemCount() {
        // The list's size needs the +2 to accommodate for the header
        // and footer
        return this.faqs.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                TextView simpleTextItemView = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hs__search_result_header, parent, false);
                return new SearchHeaderViewHolder(simpleTextItemView);
            case 2:
                LinearLayout footerView = (LinearLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hs__search_result_footer, parent, false);
                return new SendAnywayViewHolder(footerView);
            // Any other type, which getItemViewType gives as 3, becomes a result row.
            default:
                TextView itemView = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hs_simple_recycler_view_item, parent, false);
                return new SearchResultItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder matches neither branch and is left as inflated.
        if (holder instanceof SendAnywayViewHolder) {
            SendAnywayViewHolder sendAnywayViewHolder = (SendAnywayViewHolder) holder;
            // Hiding the layout instead of dropping the row keeps the item count fixed; the button
            // gets its listener only when it can be seen.
            if (!SupportFlags.isContactUsEnabled(SupportConstants.SEARCH_FOOTER)) {
                sendAnywayViewHolder.layout.setVisibility(View.GONE);
            } else {
                sendAnywayViewHolder.layout.setVisibility(View.VISIBLE);
                sendAnywayViewHolder.sendAnywayButton.setOnClickListener(footerClickListener);
            }
        } else if (holder instanceof SearchResultItemViewHolder) {
            SearchResultItemViewHolder itemHolder = (SearchResultItemViewHolder) holder;
            final int faqPosition = position - 1; // -1 to accommodate for the header
            Faq faq = faqs.get(faqPosition);
            List<String> highlightedTerms = faq.searchTerms;
            String text = faq.title;
            if (highlightedTerms != null && highlightedTerms.size() > 0) {
                final int HIGHLIGHT_COLOR = ThemeUtils.getThemeColor(itemHolder.textView.getContext(), R.attr.hs__searchHighlightColor);

                SpannableString spannableString = new SpannableString(text);

                // Terms shorter than 3 characters are skipped, searching resumes after each match,
                // and when normalizing changes the title a per-character mapping turns match
                // indexes back into title indexes.
                boolean isNormalized = text.equals(TextNormalizer.normalize(text));
                if (isNormalized) {
                    String textLowerCase = text.toLowerCase();

                    for (String term : highlightedTerms) {
                        if (term.length() >= 3) {
                            int startIndex = TextUtils.indexOf(textLowerCase, term, 0);
                            while (startIndex >= 0) {
                                spannableString.setSpan(new BackgroundColorSpan(HIGHLIGHT_COLOR), startIndex, startIndex + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
                                int highlightStartIndex = normalizedCharIndexMapping.get(startIndex);
                                // End is one past the title index of the last matched normalized
                                // character; with mapping [0, 1, 1, 2] and a 3-character match at
                                // 1 the span covers title indexes 1 to 3.
                                int highlightEndIndex = normalizedCharIndexMapping.get(startIndex + termNormalized.length() - 1) + 1;
                                spannableString.setSpan(new BackgroundColorSpan(HIGHLIGHT_COLOR), highlightStartIndex, highlightEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = TextUtils.indexOf(textNormalized, termNormalized, startIndex + termNormalized.length());
                            }
                        }
                    }
                }
                itemHolder.textView.setText(spannableString);
            } else {
                itemHolder.textView.setText(text);
            }
            // The listener is set on each bind and the Faq id goes in the tag for the listener to
            // read.
            itemHolder.textView.setOnClickListener(this.clickListener);
            itemHolder.textView.setTag(faq.id);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (isFooterPosition(position)) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Header and footer use fixed ids 1 and 2, and rows use the Faq id parsed as long, which
     * throws NumberFormatException for non-numeric ids.
     */
    @Override
    public long getItemId(int position) {
        if (position == 0) {
            return 1;
        } else if (isFooterPosition(position)) {
            return 2;
        } else {
            return Long.valueOf(faqs.get(position - 1).id);
        }
    }

    /**
     * Returns the first Faq whose id equals faqId, or null when the list is null or has no match.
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
     * The footer is the last position; with the header at 0, an empty list puts it at 1.
     */
    private boolean isFooterPosition(int position) {
        return position == (getItemCount() - 1);
    }
}
