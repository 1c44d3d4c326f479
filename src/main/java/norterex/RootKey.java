/*
 * Base class for graph root keys. Two keys are equal only if they have the same concrete class and
 * the same hash.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * A root of the commit graph, identified by its class and hash.
 */
public abstract class RootKey {
  private final String hash;

  protected RootKey(@NotNull final String hash) {
    this.hash = (String)Checks.notNull(hash);
  }

  @NotNull
  public final String getHash() {
    return this.hash;
  }

  @Override
  public final boolean equals(final Object obj) {
    return obj != null && obj.getClass() == this.getClass() && this.hash.equals(((RootKey)obj).hash);
  }

  @Override
  public final int hashCode() {
    // The hash code ignores the class, so keys of different classes with one hash collide but stay
    // unequal.
    return this.hash.hashCode();
  }

  @Override
  public String toString() {
    return this.hash;
  }
}
