package com.prirevik.voxelgo.game.data.quests;

/**
 * State where we've read an extra data section, waiting for a new combine operator.
 */
final class RequirementOperatorState implements ParserState {

    @Override
    public final void handle( final Parser parser ) {
        if (ParserUtil.isWhitespace(parser.current)) {
            return;
        }

        final RequirementParser p = (RequirementParser)parser;
        // After extra data only an operator or the end of input may follow.
        if (p.handleOperatorChar()) {
            return;
        }
        ParserUtil.fail("Expected requirement combining operator or end of input, but found '" + p.current + "'", p);
    }

}
