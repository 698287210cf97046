// Stand-in for the host's net.minecraft.world.entity.ai.control.Control: marks a mob control.
package net.minecraft.world.entity.ai.control;

public interface Control {
    default float rotlerp(float from, float to, float max) {
        float d = ((to - from) % 360 + 540) % 360 - 180;
        if (d > max) d = max;
        if (d < -max) d = -max;
        float r = from + d;
        return r;
    }
}
