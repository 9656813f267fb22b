// Stand-in for PlayerAnimator's KeyframeAnimation: a loaded animation's timing. Keyframe moves are not
// read: the mod's animations carry none.
package dev.kosmx.playerAnim.core.data;

public record KeyframeAnimation(String name, int endTick, boolean isLoop, int returnTick) {}
