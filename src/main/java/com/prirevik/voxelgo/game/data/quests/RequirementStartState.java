/*
 * First parser state for a requirement. It skips whitespace, accepts each of the '!' and '@'
 * prefixes at most once, and switches to the name state at the first identifier character.
 */
package com.prirevik.voxelgo.game.data.quests;

/**
 * Initial requirement parser state, handles negations, silences, and the beginning.
 */
final class RequirementStartState implements ParserState {

    @Override
    public final void handle( final Parser parser ) {
        // Ignore opening whitespace, we don't care.
        if (ParserUtil.isWhitespace(parser.current)) {
            return;
        }

        if (ParserUtil.isIdentifierChar(parser.current)) {
            // Records where the name begins. The name state then consumes the remaining identifier
            // characters.
            parser.start = parser.position;
            parser.state = RequirementParser2.NAME;
            return;
        }

        final RequirementParser p = (RequirementParser)parser;
        if (p.current == 0) {
            // Empty or whitespace-only input is accepted with no requirement. A bare prefix such
            // as "!" or " @ " at the end of input fails instead.
            if (!p.inverted && !p.optional) {
                // An empty requirement is allowed.
                return;
            }
            // Otherwise we have an error.
            ParserUtil.fail("Expected requirement name!", p);
            return;
        }

        if (p.current == '!') {
            // A doubled prefix such as "!!x" is rejected rather than cancelling itself out.
            if (p.inverted) {
                ParserUtil.fail("Requirement already negated!", p);
                return;
            }
            p.setInverted(true);
            return;
        }

        if (p.current == '@') {
            if (p.optional) {
                ParserUtil.fail("Requirement already silenced!", p);
                return;
            }
            p.setOptional(true);
            return;
        }

        ParserUtil.fail("Expected requirement name!", p);
    }

}
