// Stand-in for the game's Input: the movement keys held.
package net.minecraft.client.player;

public class Input {
    public float f_108566_, f_108567_;
}
