/*
 * Makes the text white and shows each Flow in blue and each Chant in light purple, switching back
 * to white after each.
 */
package dev.zenterex;

public final class DescriptionText {
    private DescriptionText() {}

    public static String format(String lang) {
        return "\u00A7f"
                + lang.replace("Flow", "\u00A79Flow\u00A7f")
                        .replace("Chant", "\u00A7dChant\u00A7f");
    }
}
