/*
 * Callbacks for changes to a repository list model. The shown model calls only onBatchChanged,
 * passing unmodifiable copies of the added and removed sets and an empty modified set.
 */
package norterex;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Hears the changes of a {@link RepositoryListModel}.
 */
public interface RepositoryListListener {
  void onSetChanged(@NotNull Set repositories, boolean isSelected);

  void onItemAdded(@NotNull RepositoryListItem item);

  void onRepositoryChanged(@NotNull RepositoryEntry repository, boolean isSelected);

  void onItemRemoved(@NotNull RepositoryListItem item);

  void onBatchChanged(@NotNull Set added, @NotNull Set removed, @NotNull Set modified);
}
