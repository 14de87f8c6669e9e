package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

import app.SupportUtils;

public abstract class m extends y
{
    public String c;
    public String d;
    public String e;
    public int f_3;
    public String g_3;
    public boolean h;
    public boolean i_3;
    public boolean j;

    m(final String id, final String body, final long dateMillis, final String refers, final int fileSize, final String fileName, final String downloadUrl, final String fileType, final boolean isReadOnly, final boolean isRemote, final MessageType type)
    {
        super(id, body, dateMillis, refers, isReadOnly, type);
        this.f_3 = fileSize;
        this.c = fileName;
        this.e = downloadUrl;
        this.d = fileType;
        this.h = isRemote;
    }

    protected m(final m attach)
    {
        super(attach);
        this.c = attach.c;
        this.d = attach.d;
        this.e = attach.e;
        this.f_3 = attach.f_3;
        this.g_3 = attach.g_3;
        this.h = attach.h;
        this.i_3 = attach.i_3;
        this.j = attach.j;
    }

    public final String i()
    {
        return SupportUtils.formatFileSize((double) this.f_3);
    }

    @Override
    public void a(final y msg)
    {
        super.a(msg);
        if (msg instanceof m)
        {
            final m castMsg = (m) msg;
            // When the incoming message has i_3 set, its name, size and type are ignored and the
            // local ones kept; e and h are always taken, and g_3, i_3 and j are never merged.
            if (!castMsg.i_3)
            {
                this.c = castMsg.c;
                this.f_3 = castMsg.f_3;
                this.d = castMsg.d;
            }
            this.e = castMsg.e;
            this.h = castMsg.h;
        }
    }

    static boolean a(final String path)
    {
        return !org.apache.commons.lang.StringUtils.isBlank(path) && path.startsWith("content://");
    }
}
