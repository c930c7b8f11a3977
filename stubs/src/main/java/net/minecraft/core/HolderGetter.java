// Stand-in for Minecraft's class.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public interface HolderGetter<T> { Optional<Holder.Reference<T>> get(ResourceKey<T> key); }
