// Stand-in for Forge's net.minecraftforge.eventbus.api.Event: keeps the cancel flag and the result.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {}
    public boolean isCancelable() { return hasAnnotation(Cancelable.class); }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) { canceled = cancel; }
    public boolean hasResult() { return hasAnnotation(HasResult.class); }
    public Result getResult() { return result; }
    public void setResult(Result value) { result = value; }
    private boolean hasAnnotation(Class<? extends java.lang.annotation.Annotation> a) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) if (c.isAnnotationPresent(a)) return true;
        return false;
    }

    public enum Result { DENY, DEFAULT, ALLOW }
}
