/*
 * Agent message of type ADMIN_TEXT_WITH_OPTION_INPUT that holds its option input in a, built from
 * the title, required flag, error and skip texts, option list and config, plus an int b. The copy
 * constructor takes a from msg.a.a(), while a merge through a(y) assigns the other message's a
 * object itself along with its b.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

import java.util.List;

public final class k extends j
{
    public com.helpshift.k.a.a.a.b_2 a;
    public int b;

    public k(final String origin, final String id, final String body, final long dateMillis, final String refers, final String title, final boolean isRequired, final String errorText, final String skipText, final List<com.helpshift.conversation.model.message.option.FaqItem> optionDataList, final com.helpshift.k.a.a.a.d_2 optionConfig)
    {
        super(origin, id, body, dateMillis, refers, MessageType.ADMIN_TEXT_WITH_OPTION_INPUT);
        this.a = new com.helpshift.k.a.a.a.b_2(title, isRequired, errorText, skipText, optionDataList, optionConfig);
    }

    private k(final k msg)
    {
        super(msg);
        this.a = msg.a.a();
        this.b = msg.b;
    }

    @Override
    public final void a(final y msg)
    {
        super.a(msg);
        if (msg instanceof k)
        {
            final k castMsg = (k) msg;
            // After a merge both messages refer to the same a object, so a change made through one
            // is seen through the other.
            this.a = castMsg.a;
            this.b = castMsg.b;
        }
    }

    private k e()
    {
        return new k(this);
    }

    @Override
    public final j d()
    {
        return this.e();
    }

    @Override
    public final y b()
    {
        return this.e();
    }

    @Override
    public final Object c()
    {
        return this.e();
    }
}
