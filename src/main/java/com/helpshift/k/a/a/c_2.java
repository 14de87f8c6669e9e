package com.helpshift.k.a.a;

/**
 * Download callback for an agent attachment: a failure sets it back to d_2.a, success saves the
 * path, and progress updates b_4.
 */
final class c_2 implements com.helpshift.o.b_2
{
    private b_2 a;

    c_2(final b_2 attachment)
    {
        this.a = attachment;
    }

    @Override
    public final void a(final String message)
    {
        this.a.a(d_2.a);
    }

    @Override
    public final void a(final String key, final String value)
    {
        // The path is set and the message stored before the state changes, so listeners told of
        // d_2.c can already read the file.
        this.a.g_3 = value;
        this.a.B.f().a(this.a);
        this.a.a(d_2.c);
    }

    @Override
    public final void a(final int code)
    {
        this.a.b_4 = code;
        this.a.m();
    }
}
