package com.helpshift.k.a.a;

/**
 * Thumbnail callback: failure resets to i.a and success saves the path to k. Progress is ignored.
 */
final class g implements com.helpshift.o.b_2
{
    private f b;
    private com.helpshift.i.e.y a;

    g(final f message, final com.helpshift.i.e.y platform)
    {
        this.b = message;
        this.a = platform;
    }

    @Override
    public final void a(final String message)
    {
        this.b.a(i.a);
    }

    @Override
    public final void a(final String key, final String value)
    {
        this.b.k = value;
        this.a.f().a(this.b);
        this.b.a(i.c);
    }

    @Override
    public final void a(final int code)
    {
    }
}
