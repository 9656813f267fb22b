/*
 * Holds the fixed tuning for the six abilities, numbered 1 to 6, plus domain and cyclone geometry.
 * Per-ability tables are read at ability minus 1, and invalid ids get Integer.MAX_VALUE for
 * mastery, cost and cooldown, so they can never unlock or be paid for. Flags use bit 1 for flow
 * and bit 2 for chant.
 */
package dev.zenterex;

public final class Rules {
    public static final int FIRST_ID = 10261, LAST_ID = 10266;
    public static final String[] NAMES = {"Broom Flight", "Wind Scythe", "Tool Volley", "Orbit Guard", "Cyclone Sweep",
            "Domain Expansion: Phantom Workshop"};
    private static final int[] MASTERY = {0, 15, 30, 40, 50, 70}, COST = {40, 130, 320, 480, 750, 2600},
            COOLDOWN = {160, 100, 180, 400, 500, 2400}, WINDUP = {0, 8, 12, 6, 18, 60};
    public static final int FLIGHT_UPKEEP = 5, GUARD_TICKS = 200, MAX_EFFECTS = 24;
    public static final double DOMAIN_RADIUS = 27.0D;
    public static final int DOMAIN_TICKS = 700, MAX_DOMAIN_ATTACKERS = 2, DOMAIN_ATTACK_TICKS = 60,
            DOMAIN_FORM_TICKS = 7, DOMAIN_STRIKE_INTERVAL = 20, DOMAIN_PASS_TICKS = 9;

    private Rules() {}

    public static boolean valid(int ability) { return ability >= 1 && ability <= 6; }
    public static int mastery(int ability) { return valid(ability) ? MASTERY[ability - 1] : Integer.MAX_VALUE; }
    public static boolean unlocked(int ability, double mastery) { return valid(ability) && mastery >= mastery(ability); }
    /**
     * Abilities 1, 4 and 6 ignore flags; the rest keep only the low two bits.
     */
    public static int mode(int ability, int flags) { return ability == 1 || ability == 4 || ability == 6 ? 0 : flags & 3; }

    public static int cost(int ability, int flags) {
        if (!valid(ability)) return Integer.MAX_VALUE;
        int mode = mode(ability, flags);
        // Flow adds 20 percent and chant 35 percent; the result rounds up, so ability 2 with both
        // costs 130 times 155 plus 99, over 100, which is 202.
        int percent = 100 + ((mode & 1) != 0 ? 20 : 0) + ((mode & 2) != 0 ? 35 : 0);
        return (COST[ability - 1] * percent + 99) / 100;
    }

    public static int cooldown(int ability) { return valid(ability) ? COOLDOWN[ability - 1] : Integer.MAX_VALUE; }
    public static int windup(int ability) { return valid(ability) ? WINDUP[ability - 1] : 0; }
    public static double strength(int flags) { return (flags & 2) != 0 ? 1.3D : 1.0D; }
    public static double radius(int flags) { return (flags & 1) != 0 ? 1.25D : 1.0D; }
    public static float axis(float input) { return Float.isFinite(input) ? Math.max(-1F, Math.min(1F, input)) : 0F; }
    public static boolean firstRoll(String technique, boolean rolled, int roll) { return !rolled && technique != null && (technique.isBlank() || technique.equals("\"\"")) && roll == 0; }
    public static boolean requiresBroom(int ability) { return ability == 2 || ability == 5; }
    public static double cycloneRadius(int flags) { return 9.0D * radius(flags); }
    public static boolean cycloneContains(double horizontal, double vertical, double margin, int flags) {
        double radius = cycloneRadius(flags);
        if (!Double.isFinite(horizontal + vertical + margin)) return false;
        // Height adds only above the center; with radius 9, horizontal 6, margin 0 and vertical 7
        // gives 36 plus 49, which is 85, inside 81 fails.
        double heightAllowance = vertical > 0.0D ? vertical * vertical : 0.0D;
        return horizontal * horizontal + margin * margin + heightAllowance <= radius * radius;
    }
    /**
     * Distances are compared squared, so the bound is 27 squared, 729; non-finite or negative
     * values are outside.
     */
    public static boolean inside(double distanceSq) { return Double.isFinite(distanceSq) && distanceSq >= 0 && distanceSq <= DOMAIN_RADIUS * DOMAIN_RADIUS; }
    /**
     * With 1 attacker there is room for 1 more; negative counts count as 0.
     */
    public static int domainRoom(int currentAttackers) { return Math.max(0, MAX_DOMAIN_ATTACKERS - Math.max(0, currentAttackers)); }
}
