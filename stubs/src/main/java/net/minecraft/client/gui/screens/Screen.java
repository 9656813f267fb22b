// Stand-in for the game's Screen: only what the game calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.*;

public abstract class Screen {
    protected final Font font = new Font();

    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
