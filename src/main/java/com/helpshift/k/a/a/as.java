/*
 * Models a text message typed by the user, sends it to the server and tracks its send state in the
 * int field a, whose values are the constants of at. a(ConversationInfo, o) marks the message as
 * at.c, chooses a request key from the draft, posts the merged parameters and, on success, takes n
 * and p from the parsed reply before firing a MESSAGE_ADDED event. On a failure it may reset the
 * state through i() and always rethrows the error wrapped. Subclasses can change the payload
 * through e(), f() and g() and the reply parsing through a(ItemGroup).
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.go_ui.ItemGroup;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class as extends y
{
    /**
     * Send state; it starts at the int default 0, is copied by the copy constructor and is changed
     * through a(int) or set directly after a successful send.
     */
    private int a;

    public as(final String id, final String body, final long dateMillis, final String refers)
    {
        super(id, body, dateMillis, refers, false, MessageType.USER_TEXT);
    }

    protected as(final as text)
    {
        super(text);
        this.a = text.a;
    }

    public as(final String id, final String body, final long dateMillis, final String refers, final MessageType type)
    {
        super(id, body, dateMillis, refers, false, type);
    }

    /**
     * Extra request parameters, empty here; a fresh mutable map is returned so a() can add to it,
     * and a ParseException from an override aborts the send through the last catch.
     */
    protected Map<String, String> e() throws ParseException
    {
        return new HashMap<String, String>();
    }

    public final void a(final com.helpshift.account.model.ConversationInfo conv, final com.helpshift.k.a.o draft)
    {
        // A message already in at.c, at.d or at.b is skipped, so a repeated call while a send is
        // running or after it finished posts nothing.
        if (this.a != at.c && this.a != at.d && this.a != at.b)
        {
            // The state is set before any network work, so a repeated call made during this send
            // stops at the guard above.
            this.a(at.c);

            String sendKey;
            // The draft decides which key is used, and the key is built by a(o) or b(o), which
            // this class does not declare.
            if (draft.a())
            {
                sendKey = this.a(draft);
            }
            else
            {
                sendKey = this.b(draft);
            }

            try
            {
                // Subclass parameters go in first, so base params, body, type and refers overwrite
                // any keys of the same name that e() returned.
                final Map<String, String> params = this.e();
                params.putAll(SupportUtils.buildBaseParams(conv));
                params.put("body", this.o);
                params.put("type", this.f());
                params.put("refers", this.g());
                final WelcomeWeek request = new WelcomeWeek(params);
                // A HelpshiftException thrown by this call lands in the first catch with the state
                // still at at.c.
                final ItemGroup response = this.b(sendKey).b(request);
                as sentMsg = this.a(response);

                // The state is assigned directly, so m() is not called here; the parsed reply is
                // then passed to the inherited a(y).
                this.a = at.d;
                this.a(sentMsg);

                // n is taken from the reply before this message is passed to B.f().a, so that call
                // already sees the reply's n; p is copied afterwards and m() runs once at the end.
                this.n = sentMsg.n;
                this.B.f().a(this);
                this.p = sentMsg.p;
                this.m();

                final Map<String, Object> metadata = new HashMap<String, Object>();
                // id and acid are added only when the draft values are not blank, and type is the
                // literal "txt", not the value of f().
                if (SupportUtils.isNotBlank(draft.b()))
                {
                    metadata.put("id", draft.b());
                }
                metadata.put("type", "txt");
                if (SupportUtils.isNotBlank(draft.d()))
                {
                    metadata.put("acid", draft.d());
                }
                this.A.f().a(com.helpshift.c.b_2.MESSAGE_ADDED, metadata);
                this.A.g().b(this.o);
            }
            catch (com.helpshift.errors.HelpshiftException error)
            {
                // Invalid or missing auth tokens reset through i() and are reported to the auth
                // store; CONVERSATION_ARCHIVED and USER_PRE_CONDITION_FAILED leave the state at
                // at.c; every other API error resets through i().
                if (error.errorType != com.helpshift.errors.ApiErrorType.INVALID_AUTH_TOKEN && error.errorType != com.helpshift.errors.ApiErrorType.AUTH_TOKEN_NOT_PROVIDED)
                {
                    if (error.errorType != com.helpshift.errors.ApiErrorType.CONVERSATION_ARCHIVED && error.errorType != com.helpshift.errors.ApiErrorType.USER_PRE_CONDITION_FAILED)
                    {
                        this.i();
                    }
                }
                else
                {
                    this.i();
                    this.A.getAuthStore().onAuthError(conv, error.errorType);
                }

                // Whichever branch ran, the error leaves wrapped.
                throw com.helpshift.errors.HelpshiftException.wrap(error);
            }
            catch (ParseException e)
            {
                this.i();
                throw com.helpshift.errors.HelpshiftException.wrap(e);
            }
        }
    }

    /**
     * Parses the reply's name field with B's response parser into a new message; subclasses
     * override this for other reply shapes.
     */
    protected as a(final ItemGroup response)
    {
        return this.B.getResponseParser().a(response.name);
    }

    /**
     * Resets to at.a only while n is blank; a message that already has n keeps its current state.
     */
    private void i()
    {
        if (org.apache.commons.lang.StringUtils.isBlank(this.n))
        {
            this.a(at.a);
        }
    }

    /**
     * Restores the send state: with n blank, a message in at.c keeps that state, otherwise it
     * becomes at.a when wasOnline is true or at.b when false; with n set it always becomes at.d.
     */
    public final void a(final boolean wasOnline)
    {
        // Without a server id the message has not been delivered yet
        if (org.apache.commons.lang.StringUtils.isBlank(this.n))
        {
            if (this.a == at.c)
            {
                return;
            }

            if (wasOnline)
            {
                this.a(at.a);
            }
            else
            {
                this.a(at.b);
            }
        }
        else
        {
            this.a(at.d);
        }
    }

    public final int h()
    {
        return this.a;
    }

    /**
     * m() runs only when the state really changes, so setting at.a twice in a row triggers it
     * once.
     */
    public final void a(final int sendState)
    {
        final int oldState = this.a;
        this.a = sendState;
        if (oldState != this.a)
        {
            this.m();
        }
    }

    /**
     * Copy through the protected copy constructor; b() and c() both return this copy.
     */
    public as d()
    {
        return new as(this);
    }

    @Override
    public y b()
    {
        return this.d();
    }

    @Override
    public final boolean a()
    {
        return true;
    }

    @Override
    public Object c()
    {
        return this.d();
    }

    /**
     * Value of the "type" request parameter; subclasses override it.
     */
    protected String f()
    {
        return "txt";
    }

    /**
     * Value of the "refers" request parameter, empty for plain text.
     */
    public String g()
    {
        return "";
    }
}
