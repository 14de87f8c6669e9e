/*
 * Completes the thumbnail fetch started by f.a(Platform), using the Platform given to that call
 * rather than the message's own B.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.model.message.ImageAttachmentState;

/**
 * Thumbnail callback: failure resets to ImageAttachmentState.NOT_DOWNLOADED and success saves the path to k. Progress is ignored.
 */
final class g implements com.helpshift.request.ResponseCallback
{
    private f b;
    private com.helpshift.platform.Platform a;

    g(final f message, final com.helpshift.platform.Platform platform)
    {
        this.b = message;
        this.a = platform;
    }

    @Override
    public final void onMessage(final String message)
    {
        this.b.a(ImageAttachmentState.NOT_DOWNLOADED);
    }

    @Override
    public final void onKeyValue(final String key, final String value)
    {
        // k is set and the message passed to a.f().a before the state change, so code reacting to
        // THUMBNAIL_DOWNLOADED finds k already filled.
        this.b.k = value;
        this.a.f().a(this.b);
        this.b.a(ImageAttachmentState.THUMBNAIL_DOWNLOADED);
    }

    @Override
    public final void onStatusCode(final int code)
    {
    }
}
