/*
 * Parse context that gathers comma-separated key = value pairs. The constructor parses all of the
 * input from mapKeyStart, so values is complete once it returns. The key-name state sets
 * currentKey, and every value, bare or through an add hook, is stored by putValue; the HashMap
 * keeps no input order.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.HashMap;
import java.util.Map;

final class MapContext extends ValueParseContext {
    String currentKey;
    final Map<String, Object> values = new HashMap<>();

    public MapContext(final String input) {
        super(input);
        parse(MapParser.mapKeyStart);
    }

    /**
     * Fails when currentKey is already present, so a=1, a=2 fails at the second value instead of
     * overwriting the first.
     */
    void putValue(final Object value) {
        if (this.values.containsKey(this.currentKey)) {
            ParserUtil.fail("Duplicate key: " + this.currentKey, this);
        }
        else {
            this.values.put(this.currentKey, value);
        }
    }

    @Override
    protected final void addString(final String s) {
        this.putValue(s);
        this.state = MapParser.mapEnd;
    }

    @Override
    protected final void addEntry(final KeyValue kv) {
        this.putValue(kv);
        this.state = MapParser.mapEnd;
    }

    @Override
    protected final void addLong(final long l) {
        this.putValue(Long.valueOf(l));
        this.state = MapParser.mapEnd;
    }

    @Override
    protected final void addObject(final org.pelritra.math.Expression e) {
        this.putValue(e);
        this.state = MapParser.mapEnd;
    }
}
