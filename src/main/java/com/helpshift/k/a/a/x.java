package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

/**
 * The base for image messages: a file message (m) that also has a thumbnail, b_4 its URL and k
 * the local path it is kept at once downloaded.
 */
public abstract class x extends m
{
    /** The thumbnail's URL, the key its download is made with. */
    public String b_4;
    /** The local path of the downloaded thumbnail; null until then. */
    public String k;

    x(final String id, final String body, final long dateMillis, final String refers, final String fileName, final String downloadUrl, final String fileType, final String thumbnailUrl, final int fileSize, final boolean isReadOnly, final boolean isRemote, final MessageType type)
    {
        super(id, body, dateMillis, refers, fileSize, fileName, downloadUrl, fileType, isReadOnly, isRemote, type);
        this.b_4 = thumbnailUrl;
    }

    protected x(final x image)
    {
        super(image);
        this.b_4 = image.b_4;
        this.k = image.k;
    }
}
