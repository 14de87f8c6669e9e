package com.helpshift.k.a.a.a;

import com.helpshift.sync.executor.TaskExecutor;

/**
 * The text input an agent message (l) asks the user for: the input, whether it is required, its
 * placeholder, skip and error texts and its input type, and the executor its message works
 * through once attached.
 */
public final class e
{
    public final String input;
    public final boolean isRequired;
    public final String placeholder;
    public final String skipText;
    public final String errorText;
    public final int inputType;
    public TaskExecutor executor;

    public e(final String input, final boolean isRequired, final String placeholder, final String skipText, final String errorText, final int inputType)
    {
        this.input = input;
        this.isRequired = isRequired;
        this.placeholder = placeholder;
        this.skipText = skipText;
        this.errorText = errorText;
        this.inputType = inputType;
    }

    /** A copy of this input, with the same executor. */
    public final e a()
    {
        final e copy = new e(this.input, this.isRequired, this.placeholder, this.skipText, this.errorText, this.inputType);
        copy.executor = this.executor;
        return copy;
    }

    /** Gives the input the executor its message works through. */
    public final void a(final TaskExecutor executor)
    {
        this.executor = executor;
    }
}
