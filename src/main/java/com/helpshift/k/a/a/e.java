/*
 * Agent message of type ADMIN_BOT_CONTROL that carries the strings a and c and a flag b on top of
 * j; the copy constructor carries all three.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

public final class e extends j
{
    public String a;
    private String c;
    public boolean b;

    public e(final String origin, final String id, final String body, final long dt, final String refers, final String botId, final String botValue)
    {
        super(origin, id, body, dt, refers, MessageType.ADMIN_BOT_CONTROL);
        this.a = botId;
        this.c = botValue;
    }

    private e(final e msg)
    {
        super(msg);
        this.a = msg.a;
        this.c = msg.c;
        this.b = msg.b;
    }

    @Override
    public final void a(final y msg)
    {
        super.a(msg);
        // A merge takes a and c from the other bot message but never its b, so a flag set on this
        // message survives the merge.
        if (msg instanceof e)
        {
            final e castMsg = (e) msg;
            this.a = castMsg.a;
            this.c = castMsg.c;
        }
    }

    private e e()
    {
        return new e(this);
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

    /**
     * Returns false where j and the attachment types return true.
     */
    @Override
    public final boolean a()
    {
        return false;
    }

    @Override
    public final Object c()
    {
        return this.e();
    }
}
