package com.helpshift.k.a.a;

import com.helpshift.conversation.model.message.AttachmentState;

/**
 * Download callback for an agent attachment: a failure sets it back to AttachmentState.NOT_DOWNLOADED, success saves the
 * path, and progress updates b_4.
 */
final class c_2 implements com.helpshift.request.ResponseCallback
{
    private b_2 a;

    c_2(final b_2 attachment)
    {
        this.a = attachment;
    }

    @Override
    public final void onMessage(final String message)
    {
        this.a.a(AttachmentState.NOT_DOWNLOADED);
    }

    @Override
    public final void onKeyValue(final String key, final String value)
    {
        // The path is set and the message stored before the state changes, so listeners told of
        // AttachmentState.DOWNLOADED can already read the file.
        this.a.g_3 = value;
        this.a.B.f().a(this.a);
        this.a.a(AttachmentState.DOWNLOADED);
    }

    @Override
    public final void onStatusCode(final int code)
    {
        this.a.b_4 = code;
        this.a.m();
    }
}
