package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.BaseRequirement;

public final class RequirementParser2 extends ParserUtil {

    /** The name of the package that all default requirements come from. */
    static final String PACKAGE_NAME = BaseRequirement.class.getPackage().getName();

    /**
     * States are stateless singletons shared by all parses; per-parse data lives on the parser.
     */
    static final ParserState START = new RequirementStartState();
    static final ParserState NAME = new RequirementNameState();
    static final ParserState AFTER_NAME = new RequirementSuffixState();
    static final ParserState PARAMETERS = new ParameterListState();
    static final ParserState AFTER_PARAMETERS = new RequirementExtraState();
    static final ParserState EXTRA = new ExtraDataState();
    static final ParserState AFTER_EXTRA = new RequirementOperatorState();

    /**
     * Parses the input string into a requirement factory.
     *
     * @param input The string to parse.
     * @return A new requirement factory that can generate requirements from quest data.
     */
    public static final RequirementFactory parseRequirement( final String input ) {
        // Each call builds a new parser, so parses do not share state.
        return new RequirementParser(input, QuestStats.requirementStats, null).buildRequirement();
    }

}
