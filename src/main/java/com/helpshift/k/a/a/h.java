package com.helpshift.k.a.a;

/**
 * Full-image callback: failure falls back to the thumbnail state i.c, success saves g_3, and
 * progress updates C.
 */
final class h implements com.helpshift.o.b_2
{
    private f a;

    h(final f message)
    {
        this.a = message;
    }

    @Override
    public final void a(final String message)
    {
        this.a.a(i.c);
    }

    @Override
    public final void a(final String key, final String value)
    {
        this.a.g_3 = value;
        this.a.B.f().a(this.a);
        this.a.a(i.e);
    }

    @Override
    public final void a(final int code)
    {
        this.a.C = code;
        this.a.m();
    }
}
