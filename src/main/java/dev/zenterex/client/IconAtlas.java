package dev.zenterex.client;

import dev.zenterex.Rules;

/** UV offsets into Cursed Fate's ability atlas, where an ability's u is its id times 14. */
public final class IconAtlas {
    private IconAtlas() {}

    /**
     * Clamps uv into min..max, except that this technique's icon offsets (ids 10261..10266, so u
     * 143654..143724 in steps of 14) pass through when technique is true.
     */
    public static int clamp(int uv, int min, int max, boolean technique) {
        if (technique && uv % 14 == 0 && uv / 14 >= Rules.FIRST_ID && uv / 14 <= Rules.LAST_ID) return uv;
        return Math.max(min, Math.min(max, uv));
    }
}
