package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An immutable set of root keys.
 */
public final class RootSet {
  public static final RootSet EMPTY = new RootSet(Collections.emptySet());

  private final Set keys;

  private RootSet(final Set keys) {
    this.keys = keys;
  }

  @NotNull
  public static RootSet of(@NotNull final Set keys) {
    return new RootSet(Collections.unmodifiableSet(new HashSet(keys)));
  }

  /**
   * The candidates whose hash is one of the blank-separated words of text; EMPTY for null or blank
   * text.
   */
  @NotNull
  public static RootSet parse(@Nullable final String text, @NotNull final Set candidates) {
    if (text == null || text.isBlank()) {
      return EMPTY;
    }
    final Set words = new HashSet(Arrays.asList(text.trim().split("\\s+")));
    final Set keys = new HashSet();
    for (final RootKey candidate : (Set<RootKey>)candidates) {
      if (words.contains(candidate.getHash())) {
        keys.add(candidate);
      }
    }
    return of(keys);
  }

  /**
   * Unmodifiable.
   */
  @NotNull
  public Set getKeys() {
    return this.keys;
  }

  @Override
  public String toString() {
    return this.keys.toString();
  }
}
