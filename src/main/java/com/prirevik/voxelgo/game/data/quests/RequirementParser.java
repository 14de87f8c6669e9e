/*
 * Parses a requirement expression into one RequirementFactory, using the parse loop and state
 * fields of the Parser base class, which the constructor runs at once. Each name is resolved to a
 * factory. The factory may be wrapped with negation, silencing, parameters and extra data, and is
 * collected in order. The separators between names fix how the factories combine. buildRequirement
 * then merges the list into a single factory. A QuestResolver, when given, is consulted first and
 * receives each resolved factory under its name.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class RequirementParser extends Parser {

    final QuestResolver resolver;
    final String packagePrefix;
    /**
     * Factories collected in source order, one per separator or end of input.
     */
    List<RequirementFactory> requirements;

    /**
     * depth and mode are reset to 0 and ParseMode.START whenever a '(' or '{' group opens.
     */
    int depth;
    int mode;
    /**
     * Non-null values make addRequirement wrap the current requirement. They are then cleared.
     */
    List<Object> pendingArgs;
    Map<String, Object> pendingParams;
    boolean optional, inverted;
    /**
     * Operator flags fixed by the first separator: '/' and '|' set conjunctive, and '&' and '|'
     * set strict.
     */
    boolean conjunctive, strict;
    /**
     * Factory for the requirement currently being read. It is null between requirements.
     */
    RequirementFactory current2;

    public RequirementParser(final String source, final QuestResolver resolver, final String packagePrefix) {
        super(source);
        this.resolver = resolver;
        this.packagePrefix = packagePrefix;
        requirements = new LinkedList<RequirementFactory>();
        // Parsing happens inside the constructor, so the object is ready for buildRequirement as
        // soon as it is built.
        parse(RequirementParser2.START);
    }

    final boolean handleOperatorChar() {
        switch (current) {
            // End of input reuses the flags already chosen, so the last requirement never
            // conflicts. With nothing collected yet, it records the initial false, false.
            case '\0':
                addRequirement(conjunctive, strict);
                return true;
            case ',':
                addRequirement(false, false);
                return true;
            case '&':
                addRequirement(false, true);
                return true;
            case '/':
                addRequirement(true, false);
                return true;
            case '|':
                addRequirement(true, true);
                return true;
        }
        return false;
    }

    /** Marks the requirement being read as negated ('!'); addRequirement wraps it and clears the flag. */
    final void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /** Marks the requirement being read as silenced ('@'); addRequirement wraps it and clears the flag. */
    final void setOptional(boolean optional) {
        this.optional = optional;
    }

    final boolean parseGroupOpen() {
        if (current == '(') {
            // Contents start after the bracket, and the nested read restarts at depth 0 in START
            // mode.
            start = position + 1;
            mode = ParseMode.START;
            depth = 0;
            state = RequirementParser2.PARAMETERS;
            return true;
        }
        return false;
    }

    final boolean parseBlockOpen() {
        if (current == '{') {
            start = position + 1;
            mode = ParseMode.START;
            depth = 0;
            state = RequirementParser2.EXTRA;
            return true;
        }
        return false;
    }

    private final void addRequirement(boolean conjunction, boolean strict) {
        // The first requirement fixes the operator, and each later one must use the same pair. For
        // example, "A,B&C" fails at '&' because strict differs.
        if (requirements.isEmpty()) {
            conjunctive = conjunction;
            this.strict = strict;
        } else if (conjunction != conjunctive) {
            ParserUtil.fail("Requirements must be combined using the same operator!", this);
        } else if (strict != this.strict) {
            ParserUtil.fail("Requirements must be combined using the same operator!", this);
        }
        // Wrapping happens only when a modifier is present. All modifiers are then cleared so they
        // don't carry over onto the next requirement.
        if (inverted || optional || pendingArgs != null || pendingParams != null) {
            final RequirementModifierFactory factory = new RequirementModifierFactory(current2);
            factory.setNegated(inverted);
            factory.setSilenced(optional);
            factory.setParameters(pendingArgs);
            factory.setExtra(pendingParams);
            current2 = factory;
            inverted = optional = false;
            pendingArgs = null;
            pendingParams = null;
        }
        requirements.add(current2);
        current2 = null;
        // Back to START so the next name can be read.
        state = RequirementParser2.START;
    }

    // Combines the parsed requirements into a single factory.
    RequirementFactory buildRequirement() {
        // With no requirements the result is AlwaysFactory.INSTANCE. A single requirement is
        // returned unwrapped, and the operator flags are ignored.
        if (requirements.size() == 0) {
            return AlwaysFactory.INSTANCE;
        }
        if (requirements.size() == 1) {
            return requirements.get(0);
        }
        // Separators '/' and '|' yield AnyOfFactory, while ',' and '&' yield AllOfFactory, and
        // strict is passed through. For "A/B", both are added with (true, false), giving an
        // AnyOfFactory with strict false.
        if (conjunctive) {
            return new AnyOfFactory(requirements, strict);
        }
        return new AllOfFactory(requirements, strict);
    }

    // Resolves the requirement named by the current token, then reads what follows it.
    void resolveName() {
        // The token spans from start up to, but not including, the current position.
        final String name = input.substring(start, position);
        // Lookup order is the resolver, then packagePrefix plus the name as a class, then
        // RequirementParser2.PACKAGE_NAME plus the name. For example, prefix "a.b" and name "X"
        // tries class a.b.X first.
        current2 = resolver == null ? null : resolver.lookup(name);
        if (current2 == null) {
            if (packagePrefix != null) {
                try {
                    // asSubclass throws ClassCastException if the class is not a Requirement, and
                    // that is not caught here.
                    Class<? extends Requirement> type = Class.forName(packagePrefix + "." + name).asSubclass(Requirement.class);
                    current2 = new ReflectiveFactory(type);
                } catch (ClassNotFoundException e) {
                    // fall back to the default requirement package below
                }
            }
            if (current2 == null) {
                try {
                    Class<? extends Requirement> type = Class.forName(RequirementParser2.PACKAGE_NAME + "." + name).asSubclass(Requirement.class);
                    current2 = new ReflectiveFactory(type);
                } catch (ClassNotFoundException e) {
                    // Only a miss in the default package is an error, wrapped in
                    // QuestParseException.
                    throw new QuestParseException(e);
                }
            }
        }
        if (resolver != null) {
            // Each resolved factory is passed back to the resolver under its name, including one
            // the resolver just returned.
            resolver.store(name, current2);
        }
        // The character after the name is checked first as a separator, which adds the requirement
        // at once, then as '(' or '{'. Anything else leaves the name pending in AFTER_NAME.
        if (!handleOperatorChar() && !parseGroupOpen() && !parseBlockOpen()) {
            state = RequirementParser2.AFTER_NAME;
        }
    }
}
