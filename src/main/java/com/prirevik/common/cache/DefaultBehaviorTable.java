/*
 * Builds one shared registry of the built-in behaviors, rules, filters and predicates under the
 * names rule text uses. It is filled once in the private constructor during class initialization
 * and handed out through getBehaviors. Several names share one instance, so those names behave
 * identically.
 */
package com.prirevik.common.cache;

import com.prirevik.common.i18n.RuleRegistry;

final class DefaultBehaviorTable extends BaseTable<com.prirevik.common.cache.Typed> {

    private DefaultBehaviorTable() {
        register("Shuffle", new ShuffleBehavior());

        register("NumOfItems", new RangeRule());
        register("NoDups", new DistinctRowsRule());
        register("NoParamDups", new UniqueParamRule());

        register("Fail", new FailRule());
        register("PickRandom", new PickRandomBehavior());
        register("IsEmpty", new ListEmptyRule());
        register("MaxQuantity", new BooleanFalseStringer());
        register("MinQuantity", new BooleanFalseFormatter());

        // Typed as the base registry but the same object as this, so these registrations land in
        // the same table as the ones above.
        final RuleRegistry<com.prirevik.common.cache.Typed> reg = this;
        final RemoveMatchesFilter   remover        = new RemoveMatchesFilter();
        final KeepMatchesFilter     retainer       = new KeepMatchesFilter();
        final AllPredicate          allPredicate   = new AllPredicate();
        final AnyPredicate          anyPredicate   = new AnyPredicate();
        final NoneOfPredicate       noPredicate    = new NoneOfPredicate();
        final EqualsPredicate       equals         = new EqualsPredicate();
        final ContainsPredicate     contains       = new ContainsPredicate();
        final StartsWithPredicate   startsWithPred = new StartsWithPredicate();
        final AlwaysPassPredicate   alwaysPass     = new AlwaysPassPredicate();
        final FailPredicate         alwaysFail     = new FailPredicate();
        final HasParamPredicate     hasParam       = new HasParamPredicate();

        reg.register("RemoveIf", remover);
        reg.register("RetainIf", retainer);
        // AnyAre and Contains share the AnyPredicate instance, while Contain maps to the substring
        // predicate.
        reg.register("AnyAre",   anyPredicate);
        reg.register("Contains", anyPredicate);
        reg.register("AllAre",   allPredicate);
        reg.register("NoneAre",  noPredicate);
        reg.register("Equal",    equals);
        reg.register("Contain",  contains);
        reg.register("StartWith",startsWithPred);
        // True and Pass share the always-passing predicate; False and Fail both register the
        // always-failing one.
        reg.register("True",     alwaysPass);
        reg.register("Pass",     alwaysPass);
        reg.register("False",    alwaysFail);
        reg.register("Fail",     alwaysFail);
        reg.register("HasParam", hasParam);
    }

    /**
     * Created eagerly once; getBehaviors returns this same instance to every caller.
     */
    private static final DefaultBehaviorTable INSTANCE = new DefaultBehaviorTable();
    public static RuleRegistry<com.prirevik.common.cache.Typed> getBehaviors() { return INSTANCE; }

}
