/*
 * Maps branch and ref selections onto the root keys of a GraphRootsModel and writes edits back as
 * a new root set. Subclasses turn refs into RootKeys and supply the selected node. Every read goes
 * through getVisibleRoots, which needs the store to have a root set. For each store event the
 * shared listener runs refresh: hidden nodes go to onStoreChanged, then this model's own listeners
 * fire.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.syntevo.common.gui.GuiListener;
import com.syntevo.common.gui.GuiListenerList;
import com.syntevo.common.gui.GuiThread;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RefSelectionModel {
  private final GraphRootsModel store;
  final GuiListenerList listeners;

  protected abstract void onStoreChanged(final Set hidden, GraphRootsModel store);

  protected abstract RootKey toBranchKey(BranchRef ref);

  protected abstract RootKey toRefKey(RefItem ref);

  @Nullable
  protected abstract GraphNode getSelectedNode();

  protected RefSelectionModel(final GraphRootsModel store) {
    this.listeners = new GuiListenerList();
    this.store = store;

    // One listener on both lists, so setRoots and addAdditionalRoot each lead to refresh.
    final RefSelectionStoreListener listener = new RefSelectionStoreListener(this);
    store.addRootListener(listener);
    store.addChangeListener(listener);
  }

  public final boolean hasRoots() {
    return this.store.hasRootSet();
  }

  public final boolean containsRef(@NotNull final BranchRef ref) {
    final RootSet roots = this.getVisibleRoots();
    final RootKey key = this.toBranchKey(ref);
    return roots.getKeys().contains(key);
  }

  @Nullable
  public final Boolean getRefState(@NotNull final RefItem ref) {
    final RootSet roots = this.getVisibleRoots();
    final RootKey key = this.toRefKey(ref);
    if (roots.getKeys().contains(key)) {
      return Boolean.TRUE;
    }
    if (roots.getKeys().contains(new NegatedKey(key))) {
      return Boolean.FALSE;
    }
    return null;
  }

  /**
   * True only when the ref's successors in the selected node's ancestry include at least one
   * visible key and one key that is not visible. Example: successors {B, C} with only B visible
   * gives true. No selection or no successors gives false, though the root set is still read
   * first.
   */
  public final boolean isPartiallyVisible(@NotNull final RefItem ref) {
    final Set visibleKeys = this.getVisibleRoots().getKeys();
    final GraphNode selected = this.getSelectedNode();
    if (selected == null) {
      return false;
    }
    boolean visible = false;
    boolean hidden = false;
    for (final RootKey key : (Set<RootKey>)this.store.getAncestors(selected).getSuccessors(this.toRefKey(ref))) {
      if (visibleKeys.contains(key)) {
        visible = true;
      } else {
        hidden = true;
      }
    }
    return visible && hidden;
  }

  public final void applyChanges(@NotNull final RootSelectionChange selection) {
    final RootSet roots = this.getVisibleRoots();
    final Set keys = new HashSet(roots.getKeys());
    final Map enabledBranches = selection.getBranchChanges();
    for (final BranchRef branch : (Set<BranchRef>)enabledBranches.keySet()) {
      final Boolean enabled = (Boolean)enabledBranches.get(branch);
      final RootKey key = this.toBranchKey(branch);
      // A FALSE or null value removes the branch key.
      if (enabled != null && enabled) {
        keys.add(key);
      } else {
        keys.remove(key);
      }
    }
    final Map enabledRefs = selection.getRefChanges();
    for (final RefItem ref : (Set<RefItem>)enabledRefs.keySet()) {
      final Boolean shown = (Boolean)enabledRefs.get(ref);
      final RootKey refKey = this.toRefKey(ref);
      final RootKey negatedKey = new NegatedKey(refKey);
      // Null clears both forms, true keeps only the positive key, and false keeps only the
      // negation.
      if (shown == null) {
        keys.remove(refKey);
        keys.remove(negatedKey);
      } else if (shown) {
        keys.add(refKey);
        keys.remove(negatedKey);
      } else {
        keys.remove(refKey);
        keys.add(negatedKey);
      }
    }
    this.updateRoots(RootSet.of(keys), Collections.emptySet());
  }

  @NotNull
  protected final RootSet getVisibleRoots() {
    return this.store.getRoots();
  }

  /**
   * Returns whether a node was selected; without one, the store keeps the roots unfiltered.
   */
  protected final boolean updateRoots(@NotNull final RootSet roots, @NotNull final Set anchors) {
    final GraphNode selected = this.getSelectedNode();
    this.store.setRoots(roots, selected, anchors);
    return selected != null;
  }

  public final void addListener(@NotNull final GuiListener listener) {
    this.listeners.add(listener);
  }

  public final void subscribe(@NotNull final GuiListener listener) {
    // Hears only change events, not root events, and the listener receives this model.
    this.store.addChangeListener(new ForwardingRefListener(this, listener));
  }

  public final void notifyLater() {
    // Fires the listeners later without calling onStoreChanged.
    GuiThread.runLater(new RefSelectionRefreshTask(this));
  }

  public void refresh() {
    final GraphNode selected = this.getSelectedNode();
    this.onStoreChanged(this.store.getHiddenNodes(selected), this.store);
    this.listeners.fire(this);
  }
}
