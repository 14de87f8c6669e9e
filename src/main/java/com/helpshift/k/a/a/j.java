/*
 * Base for messages sent by an agent: both constructors pass true as the fifth argument to y and
 * store origin in n after the super call, and the second lets subclasses give their own
 * MessageType.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

public class j extends y
{
    public j(final String origin, final String id, final String body, final long dateMillis, final String refers)
    {
        super(id, body, dateMillis, refers, true, MessageType.ADMIN_TEXT);
        this.n = origin;
    }

    public j(final String origin, final String id, final String body, final long dateMillis, final String refers, final MessageType type)
    {
        super(id, body, dateMillis, refers, true, type);
        this.n = origin;
    }

    protected j(final j msg)
    {
        super(msg);
    }

    /**
     * Copy hook typed as j; each subclass overrides it together with b() and c(), so all three
     * return a copy of the subclass.
     */
    public j d()
    {
        return new j(this);
    }

    @Override
    public y b()
    {
        return this.d();
    }

    @Override
    public boolean a()
    {
        return true;
    }

    @Override
    public Object c()
    {
        return this.d();
    }
}
