package dev.zenterex;

public final class DomainRules {
    private DomainRules() {}

    /**
     * True only when innate, clashing and caster-valid hold and all of the remaining flags are
     * false. A valid owning player, an active expansion or the owner's clashing flag each lets
     * expansion proceed.
     */
    public static boolean blocksExpansion(boolean innatePresent, boolean activeExpansion,
                                          boolean clashingPresent, boolean casterEntityValid,
                                          boolean owningPlayerValid, boolean ownerClashingFlag) {
        return innatePresent && !activeExpansion && clashingPresent
                && casterEntityValid && !owningPlayerValid && !ownerClashingFlag;
    }

    /**
     * Every flag must line up: flight and domain present, cooldown elapsed, not unstable, and no
     * override set.
     */
    public static boolean ready(boolean flightPresent, boolean domainPresent,
                                boolean cooldownElapsed, boolean unstable,
                                boolean noCooldownOverride) {
        return flightPresent && domainPresent && cooldownElapsed && !unstable && !noCooldownOverride;
    }
}
