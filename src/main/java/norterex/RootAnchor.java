package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * The plain key of a branch or ref.
 */
public final class RootAnchor extends RootKey {
  public RootAnchor(@NotNull final String hash) {
    super(hash);
  }
}
