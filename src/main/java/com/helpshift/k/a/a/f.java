/*
 * Models an image attachment sent by an agent with two local files, a thumbnail path in k and a
 * full image path in g_3, and a state a from ImageAttachmentState. d() ranks them: a readable full
 * image gives IMAGE_DOWNLOADED, else a readable thumbnail gives THUMBNAIL_DOWNLOADED, else
 * NOT_DOWNLOADED. a(Platform) fetches the thumbnail through a g callback and a(b_2 callback)
 * fetches the full image through an h callback, each first moving to its DOWNLOADING state. The
 * getters g() and h() drop paths that can no longer be read and adjust the state as they do.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.model.message.ImageAttachmentState;

import com.helpshift.conversation.domain.message.MessageType;

import app.SupportUtils;

public final class f extends x
{
    public int a;
    /**
     * Percent of the full image download, written by h.onStatusCode; thumbnail progress is not
     * tracked.
     */
    int C;

    public f(final String origin, final String id, final String body, final long dt, final String refers, final String label, final String key, final String secret, final String filePath, final boolean isLocal, final int fileSize)
    {
        super(id, body, dt, refers, label, key, secret, filePath, fileSize, true, isLocal, MessageType.ADMIN_IMAGE_ATTACHMENT);
        // origin goes into n after the super call, then d() sets the starting state from k and
        // g_3.
        this.n = origin;
        this.d();
    }

    private f(final f msg)
    {
        super(msg);
        this.a = msg.a;
        this.C = msg.C;
    }

    @Override
    public final void a(final com.helpshift.sync.executor.TaskExecutor executor, final com.helpshift.platform.Platform sdkLanguages)
    {
        super.a(executor, sdkLanguages);
        if (a(this.g_3))
        {
            this.d();
        }
    }

    public final void d()
    {
        // The full image is checked first, so a message with both files readable reports
        // IMAGE_DOWNLOADED.
        if (this.h() != null)
        {
            this.a = ImageAttachmentState.IMAGE_DOWNLOADED;
        }
        else if (this.g() != null)
        {
            this.a = ImageAttachmentState.THUMBNAIL_DOWNLOADED;
        }
        else
        {
            this.a = ImageAttachmentState.NOT_DOWNLOADED;
        }
    }

    public final String e()
    {
        final String progText = this.f();
        if (!org.apache.commons.lang.StringUtils.isBlank(progText))
        {
            return progText + "/" + this.i();
        }
        return this.i();
    }

    public final String f()
    {
        // For f_3 = 500000 and C = 20, progress is 100000 and is formatted; at C = 100 progress
        // equals f_3 and null is returned.
        if (this.a == ImageAttachmentState.IMAGE_DOWNLOADING && this.C > 0)
        {
            final double progress = (double) this.f_3 * this.C / 100.0;
            if (progress < this.f_3)
            {
                return SupportUtils.formatFileSize(progress);
            }
        }
        return null;
    }

    /**
     * A thumbnail path that cannot be read is cleared and the state goes back to ImageAttachmentState.NOT_DOWNLOADED.
     */
    public final String g()
    {
        if (!SupportUtils.canReadFile(this.k))
        {
            this.a = ImageAttachmentState.NOT_DOWNLOADED;
            this.k = null;
        }
        return this.k;
    }

    public final String h()
    {
        if (a(this.g_3))
        {
            if (this.B != null && !this.B.canReadUri(this.g_3))
            {
                this.g_3 = null;
            }
        }
        else
        {
            if (!SupportUtils.canReadFile(this.g_3))
            {
                this.g_3 = null;
            }
        }
        // When the full image is gone but the thumbnail is readable, the state falls back to ImageAttachmentState.THUMBNAIL_DOWNLOADED.
        if (this.g_3 == null && this.g() != null)
        {
            this.a = ImageAttachmentState.THUMBNAIL_DOWNLOADED;
        }
        return this.g_3;
    }

    /**
     * m() is called even when the state does not change.
     */
    public final void a(final int state)
    {
        this.a = state;
        this.m();
    }

    public final void a(final com.helpshift.platform.Platform sdkLanguages)
    {
        // A thumbnail fetch starts only from ImageAttachmentState.NOT_DOWNLOADED, so repeated calls do not queue duplicate
        // downloads.
        if (this.a == ImageAttachmentState.NOT_DOWNLOADED)
        {
            this.a(ImageAttachmentState.THUMBNAIL_DOWNLOADING);
            // The thumbnail request uses b_4 and h with no type or name, may store the file on
            // external or internal storage, and runs on the Platform passed in, which is also
            // handed to g.
            final com.helpshift.request.ProtocolCredentials credentials = new com.helpshift.request.ProtocolCredentials(this.b_4, null, null, this.h);
            final com.helpshift.i.c.b.a_2 config = new com.helpshift.i.c.b.a_2(this.A, sdkLanguages, this.e);
            sdkLanguages.getRequestExecutor().execute(credentials, com.helpshift.request.DownloadDirType.EXTERNAL_OR_INTERNAL, config, new g(this, sdkLanguages));
        }
    }

    public final void a(final com.helpshift.i.g.b_2 cb)
    {
        // Only IMAGE_DOWNLOADED hands out a path; IMAGE_DOWNLOADING matches neither branch, so a
        // running full download is not restarted and cb is not called.
        if (this.a == ImageAttachmentState.IMAGE_DOWNLOADED)
        {
            if (cb != null)
            {
                cb.a(this.h(), this.c);
            }
        }
        else if (this.a == ImageAttachmentState.NOT_DOWNLOADED || this.a == ImageAttachmentState.THUMBNAIL_DOWNLOADING || this.a == ImageAttachmentState.THUMBNAIL_DOWNLOADED)
        {
            this.a(ImageAttachmentState.IMAGE_DOWNLOADING);

            final com.helpshift.request.ProtocolCredentials credentials = new com.helpshift.request.ProtocolCredentials(this.e, this.d, this.c, this.h);
            final com.helpshift.i.c.b.a_2 config = new com.helpshift.i.c.b.a_2(this.A, this.B, this.e);
            // The full image is stored on external storage only and runs through B, not a passed
            // Platform.
            this.B.getRequestExecutor().execute(credentials, com.helpshift.request.DownloadDirType.EXTERNAL_ONLY, config, new h(this));
        }
    }

    private f q()
    {
        return new f(this);
    }

    @Override
    public final y b()
    {
        return this.q();
    }

    @Override
    public final boolean a()
    {
        return true;
    }

    @Override
    public final Object c()
    {
        return this.q();
    }
}
