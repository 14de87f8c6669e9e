/*
 * Agent message of type ADMIN_TEXT_WITH_TEXT_INPUT that holds a text input in b, built from the
 * input value, required flag, placeholder, skip and error texts and input type, plus the final
 * flag a taken from inputOnly. A merge through a(y) replaces only b, since a is fixed when the
 * message is built.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

public final class l extends j
{
    public final boolean a;
    public com.helpshift.k.a.a.a.e b;

    public l(final String origin, final String id, final String body, final long dateMillis, final String refers, final String input, final String errorText, final boolean isRequired, final String placeholder, final String skipText, final int inputType, final boolean inputOnly)
    {
        super(origin, id, body, dateMillis, refers, MessageType.ADMIN_TEXT_WITH_TEXT_INPUT);
        this.b = new com.helpshift.k.a.a.a.e(input, isRequired, placeholder, skipText, errorText, inputType);
        this.a = inputOnly;
    }

    private l(final l msg)
    {
        super(msg);
        this.a = msg.a;
        // b comes from msg.b.a() here, whereas a merge in a(y) assigns the other message's b
        // object itself.
        this.b = msg.b.a();
    }

    @Override
    public final void a(final y msg)
    {
        super.a(msg);
        if (msg instanceof l)
        {
            this.b = ((l) msg).b;
        }
    }

    @Override
    public final void a(final com.helpshift.sync.executor.TaskExecutor executor, final com.helpshift.platform.Platform sdkLanguages)
    {
        // The executor is passed on to b after super has run.
        super.a(executor, sdkLanguages);
        this.b.a(executor);
    }

    private l e()
    {
        return new l(this);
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
