package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.BaseRequirement;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Parses requirements for quests. The syntax of a requirement string is:
 * 
 * <pre>{@code
[flags] requirement-name[(params)][{extra-data}][,/|&[flags] requirement-name[(params)][{extra-data}][...]
 * }</pre>
 * 
 */
public final class QuestRequirementParser extends ParserUtil {

    /**
     * Fallback package searched for requirement classes by simple name, after the resolver and any
     * default package.
     */
    private static final String REQUIREMENT_PACKAGE = BaseRequirement.class.getPackage().getName();

    /**
     * Used during parsing to store requirement name-object mappings.
     */
    public interface RequirementResolver {
        /**
         * Returns the requirement with the given name, or <code>null</code>.
         */
        public Requirement find(String name);

        /**
         * Registers the given requirement under the given name. This is called for every
         * requirement name the parser encounters.
         */
        public void register(String name, Requirement requirement);
    }

    /**
     * Parses a requirement string and returns the top-level requirement object that it describes.
     * @param input
     *      Requirement string.
     * @return
     *      A requirement object that, if it is a combinator, contains the requirement
     *      objects that were parsed within it.
     */
    public static final RequirementFactory parse(String input) {
        // The context runs the whole parse in its constructor chain; afterwards its requirement
        // list holds only the top-level siblings.
        ParseContext context = new ParseContext(input, QuestStats.requirementStats, null);
        // An empty or whitespace-only string yields the shared no-op requirement instead of an
        // empty combinator.
        if (context.requirements.size() == 0) {
            return AlwaysFactory.INSTANCE;
        } else if (context.requirements.size() == 1) {
            // A single requirement is returned unwrapped, so the operator flags are ignored for
            // it.
            return context.requirements.get(0);
        } else if (context.combineFlagOne) {
            return new AnyOfFactory(context.requirements, context.combineFlagTwo);
        } else {
            return new AllOfFactory(context.requirements, context.combineFlagTwo);
        }
    }

    /**
     * Quote tracking for parameter and extra-data scanning: NORMAL outside strings, QSTRING inside
     * one, QESTRING right after a backslash in one.
     */
    enum VariantState {
        NORMAL,
        QSTRING,
        QESTRING
    }

    static final class ParseContext extends Parser {

        /**
         * Requirements parsed so far within the same nesting level.
         */
        private List<RequirementFactory> requirements;

        /**
         * Boolean false if requirements must be ANDed, or true if they must be ORed.
         */
        private boolean combineFlagOne;

        /**
         * Second flag passed to the combining requirement: true for <code>|</code> and <code>&</code>,
         * false for <code>/</code> and <code>,</code>.
         */
        private boolean combineFlagTwo;

        /**
         * Whether the current requirement is wrapped with {@link RequirementModifierFactory#setNegated(boolean)} true.
         */
        private boolean negated;

        /**
         * Whether the current requirement is wrapped with {@link RequirementModifierFactory#setSilenced(boolean)} true.
         */
        private boolean silenced;

        /**
         * Requirement in the process of being constructed. This can be any type of requirement.
         */
        private RequirementFactory pending;

        /**
         * Parameters to the current requirement.
         */
        private List<Object> params;

        /**
         * Extra data for the current requirement.
         */
        private Map<String, Object> extraData;

        /**
         * Helper variable for the parsing routines.
         */
        private VariantState variantState;

        /**
         * Helper variable for the parsing routines.
         */
        private int nestingDepth;

        /**
         * Used to resolve name-object mappings.
         */
        private final QuestResolver resolver;

        /**
         * Package searched first for requirement classes.
         * If null, this is ignored.
         */
        private final String defaultPackage;

        /**
         * The resolver may be null, which skips lookup and registration; a null default package
         * searches only the requirement package.
         */
        public ParseContext(String input, QuestResolver resolver, String defaultPackage) {
            super(input);
            this.resolver = resolver;
            this.defaultPackage = defaultPackage;
            this.requirements = new LinkedList<>();
            parse(START_HANDLER);
        }

        /**
         * Examines the character under the cursor and determines whether it is a requirement combining operator
         * (one of <code>/|&,</code>) or the end of input. If so, processes the requirement combining operator and
         * adds the current requirement to the list of siblings, and returns true. Otherwise, returns false and does nothing.
         * 
         * <p>Implementations should check for requirement combining operators before all other cases.</p>
         */
        private final boolean parseCombinator() {
            boolean combinatorFound = false;
            // The end marker reuses the flags already chosen, so the last requirement never
            // changes the operator of the group.
            switch (current) {
            case '\0':
                addRequirement(combineFlagOne, combineFlagTwo);
                combinatorFound = true;
                break;
            case '/':
                // Each operator maps to a flag pair: '/' is (OR, false), '|' is (OR, true), '&' is
                // (AND, true), ',' is (AND, false).
                addRequirement(true, false);
                combinatorFound = true;
                break;
            case '|':
                addRequirement(true, true);
                combinatorFound = true;
                break;
            case '&':
                addRequirement(false, true);
                combinatorFound = true;
                break;
            case ',':
                addRequirement(false, false);
                combinatorFound = true;
                break;
            }
            return combinatorFound;
        }

        /**
         * Examines the character under the cursor and determines whether it is a parameter list opener
         * (<code>(</code>). If so, sets up the parser state to digest the parameter list and returns true.
         * Otherwise, returns false and does nothing.
         */
        private final boolean parseParams() {
            // The parameter text starts after the parenthesis; the closing one is found by
            // PARAMS_HANDLER with nesting and quotes taken into account.
            if (current == '(') {
                // Opening a parameter list
                start = position + 1;
                variantState = VariantState.NORMAL;
                nestingDepth = 0;
                state = PARAMS_HANDLER;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Examines the character under the cursor and determines whether it is an extra data opener
         * (<code>{</code>). If so, sets up the parser state to digest the extra data and returns true.
         * Otherwise, returns false and does nothing.
         */
        private final boolean parseExtra() {
            if (current == '{') {
                // Opening an extra data block
                start = position + 1;
                variantState = VariantState.NORMAL;
                nestingDepth = 0;
                state = EXTRA_HANDLER;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Finalizes {@link #pending} and adds it to the parsed requirements.
         */
        private final void addRequirement(boolean flag1, boolean flag2) {
            // The first requirement fixes the operator; mixing operators at one level, such as
            // "a/b,c", is rejected.
            if (requirements.isEmpty()) {
                combineFlagOne = flag1;
                combineFlagTwo = flag2;
            } else if (flag1 != combineFlagOne) {
                fail("Requirements must be combined using the same operator!", this);
            } else if (flag2 != combineFlagTwo) {
                fail("Requirements must be combined using the same operator!", this);
            }
            // Only requirements with flags, params or extra data are wrapped, and the pending
            // state is reset so it cannot leak into the next requirement.
            if (negated || silenced || params != null || extraData != null) {
                RequirementModifierFactory wrapper = new RequirementModifierFactory(pending);
                wrapper.setNegated(negated);
                wrapper.setSilenced(silenced);
                wrapper.setParameters(params);
                wrapper.setExtra(extraData);
                pending = wrapper;
                negated = false;
                silenced = false;
                params = null;
                extraData = null;
            }
            requirements.add(pending);
            pending = null;
            // Returns to the start state so the next requirement can begin with its own '!' or '@'
            // flags.
            state = START_HANDLER;
        }

    }

    private static final ParserState START_HANDLER = new ParserState() {
        @Override
        public final void handle(Parser _base) {
            if (isWhitespace(_base.current)) {
                // Whitespace? Skip.
            } else if (isIdentifierChar(_base.current)) {
                // Requirement name character? Proceed to name mode and process this character there.
                _base.start = _base.position;
                _base.state = NAME_HANDLER;
            } else {
                // Unexpected character. Handle properly.
                ParseContext context = (ParseContext)_base;
                switch (context.current) {
                case '\0':
                    // A flag followed by end of input has no requirement to apply to.
                    if (context.negated || context.silenced) {
                        fail("Expected requirement name!", context);
                    }
                    break;
                case '!':
                    if (context.negated) {
                        fail("Requirement already negated!", context);
                    } else {
                        context.negated = true;
                    }
                    break;
                case '@':
                    if (context.silenced) {
                        fail("Requirement already silenced!", context);
                    } else {
                        context.silenced = true;
                    }
                    break;
                default:
                    fail("Expected requirement name!", context);
                    break;
                }
            }
        }
    };

    private static final ParserState NAME_HANDLER = new ParserState() {
        @Override
        public final void handle(Parser _base) {
            if (isIdentifierChar(_base.current)) {
                // Part of the requirement name, so continue.
            } else if (isWhitespace(_base.current)) {
                // A whitespace right after the name. This means that the requirement has ended.
                // Create a requirement with the designated name and prepare for the next one.
                ParseContext context = (ParseContext)_base;
                // The name spans from the first name character up to, not including, the current
                // character.
                String name = context.input.substring(context.start, context.position);
                context.pending = context.resolver == null ? null : context.resolver.lookup(name);
                // Lookup order: resolver, then the default package, then the requirement package;
                // only the last failure is an error.
                if (context.pending == null) {
                    if (context.defaultPackage != null) {
                        try {
                            // asSubclass throws ClassCastException if a class of that name exists
                            // but is not a Requirement.
                            final Class<? extends Requirement> implClass = Class.forName(context.defaultPackage + "." + name).asSubclass(Requirement.class);
                            context.pending = new ReflectiveFactory(implClass);
                        } catch (ClassNotFoundException e) {
                        }
                    }
                    if (context.pending == null) {
                        try {
                            final Class<? extends Requirement> implClass = Class.forName(REQUIREMENT_PACKAGE + "." + name).asSubclass(Requirement.class);
                            context.pending = new ReflectiveFactory(implClass);
                        } catch (ClassNotFoundException e) {
                            throw new QuestConfigurationException(e);
                        }
                    }
                }
                if (context.resolver != null) {
                    // Every name is registered, including names just resolved, so the resolver
                    // sees all names the parser met.
                    context.resolver.store(name, context.pending);
                }
                // Check if a combinator, parameters or extra data follow; if so, continue in that state.
                if (!context.parseCombinator() && !context.parseParams() && !context.parseExtra()) {
                    // No params? Check if operators follow.
                    context.state = OPERATOR_HANDLER;
                }
            } else {
                // Unexpected character. Handle properly.
                switch (_base.current) {
                case '/':
                case '|':
                case '&':
                case ',':
                case '{':
                case '(':
                case '\0':
                    // Same resolution as the whitespace case, for names ended directly by an
                    // operator, an opener or end of input.
                    ParseContext context = (ParseContext)_base;
                    String name = context.input.substring(context.start, context.position);

                    context.pending = context.resolver == null ? null : context.resolver.lookup(name);
                    if (context.pending == null) {
                        if (context.defaultPackage != null) {
                            try {
                                final Class<? extends Requirement> implClass = Class.forName(context.defaultPackage + "." + name).asSubclass(Requirement.class);
                                context.pending = new ReflectiveFactory(implClass);
                            } catch (ClassNotFoundException e) {
                            }
                        }
                        if (context.pending == null) {
                            try {
                                final Class<? extends Requirement> implClass = Class.forName(REQUIREMENT_PACKAGE + "." + name).asSubclass(Requirement.class);
                                context.pending = new ReflectiveFactory(implClass);
                            } catch (ClassNotFoundException e) {
                                throw new QuestConfigurationException(e);
                            }
                        }
                    }
                    if (context.resolver != null) {
                        context.resolver.store(name, context.pending);
                    }
                    if (!context.parseCombinator() && !context.parseParams() && !context.parseExtra()) {
                        // No params? Check if operators follow.
                        context.state = OPERATOR_HANDLER;
                    }
                    break;
                default:
                    fail("Unexpected '" + _base.current + "' in requirement name!", _base);
                }
            }
        }
    };

    private static final ParserState OPERATOR_HANDLER = new ParserState() {
        @Override
        public final void handle(Parser _base) {

            if (isWhitespace(_base.current)) {
                // Skip whitespace.
            } else {
                ParseContext context = (ParseContext)_base;
                // Try parsing a requirement combinator. If it can not be
                // matched, the input is in error.
                if (context.parseCombinator() || context.parseParams() || context.parseExtra()) {
                    // Everything good.
                } else {
                    // Illegal char.
                    fail("Expected parameter list, extra data, requirement combining operator, or end of input, but found '" + context.current + "'",
                            context);
                }
            }
        }

    };

    private static final ParserState PARAMS_HANDLER = new ParserState() {
        @Override
        public final void handle(Parser _base) {

            // Reaching end of input before the matching ')' is always an error.
            if (_base.current == '\0') {
                // Unclosed parameter list.
                fail("Unclosed parameter list!", _base);
            } else {
                //
                // Looking for a ).
                //
                ParseContext context = (ParseContext)_base;
                // Parentheses only count outside quoted strings, so "(\")\")" closes at the last
                // ')' only.
                if (context.variantState == VariantState.NORMAL) {
                    // Skip anything outside of quoted strings.
                    if (context.current == '(') {
                        // Increase nesting!
                        context.nestingDepth++;
                    } else if (context.current == ')') {
                        // Does the nesting check out?
                        if (context.nestingDepth == 0) {
                            // The end of the parameter list.
                            context.params = ListParser.parseList(context.input.substring(context.start, context.position));
                            // After parameters only extra data or a combinator may follow, not a
                            // second parameter list.
                            context.state = AFTER_PARAMS_HANDLER;
                        } else {
                            // Decrease nesting.
                            context.nestingDepth--;
                        }
                    } else if (context.current == '\"') {
                        // Start of a string.
                        context.variantState = VariantState.QSTRING;
                    }
                } else if (context.variantState == VariantState.QSTRING) {
                    // Anything goes, unless it's a terminating character or an escape.
                    if (context.current == '\"') {
                        // Return to normal.
                        context.variantState = VariantState.NORMAL;
                    } else if (context.current == '\\') {
                        // Escaping. We can't touch the state before the escaped character has been processed.
                        context.variantState = VariantState.QESTRING;
                    }
                } else if (context.variantState == VariantState.QESTRING) {
                    // The escaped character has been processed. Return to string state.
                    context.variantState = VariantState.QSTRING;
                }
            }
        }
    };

    private static final ParserState AFTER_PARAMS_HANDLER = new ParserState() {
        @Override
        public final void handle(Parser _base) {

            if (isWhitespace(_base.current)) {
                // Skip whitespace.
            } else {
                ParseContext context = (ParseContext)_base;
                // Try parsing a requirement combinator. If it can not be
                // matched, the input is in error.
                if (context.parseCombinator() || context.parseExtra()) {
                    // Everything good.
                } else {
                    // Illegal char.
                    fail("Expected extra data, requirement combining operator, or end of input, but found '" + context.current + "'", context);
                }
            }
        }

    };

    private static final ParserState EXTRA_HANDLER = new ParserState() {
        @Override
        public final void handle(Parser _base) {

            // Reaching end of input before the matching '}' is always an error.
            if (_base.current == '\0') {
                // Unclosed extra data.
                fail("Unclosed extra data!", _base);
            } else {
                //
                // Looking for a }.
                //
                ParseContext context = (ParseContext)_base;
                if (context.variantState == VariantState.NORMAL) {
                    // Skip anything outside of quoted strings.
                    if (context.current == '{') {
                        // Increase nesting!
                        context.nestingDepth++;
                    } else if (context.current == '}') {
                        // Does the nesting check out?
                        if (context.nestingDepth == 0) {
                            // The end of the extra data list.
                            context.extraData = MapParser.parseMap(context.input.substring(context.start, context.position));
                            // After extra data only a combinator or end of input may follow.
                            context.state = AFTER_EXTRA_HANDLER;
                        } else {
                            // Decrease nesting.
                            context.nestingDepth--;
                        }
                    } else if (context.current == '\"') {
                        // Start of a string.
                        context.variantState = VariantState.QSTRING;
                    }
                } else if (context.variantState == VariantState.QSTRING) {
                    // Anything goes, unless it's a terminating character or an escape.
                    if (context.current == '\"') {
                        // Return to normal.
                        context.variantState = VariantState.NORMAL;
                    } else if (context.current == '\\') {
                        // Escaping. We can't touch the state before the escaped character has been processed.
                        context.variantState = VariantState.QESTRING;
                    }
                } else if (context.variantState == VariantState.QESTRING) {
                    // The escaped character has been processed. Return to string state.
                    context.variantState = VariantState.QSTRING;
                }
            }
        }
    };

    private static final ParserState AFTER_EXTRA_HANDLER = new ParserState() {
        @Override
        public final void handle(Parser _base) {

            if (isWhitespace(_base.current)) {
                // Skip whitespace.
            } else {
                ParseContext context = (ParseContext)_base;
                // Try parsing a requirement combinator. If it can not be
                // matched, the input is in error.
                if (context.parseCombinator()) {
                    // Everything good.
                } else {
                    // Illegal char.
                    fail("Expected requirement combining operator or end of input, but found '" + context.current + "'", context);
                }
            }
        }

    };
}
