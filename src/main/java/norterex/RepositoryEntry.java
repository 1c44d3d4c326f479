package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * A repository of the list.
 */
public interface RepositoryEntry {
  @NotNull
  String getName();
}
