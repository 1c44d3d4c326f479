/*
 * Snapshot of the selected and removed repository sets, plus an optional current entry; getters
 * return unmodifiable views.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A snapshot of the selected and removed repositories and the current one.
 */
public final class RepositoryState {
  /**
   * Shared instance with empty sets and no current entry.
   */
  public static final RepositoryState EMPTY = new RepositoryState(Collections.emptySet(), Collections.emptySet(), null);

  private final Set selected;
  private final Set removed;
  @Nullable
  private final RepositoryEntry current;

  /**
   * The sets are wrapped, not copied, so later changes to the passed sets show through the
   * getters.
   */
  public RepositoryState(@NotNull final Set selected, @NotNull final Set removed, @Nullable final RepositoryEntry current) {
    this.selected = Collections.unmodifiableSet(selected);
    this.removed = Collections.unmodifiableSet(removed);
    this.current = current;
  }

  @NotNull
  public Set getSelected() {
    return this.selected;
  }

  @NotNull
  public Set getRemoved() {
    return this.removed;
  }

  @Nullable
  public RepositoryEntry getCurrent() {
    return this.current;
  }
}
