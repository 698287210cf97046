// Stand-in for Forge's net.minecraftforge.eventbus.api.HasResult: keeps the marker annotation on event classes.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HasResult {}
