// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationController: asks its predicate which animation to play, plays its stages in order (transition, play once, loop, hold) on the animatable's clock, runs triggered animations, and fires custom instruction keyframes as they are passed.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.CustomInstructionKeyframeEvent;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }
    @FunctionalInterface public interface CustomKeyframeHandler<A extends GeoAnimatable> { void handle(CustomInstructionKeyframeEvent<A> event); }
    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }

    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private CustomKeyframeHandler<T> customKeyframeHandler;
    private double transitionLength;
    private RawAnimation requestedAnimation, currentRawAnimation, triggeredAnimation;
    private AnimationProcessor.QueuedAnimation currentAnimation;
    private State animationState = State.STOPPED;
    private boolean needsReset;
    private int stageIndex;
    private double stageStartTick, lastAnimationTick;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable; this.name = name; this.transitionLength = transitionTickTime; this.stateHandler = animationHandler;
    }

    public String getName() { return name; }
    public AnimationController<T> setCustomInstructionKeyframeHandler(CustomKeyframeHandler<T> handler) { this.customKeyframeHandler = handler; return this; }
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) { triggerableAnimations.put(name, animation); return this; }
    public void setTransitionLength(int ticks) { this.transitionLength = ticks; }
    public void setAnimation(RawAnimation animation) { this.requestedAnimation = animation; }
    public void forceAnimationReset() { this.needsReset = true; }
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() { return currentAnimation; }
    public State getAnimationState() { return animationState; }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggeredAnimation = anim;
        needsReset = true;
        return true;
    }

    public void stop() { animationState = State.STOPPED; currentAnimation = null; currentRawAnimation = null; }

    /**
     * Only custom instruction keyframes take effect here: no bone is posed and no sound or
     * particle keyframe fires, whereas GeckoLib's controller applies the animation's keyframes to
     * the model's bones. A transition here only delays the first stage and blends nothing.
     */
    public void process(GeoModel<T> model, AnimationState<T> state, double tick) {
        state.withController(this);
        RawAnimation wanted;
        if (triggeredAnimation != null) {
            wanted = triggeredAnimation;
        } else {
            requestedAnimation = null;
            if (stateHandler.handle(state) == PlayState.STOP || requestedAnimation == null) { stop(); return; }
            wanted = requestedAnimation;
        }
        if (needsReset || !wanted.equals(currentRawAnimation) || animationState == State.STOPPED && triggeredAnimation != null) start(wanted, tick);
        if (animationState == State.STOPPED) return;
        advance(model, tick);
    }

    private void start(RawAnimation animation, double tick) {
        needsReset = false;
        currentRawAnimation = animation;
        stageIndex = 0;
        stageStartTick = tick + transitionLength;
        lastAnimationTick = -1;
        animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
    }

    private void advance(GeoModel<T> model, double tick) {
        List<RawAnimation.Stage> stages = currentRawAnimation.getAnimationStages();
        if (stages.isEmpty()) { stop(); return; }
        if (tick < stageStartTick) { animationState = State.TRANSITIONING; currentAnimation = queued(model, stages.get(0)); return; }
        animationState = State.RUNNING;
        while (true) {
            RawAnimation.Stage stage = stages.get(stageIndex);
            currentAnimation = queued(model, stage);
            Animation anim = currentAnimation.animation();
            double animTick = tick - stageStartTick;
            if (currentAnimation.loopType() == Animation.LoopType.LOOP && anim.length() > 0) {
                double looped = animTick % anim.length();
                if (animTick >= anim.length() && looped < lastAnimationTick) { fireKeyframes(anim, lastAnimationTick, anim.length()); lastAnimationTick = -1; }
                fireKeyframes(anim, lastAnimationTick, looped);
                lastAnimationTick = looped;
                return;
            }
            if (animTick < anim.length() || currentAnimation.loopType() != Animation.LoopType.PLAY_ONCE && stageIndex == stages.size() - 1) {
                fireKeyframes(anim, lastAnimationTick, Math.min(animTick, anim.length()));
                lastAnimationTick = Math.min(animTick, anim.length());
                return;
            }
            fireKeyframes(anim, lastAnimationTick, anim.length());
            if (stageIndex == stages.size() - 1) {
                animationState = State.STOPPED;
                if (triggeredAnimation != null) { triggeredAnimation = null; currentRawAnimation = null; }
                return;
            }
            stageIndex++;
            stageStartTick += anim.length();
            lastAnimationTick = -1;
        }
    }

    private AnimationProcessor.QueuedAnimation queued(GeoModel<T> model, RawAnimation.Stage stage) {
        Animation anim = model == null ? null : model.getAnimation(animatable, stage.animationName());
        if (anim == null) anim = Animation.empty(stage.animationName(), stage.loopType());
        Animation.LoopType loop = stage.loopType() == Animation.LoopType.DEFAULT ? anim.loopType() : stage.loopType();
        return new AnimationProcessor.QueuedAnimation(anim, loop);
    }

    private void fireKeyframes(Animation anim, double fromExclusive, double toInclusive) {
        if (customKeyframeHandler == null) return;
        for (CustomInstructionKeyframeData k : anim.customInstructions()) {
            if (k.getStartTick() > fromExclusive && k.getStartTick() <= toInclusive) {
                customKeyframeHandler.handle(new CustomInstructionKeyframeEvent<>(animatable, toInclusive, this, k));
            }
        }
    }
}
