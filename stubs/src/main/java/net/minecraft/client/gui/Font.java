// Stand-in for the game's Font: every glyph six pixels wide, bold ones seven; formatting codes take none.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00A7' && i + 1 < text.length()) {
                char code = text.charAt(++i);
                bold = code == 'l' || bold && !"0123456789abcdefr".contains(String.valueOf(code));
            } else width += bold ? 7 : 6;
        }
        return width;
    }
}
