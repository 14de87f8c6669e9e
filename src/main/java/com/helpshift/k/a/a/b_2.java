/*
 * Models a file attachment sent by an agent and tracks whether its file is on the device in a,
 * using AttachmentState values. The constructor and a(TaskExecutor, Platform) derive a from
 * whether g_3 still holds a readable path. a(b_2 callback) hands that path to the callback or
 * starts a download, whose c_2 callback writes g_3, the state and the percent in b_4. e() and f()
 * build the size label shown while the file downloads.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.model.message.AttachmentState;

import com.helpshift.conversation.domain.message.MessageType;

import app.SupportUtils;

public final class b_2 extends m
{
    /**
     * Download state; set by d(), by a(int) and by g() when the stored path can no longer be read.
     */
    public int a;
    /**
     * Download percent written by c_2.onStatusCode; at 0 no progress text is shown.
     */
    int b_4;

    public b_2(final String origin, final String id, final String body, final long dt, final String refers, final int fileSize, final String fileName, final String downloadUrl, final String fileType, final boolean isRemote)
    {
        super(id, body, dt, refers, fileSize, fileName, downloadUrl, fileType, true, isRemote, MessageType.ADMIN_ATTACHMENT);
        this.b_4 = 0;
        // origin is stored in n after the super call, then d() sets the starting state from g_3.
        this.n = origin;
        this.d();
    }

    private b_2(final b_2 msg)
    {
        super(msg);
        this.b_4 = 0;
        this.a = msg.a;
        this.b_4 = msg.b_4;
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

    /**
     * Recomputes a from g(), which may clear g_3 before the check.
     */
    public final void d()
    {
        if (this.g() != null)
        {
            this.a = AttachmentState.DOWNLOADED;
        }
        else
        {
            this.a = AttachmentState.NOT_DOWNLOADED;
        }
    }

    /**
     * With progress the label is the formatted amount done, a slash and the formatted total from
     * i(); without progress it is the total alone.
     */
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
        // For f_3 = 2000000 and b_4 = 40, progress is 800000, below f_3, so it is formatted; at
        // b_4 = 100 progress equals f_3 and null is returned.
        if (this.a == AttachmentState.DOWNLOADING && this.b_4 > 0)
        {
            final double progress = (double) this.f_3 * this.b_4 / 100.0;
            if (progress < this.f_3)
            {
                return SupportUtils.formatFileSize(progress);
            }
        }
        return null;
    }

    final void a(final int downloadState)
    {
        // Unlike as.a(int), m() is called even when the state does not change.
        this.a = downloadState;
        this.m();
    }

    /**
     * A file already on disk goes straight to the callback; a new download starts only from AttachmentState.NOT_DOWNLOADED,
     * so a running download is never started twice.
     */
    public final void a(final com.helpshift.i.g.b_2 cb)
    {
        if (this.a == AttachmentState.DOWNLOADED)
        {
            if (cb != null)
            {
                cb.a(this.g(), this.c);
            }
        }
        else if (this.a == AttachmentState.NOT_DOWNLOADED)
        {
            // While the state is DOWNLOADING neither branch runs and cb is not called, so a caller
            // gets the path only from a later call after success.
            this.a(AttachmentState.DOWNLOADING);

            // Credentials use the values m's constructor took as downloadUrl, fileType, fileName
            // and isRemote; the file goes only to external storage.
            final com.helpshift.request.ProtocolCredentials credentials = new com.helpshift.request.ProtocolCredentials(this.e, this.d, this.c, this.h);
            final com.helpshift.i.c.b.a_2 config = new com.helpshift.i.c.b.a_2(this.A, this.B, this.e);
            this.B.getRequestExecutor().execute(credentials, com.helpshift.request.DownloadDirType.EXTERNAL_ONLY, config, new c_2(this));
        }
    }

    /**
     * A stored path that can no longer be read is cleared and the state falls back to AttachmentState.NOT_DOWNLOADED, so
     * the next request downloads the file again.
     */
    private String g()
    {
        if (a(this.g_3))
        {
            if (this.B != null && !this.B.canReadUri(this.g_3))
            {
                this.g_3 = null;
                this.a = AttachmentState.NOT_DOWNLOADED;
            }
        }
        else if (!SupportUtils.canReadFile(this.g_3))
        {
            this.g_3 = null;
            this.a = AttachmentState.NOT_DOWNLOADED;
        }
        return this.g_3;
    }

    private b_2 h()
    {
        return new b_2(this);
    }

    @Override
    public final y b()
    {
        return this.h();
    }

    @Override
    public final boolean a()
    {
        return true;
    }

    @Override
    public final Object c()
    {
        return this.h();
    }
}
