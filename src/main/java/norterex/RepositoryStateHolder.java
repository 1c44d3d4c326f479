/*
 * Keeps a snapshot of the selected and removed repositories plus the current one, taken from a
 * state source and rebuilt on each refresh. The refresh is triggered through
 * RepositoryChangeListener once addListener registers it on a session.
 */
package norterex;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public abstract class RepositoryStateHolder extends ObservableState {
  private final RepositoryStateSource source;
  private final RepositoryListListener listener;
  @NotNull
  private RepositoryState state;

  @NotNull
  public abstract RepositoryData getRepositoryData();

  @NotNull
  public abstract RepositoryInfo getRepositoryInfo();

  protected RepositoryStateHolder(final RepositoryStateSource source) {
    // Starts as EMPTY, so getState has a value before the first refresh.
    this.state = RepositoryState.EMPTY;
    this.source = source;
    this.listener = new RepositoryChangeListener(this);
  }

  @Override
  public void refresh() {
    // While the source is busy the old snapshot stays and super.refresh is skipped.
    if (this.source.isBusy()) {
      return;
    }

    final HashSet selected = new HashSet();
    final HashSet removed = new HashSet();
    this.source.collect(selected, removed);
    this.state = new RepositoryState(selected, removed, this.source.getCurrent());
    super.refresh();
  }

  @NotNull
  public final RepositoryState getState() {
    return this.state;
  }

  public final void addListener(@NotNull final RepositoryListModel session) {
    session.addListener(this.listener);
  }

  public final void removeListener(@NotNull final RepositoryListModel session) {
    session.removeListener(this.listener);
  }
}
