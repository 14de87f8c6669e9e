/*
 * Creates a Requirement by scoring each public constructor of the target class against the given
 * arguments and invoking the highest scorer through reflection. A leading QuestData parameter
 * scores 4, a following QuestDataAccessor 2, a single trailing List 8, and remaining parameters
 * that match the arguments one by one 16; a no-parameter constructor scores 1 and is used only for
 * an empty argument list. KeyValue arguments are looked up through the accessor with the entry's
 * own value as fallback, and Strings become enum constants by name.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * A {@link RequirementFactory} that instantiates Requirement instances
 * using reflection. Parameter types are matched with isAssignableFrom.
 */
public final class ReflectiveFactory implements RequirementFactory {

    private static final Object[] NO_ARGS = new Object[]{};

    /**
     * Class whose public constructors are the candidates.
     */
    private Class<? extends Requirement> targetClass;

    public ReflectiveFactory(Class<? extends Requirement> targetClass) {
        this.targetClass = targetClass;
    }

    /*
     * Optional leading QuestData and QuestDataAccessor constructor args
     * are filled in directly.
     * 
     * For anything after that, the following rules apply:
     *  If exactly one List arg occurs, all arguments are passed as a List.
     *  Otherwise, the number of arguments must match as well as the types
     *                  (in order).
     */
    @Override
    public final Requirement create(QuestData r, QuestDataAccessor c, final List<Object> q) {
        Constructor<?>[] options = targetClass.getConstructors();
        Constructor<?> found = null;
        // Score of the chosen constructor; only a strictly higher score replaces it, so between
        // equal scores the one seen first stays, and getConstructors returns them in no particular
        // order.
        int bestMatch = 0;
        Object[] actualArgs = null;
        candidates:
        for (Constructor<?> o : options) {
            final Class<?>[] paramTypes = o.getParameterTypes();
            if (paramTypes.length == 0) {
                // Taken only if nothing is chosen yet; its score of 1 is below that of any other
                // fitting constructor, which scores at least 2, so a later fit replaces it.
                if ((found == null) && q.isEmpty()) {
                    bestMatch = 1;
                    found = o;
                    actualArgs = NO_ARGS;
                }
                continue;
            }

            int coreParamBase = 0;
            int matchSum = 0;
            
            boolean useQuestData = false;
            boolean useDataAccessor = false;
            boolean useList = false;

            // Top level QuestData option
            if (QuestData.class.isAssignableFrom(paramTypes[coreParamBase])) {
                useQuestData = true;
                coreParamBase++;
                matchSum += 4;
            }
            
            // Data accessor option
            if ((paramTypes.length > coreParamBase) && QuestDataAccessor.class.isAssignableFrom(paramTypes[coreParamBase])) {
                useDataAccessor = true;
                coreParamBase++;
                matchSum += 2;
            }

            // List option
            if ((paramTypes.length == (coreParamBase + 1)) && List.class.isAssignableFrom(paramTypes[coreParamBase])) {
                useList = true;
                coreParamBase++;
                matchSum += 8;
            }
            
            // Make sure we have the same number of arguments
            final int remainingParamCount = (paramTypes.length - coreParamBase);
            // A constructor made only of QuestData and accessor parameters fits only an empty
            // argument list; with a trailing List the whole list is passed whatever its size.
            if ((remainingParamCount == 0) && !useList && !q.isEmpty()) {
                continue;
            }
            if (remainingParamCount > 0) {
                // Each remaining parameter needs exactly one argument, in order.
                if (remainingParamCount != q.size()) {
                    continue;
                }

                int j = coreParamBase;
                for (Object arg : q) {
                    final Object sub;
                    if (arg instanceof KeyValue) {
                        final KeyValue keyParam = (KeyValue) arg;
                        // A value from the accessor wins over the default the KeyValue carries;
                        // with neither, the whole call fails here, not just this constructor.
                        sub = c.getValue(keyParam.key);
                        if (sub == null) {
                            arg = keyParam.value;
                            if (arg == null) {
                                throw new QuestParseException("No value or available for '" + keyParam.key);
                            }
                        }
                        else {
                            arg = sub;
                        }
                    }
                    
                    // If it's an enum, we'll convert from a String or figure out autoboxing later
                    if ((Enum.class.isAssignableFrom(paramTypes[j]) && (arg instanceof String)) || paramTypes[j].isAssignableFrom(arg.getClass())) {
                        j++;
                        continue;
                    }

                    // Handle primitive boxing/unboxing
                    final Class<?> primType = paramTypes[j];
                    if (!primType.isPrimitive()) {
                        continue candidates;
                    }
                    if (Integer.TYPE.equals(primType)) {
                        // Anything that can be unboxed to an int or fits in an int
                        if ((arg instanceof Integer) || (arg instanceof Short) || (arg instanceof Byte)) {
                            // Puts the boxed class in place of the primitive, so the enum test in
                            // the building loop sees a non-enum type and passes the argument
                            // through; newInstance unboxes and widens it.
                            paramTypes[j] = arg.getClass();
                            j++;
                            continue;
                        }
                        continue candidates;
                    }
                    if (Long.TYPE.equals(primType)) {
                        // Anything that can be unboxed to a long or fits in a long:
                        if ((arg instanceof Long) || (arg instanceof Integer) || (arg instanceof Short) || (arg instanceof Byte)) {
                            paramTypes[j] = arg.getClass();
                            j++;
                            continue;
                        }
                        continue candidates;
                    }
                    if (Boolean.TYPE.equals(primType)) {
                        if (arg instanceof Boolean) {
                            paramTypes[j] = arg.getClass();
                            j++;
                            continue;
                        }
                        continue candidates;
                    }
                    if (Float.TYPE.equals(primType)) {
                        if (arg instanceof Float) {
                            paramTypes[j] = arg.getClass();
                            j++;
                            continue;
                        }
                        continue candidates;
                    }
                    if (Double.TYPE.equals(primType)) {
                        if ((arg instanceof Double) || (arg instanceof Float)) {
                            paramTypes[j] = arg.getClass();
                            j++;
                            continue;
                        }
                        continue candidates;
                    }
                    if (Short.TYPE.equals(primType)) {
                        if ((arg instanceof Short) || (arg instanceof Byte)) {
                            paramTypes[j] = arg.getClass();
                            j++;
                            continue;
                        }
                        continue candidates;
                    }
                    if (Byte.TYPE.equals(primType)) {
                        if (arg instanceof Byte) {
                            paramTypes[j] = arg.getClass();
                            j++;
                            continue;
                        }
                        continue candidates;
                    }
                    continue candidates;
                }

                // Every positional parameter matched, e.g. (QuestData, String) with one String
                // argument scores 4 + 16 = 20 and beats (QuestData, QuestDataAccessor, List) at
                // 14.
                matchSum += 16;
            }

            if (matchSum > bestMatch) {
                actualArgs = new Object[paramTypes.length];
                int currentParam = 0;
                if (useQuestData) {
                    actualArgs[currentParam] = r;
                    currentParam++;
                }
                if (useDataAccessor) {
                    actualArgs[currentParam] = c;
                    currentParam++;
                }
                // The list is passed as given, so its KeyValue entries are not resolved for a List
                // parameter.
                if (useList) {
                    actualArgs[currentParam] = q;
                }
                else if (currentParam + q.size() == actualArgs.length) {
                    for (Object arg : q) {
                        if (arg instanceof KeyValue) {
                            final KeyValue keyParam = (KeyValue) arg;
                            arg = c.getValue(keyParam.key);
                            if (arg == null) {
                                arg = keyParam.value;
                            }
                        }
                        if (Enum.class.isAssignableFrom(paramTypes[currentParam]) && (arg instanceof String)) {
                            actualArgs[currentParam] = parseEnum(paramTypes[currentParam], (String) arg);
                        }
                        else {
                            actualArgs[currentParam] = arg;
                        }
                        currentParam++;
                    }
                }
                bestMatch = matchSum;
                found = o;
            }
        }
        if (found != null) {
            try {
                // Reflective failures, including an exception thrown by the constructor itself,
                // are wrapped with the arguments and accessor in the message.
                return (Requirement) found.newInstance(actualArgs);
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException e) {
                throw new QuestParseException("Args: " + q + "  Extra: " + c, e);
            }
        }
        final StringBuilder buffer = new StringBuilder();
        buffer.append("No usable ");
        buffer.append(targetClass.getName());
        buffer.append(" constructor found for arguments ");
        // True only before the first name, so no separator leads the list; with no arguments the
        // message ends after "arguments".
        boolean comma = true;
        for (Object arg : q) {
            if (comma) {
                comma = false;
            }
            else {
                buffer.append(", ");
            }
            buffer.append(arg.getClass().getName());
        }
        throw new QuestParseException(buffer.toString());
    }

    /**
     * Looks up the constant whose name equals input exactly, case included; an unknown name
     * becomes a QuestParseException carrying the original exception.
     */
    private static final Enum<?> parseEnum(Class<?> target, String input) {
        try {
            return Enum.valueOf(target.asSubclass(Enum.class), input);
        } catch (IllegalArgumentException e) {
            throw new QuestParseException(e);
        }
    }

}
