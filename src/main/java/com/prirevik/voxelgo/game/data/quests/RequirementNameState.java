package com.prirevik.voxelgo.game.data.quests;

final class RequirementNameState implements ParserState {

    @Override
    public final void handle( final Parser parser ) {
        if (ParserUtil.isIdentifierChar(parser.current)) {
            // Yep, it's part of the identifier.
            return;
        }

        // Whitespace and the listed terminators end the name; the terminator is handled by
        // resolveName's new state in this same step only if resolveName does so.
        if (ParserUtil.isWhitespace(parser.current)) {
            // We're definitely at the end.
        } else if (parser.current != 0 && parser.current != '&' && parser.current != '(' && parser.current != ',' && parser.current != '/' && parser.current != '{' && parser.current != '|') {
            // If it's anything but a terminator, then we're in trouble.
            ParserUtil.fail("Unexpected '" + parser.current + "' in requirement name!", parser);
            return;
        }

        // If we hit any of the above conditions, we're at the end of the name.
        ((RequirementParser)parser).resolveName();
    }
}
