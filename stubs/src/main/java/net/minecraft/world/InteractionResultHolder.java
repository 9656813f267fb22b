// Stand-in for the game's InteractionResultHolder: a use's result and the stack it leaves in the hand.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T m_19095_) {
    /** Success on the client, consume on the server. */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean client) {
        return new InteractionResultHolder<>(client ? "SUCCESS" : "CONSUME", object);
    }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>("PASS", object); }
}
