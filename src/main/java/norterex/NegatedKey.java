package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * Hides its target. Its hash is "^" and the target's hash, so both forms can be matched by hash.
 */
public final class NegatedKey extends RootKey {
  private final RootKey target;

  public NegatedKey(@NotNull final RootKey target) {
    super("^" + target.getHash());
    this.target = target;
  }

  @NotNull
  public RootKey getTarget() {
    return this.target;
  }
}
