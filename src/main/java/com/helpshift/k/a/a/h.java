package com.helpshift.k.a.a;

import com.helpshift.conversation.model.message.ImageAttachmentState;

/**
 * Full-image callback: failure falls back to the thumbnail state ImageAttachmentState.THUMBNAIL_DOWNLOADED, success saves g_3, and
 * progress updates C.
 */
final class h implements com.helpshift.request.ResponseCallback
{
    private f a;

    h(final f message)
    {
        this.a = message;
    }

    @Override
    public final void onMessage(final String message)
    {
        this.a.a(ImageAttachmentState.THUMBNAIL_DOWNLOADED);
    }

    @Override
    public final void onKeyValue(final String key, final String value)
    {
        this.a.g_3 = value;
        this.a.B.f().a(this.a);
        this.a.a(ImageAttachmentState.IMAGE_DOWNLOADED);
    }

    @Override
    public final void onStatusCode(final int code)
    {
        this.a.C = code;
        this.a.m();
    }
}
