package com.prirevik.voxelgo.game.data.quests;

/**
 * One step of the character-by-character parser; a state may change parser.state for the next
 * character.
 */
public interface ParserState {
    /**
     * Handles the current character of the given parser.
     *
     * @param parser The parser processing the state.
     */
    void handle( Parser parser );
}
