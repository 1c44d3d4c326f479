/*
 * Refreshes the owning state holder on every repository-list event except an added item, which is
 * ignored.
 */
package norterex;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The holder creates one instance in its constructor and adds and removes that same instance on
 * sessions.
 */
class RepositoryChangeListener implements RepositoryListListener {
  final RepositoryStateHolder owner;

  RepositoryChangeListener(RepositoryStateHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onSetChanged(@NotNull final Set repositories, final boolean isSelected) {
    owner.refresh();
  }

  @Override
  public void onItemAdded(@NotNull final RepositoryListItem item) {
    // nothing to refresh for an added item
  }

  @Override
  public void onRepositoryChanged(@NotNull final RepositoryEntry repository, final boolean isSelected) {
    owner.refresh();
  }

  @Override
  public void onItemRemoved(@NotNull final RepositoryListItem item) {
    owner.refresh();
  }

  @Override
  public void onBatchChanged(@NotNull final Set added, @NotNull final Set removed, @NotNull final Set modified) {
    owner.refresh();
  }
}
