// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.Animation: a baked animation's name, length in ticks, loop type and instruction keyframes.
package software.bernie.geckolib.core.animation;

import java.util.List;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;

public record Animation(String name, double length, LoopType loopType, List<CustomInstructionKeyframeData> customInstructions) {
    public enum LoopType { DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }

    public static Animation empty(String name, LoopType loopType) { return new Animation(name, 0, loopType, List.of()); }
}
