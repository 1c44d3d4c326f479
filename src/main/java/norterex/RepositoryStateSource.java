package norterex;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where a {@link RepositoryStateHolder} takes its snapshot from.
 */
public interface RepositoryStateSource {
  /**
   * While busy, the holder keeps its old snapshot.
   */
  boolean isBusy();

  /**
   * Adds the selected and the removed repositories to the given sets.
   */
  void collect(@NotNull Set selected, @NotNull Set removed);

  @Nullable
  RepositoryEntry getCurrent();
}
