// Stand-in for Mojang's com.mojang.datafixers.types.Type: only the type name the block-entity builder takes (the game passes null).
package com.mojang.datafixers.types;

public abstract class Type<A> {}
