// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.RawAnimation: an ordered list of named animation stages with their loop types.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RawAnimation {
    /**
     * GeckoLib's Stage also carries a count of extra ticks to wait after the animation, which this
     * stub leaves out.
     */
    public record Stage(String animationName, Animation.LoopType loopType) {}

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenPlay(String animationName) { return then(animationName, Animation.LoopType.PLAY_ONCE); }
    public RawAnimation thenLoop(String animationName) { return then(animationName, Animation.LoopType.LOOP); }
    public RawAnimation then(String animationName, Animation.LoopType loopType) { stages.add(new Stage(animationName, loopType)); return this; }
    public List<Stage> getAnimationStages() { return stages; }

    @Override public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }
    @Override public int hashCode() { return Objects.hash(stages); }
}
