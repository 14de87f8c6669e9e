/*
 * Contract for choosing, from a list of FAQ items, those that match any of the given search terms.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.conversation.model.message.option.FaqItem;
import java.util.List;

interface ResultMatcher {
    public List<FaqItem> match(List<FaqItem> items, List<String> terms);
}
