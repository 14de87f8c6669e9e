/*
 * Parse context that gathers a comma-separated list. The constructor runs the whole parse from
 * valueStart, so values is complete once it returns. Each add hook appends its finished value in
 * input order and moves to listEnd, which then needs a comma or end of input.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.LinkedList;
import java.util.List;

final class ListContext extends ValueParseContext {
    final List<Object> values = new LinkedList<>();

    public ListContext(final String input) {
        super(input);
        parse(ListParser.valueStart);
    }

    @Override
    protected final void addString(final String s) {
        this.values.add(s);
        this.state = ListParser.listEnd;
    }

    @Override
    protected final void addEntry(final KeyValue kv) {
        this.values.add(kv);
        this.state = ListParser.listEnd;
    }

    @Override
    protected final void addLong(final long l) {
        this.values.add(Long.valueOf(l));
        this.state = ListParser.listEnd;
    }

    @Override
    protected final void addObject(final org.pelritra.math.Expression e) {
        this.values.add(e);
        this.state = ListParser.listEnd;
    }
}
