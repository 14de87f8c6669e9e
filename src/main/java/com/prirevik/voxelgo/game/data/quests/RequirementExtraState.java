package com.prirevik.voxelgo.game.data.quests;

/**
 * State after a parameter list, waiting for extra data, a combining operator, or the end of input.
 */
final class RequirementExtraState implements ParserState {

    @Override
    public final void handle( final Parser parser ) {
        if (ParserUtil.isWhitespace(parser.current)) {
            return;        
        }

        final RequirementParser p = (RequirementParser)parser;
        // A parameter list may be followed only by extra data or an operator, not by a second
        // list.
        if (p.handleOperatorChar() || p.parseBlockOpen()) {
            return;
        }
        ParserUtil.fail("Expected extra data, requirement combining operator, or end of input, but found '" + p.current + "'", p);
    }

}
