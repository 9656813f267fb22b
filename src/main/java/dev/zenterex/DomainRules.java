package dev.zenterex;

public final class DomainRules {
    private DomainRules() {}

    /**
     * True only when the point is inside, the workshop is involved and the domain is laid out, and
     * all of the remaining flags are false. Owning the domain, a clash or a force stop each lets
     * expansion proceed.
     */
    public static boolean blocksExpansion(boolean inside, boolean ownedBySpawner,
                                          boolean workshopInvolved, boolean laidOut,
                                          boolean clashing, boolean forceStopped) {
        return inside && !ownedBySpawner && workshopInvolved
                && laidOut && !clashing && !forceStopped;
    }

    /**
     * Every flag must line up: the candidate owns the domain, candidate and domain are both laid
     * out, no clash is on, and no force stop is set.
     */
    public static boolean ready(boolean owned, boolean candidateLaidOut,
                                boolean domainLaidOut, boolean clashing,
                                boolean forceStopped) {
        return owned && candidateLaidOut && domainLaidOut && !clashing && !forceStopped;
    }
}
