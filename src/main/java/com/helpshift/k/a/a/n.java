/*
 * Base for messages that a subclass sends through a(ConversationInfo, o) and that keep a status
 * int in a. a(String, Map) builds a chain of request objects around a request creator for refers,
 * executes the params on the last one and returns the reply. When that call throws, the status is
 * changed in the catch and the same exception is rethrown. e() reports whether the status is 1.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.requests.RequestHandler;
import com.prirevik.voxelgo.assets.HelpshiftTimestampClient;
import com.prirevik.voxelgo.game.DebugCommands;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.go_ui.ItemGroup;

import java.util.Map;

public abstract class n extends y
{
    private int a;

    n(final String id, final String body, final long dateMillis, final String refers, final boolean isReadOnly, final MessageType type, final int status)
    {
        super(id, body, dateMillis, refers, false, type);
        this.a = status;
    }

    protected n(final n msg)
    {
        super(msg);
        this.a = msg.a;
    }

    /**
     * Only a real change stores the status and passes this message to B.f().a; setting the same
     * value again does nothing.
     */
    private void a(final int state)
    {
        if (this.a != state)
        {
            this.a = state;
            this.B.f().a(this);
        }
    }

    @Override
    public void a(final y msg)
    {
        super.a(msg);
        // A merge copies the other message's status directly, without calling B.f().a.
        if (msg instanceof n)
        {
            this.a = ((n) msg).a;
        }
    }

    public abstract void a(final com.helpshift.account.model.ConversationInfo conv, final com.helpshift.k.a.o draft);

    public final int d()
    {
        return this.a;
    }

    final ItemGroup a(final String refers, final Map<String, String> params)
    {
        final com.helpshift.i.c.b.h requestCreator = new com.helpshift.i.c.b.h(refers, this.A, this.B);
        // The first object gets refers and the text of s; each object after it is built from the
        // one before, and execute is called on the last.
        final RequestHandler executor = new RequestHandler(requestCreator, this.B, new com.helpshift.i.c.a.d_2(), refers, String.valueOf(this.s));
        final HelpshiftTimestampClient responseIntercepter = new HelpshiftTimestampClient(executor, this.B);
        final com.helpshift.util.t requestExecutor = new com.helpshift.util.t(responseIntercepter);
        final DebugCommands errorHandler = new DebugCommands(requestExecutor);
        final com.helpshift.views.d_2 keyValueStorage = new com.helpshift.views.d_2(errorHandler);
        final com.helpshift.views.c_2 idGenerator = new com.helpshift.views.c_2(keyValueStorage);
        final com.helpshift.common.core.network.Network executor2 = new EnumParser(idGenerator);
        try
        {
            return executor2.execute(new WelcomeWeek(params));
        }
        catch (com.helpshift.errors.HelpshiftException error)
        {
            // Errors that cannot be retried leave the message in state 3, others in state 1
            if (error.errorType == com.helpshift.errors.ApiErrorType.NON_RETRIABLE || error.errorType == com.helpshift.errors.ApiErrorType.USER_PRE_CONDITION_FAILED)
            {
                this.a(3);
            }
            else
            {
                this.a(1);
            }
            // The same exception is rethrown unwrapped after the status change, unlike
            // as.a(ConversationInfo, o), which wraps it.
            throw error;
        }
    }

    /**
     * True while the status is 1, the value that a(String, Map) sets for errors other than
     * NON_RETRIABLE and USER_PRE_CONDITION_FAILED.
     */
    public final boolean e()
    {
        return this.a == 1;
    }
}
