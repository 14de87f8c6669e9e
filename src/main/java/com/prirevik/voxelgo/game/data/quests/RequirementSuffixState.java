package com.prirevik.voxelgo.game.data.quests;

/**
 * State where the requirement name has been parsed, and we're waiting for a parameter list, extra data, a combining
 * operator, or the end of input.
 */
final class RequirementSuffixState implements ParserState {
    
    @Override
    public final void handle( final Parser parser ) {
        if (ParserUtil.isWhitespace(parser.current)) {
            // Ignore opening whitespace, we don't care.
            return;
        }
        
        final RequirementParser p = (RequirementParser)parser;
        // Operators, '(' and '{' are handed to the parser; order matters only if one helper
        // consumes another's character.
        if (p.handleOperatorChar() || p.parseGroupOpen() || p.parseBlockOpen()) {
            // The RequirementParser version of this state handles the operators, the group start parenthesis,
            // and the block start brace.
            return;
        }
        ParserUtil.fail("Expected parameter list, extra data, requirement combining operator, or end of input, but found '" + p.current + "'", p);
    }

}
