/*
 * Holds an insertion-ordered set of repositories and tells registered listeners about changes.
 * update changes the set at once, but its listener call is queued as a Runnable and runs only when
 * the outermost endChange brings the nesting depth back to zero. Callers that wrap several updates
 * in beginChange and endChange therefore get all their events in one burst afterwards.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The list of repositories. Changes may be nested between beginChange and endChange; the events
 * raised inside them are sent at the last endChange.
 */
public class RepositoryListModel {
  private final Set repositories;
  private final List listeners;
  private final List pendingEvents;
  private int changeDepth;

  public RepositoryListModel() {
    this.repositories = new LinkedHashSet();
    this.listeners = new ArrayList();
    this.pendingEvents = new ArrayList();
  }

  /**
   * A copy of the repositories.
   */
  @NotNull
  public Set getRepositories() {
    return new LinkedHashSet(this.repositories);
  }

  /**
   * Removes and adds the repositories, then sends onBatchChanged(added, removed, no modified).
   */
  public void update(@NotNull final Set removed, @NotNull final Set added) {
    // The caller's sets are copied before the model changes, so later edits to them do not alter
    // what listeners receive.
    final Set removedCopy = Collections.unmodifiableSet(new LinkedHashSet(removed));
    final Set addedCopy = Collections.unmodifiableSet(new LinkedHashSet(added));
    this.repositories.removeAll(removedCopy);
    this.repositories.addAll(addedCopy);
    this.beginChange();
    try {
      this.pendingEvents.add((Runnable)() -> {
        // Listeners are iterated over a snapshot, so a callback may add or remove listeners
        // without disturbing this loop.
        for (final RepositoryListListener listener : (List<RepositoryListListener>)new ArrayList(this.listeners)) {
          listener.onBatchChanged(addedCopy, removedCopy, Collections.emptySet());
        }
      });
    }
    finally {
      this.endChange();
    }
  }

  public void beginChange() {
    this.changeDepth++;
  }

  public void endChange() {
    // An endChange with no matching beginChange is rejected by this check.
    Checks.isTrue(this.changeDepth > 0);
    if (--this.changeDepth > 0) {
      return;
    }
    // The queue is copied and cleared before running, so an event that calls update queues into
    // the emptied list and fires at that update's own endChange.
    final List events = new ArrayList(this.pendingEvents);
    this.pendingEvents.clear();
    for (final Runnable event : (List<Runnable>)events) {
      event.run();
    }
  }

  public void addListener(@NotNull final RepositoryListListener listener) {
    this.listeners.add(listener);
  }

  public void removeListener(@NotNull final RepositoryListListener listener) {
    this.listeners.remove(listener);
  }
}
