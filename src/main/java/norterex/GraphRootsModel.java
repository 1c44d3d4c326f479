/*
 * Holds the current root keys for a commit graph and derives, from a start node, which nodes are
 * visible and which are hidden. Subclasses supply the ancestor edges (collectEdges), a first root
 * set (buildRoots) and the final split of nodes (computeRoots). setRoot fills the root set once,
 * setRoots replaces it and fires the root listeners, and addAdditionalRoot fires the change
 * listeners. Every method that touches state is synchronized on the instance. Reading visible or
 * hidden nodes needs a root set already in place and also rewrites that set as a side effect.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.syntevo.common.gui.GuiListener;
import com.syntevo.common.gui.GuiListenerList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GraphRootsModel implements VisibleNodesProvider<GraphNode> {
  private static final LogChannel log = LogChannels.getChannel("norterex.log.graph.roots");
  private final CommitGraph graph;
  private final GuiListenerList rootsChanged;
  private final GuiListenerList changeListeners;
  /**
   * Filled only by addAdditionalRoot; a duplicate add returns false and fires nothing.
   */
  private final Set additionalRoots;
  /**
   * Null until setRoot or setRoots runs; getRoots and computeVisibility assert it is set.
   */
  @Nullable
  private RootSet currentRoots;

  protected abstract void collectEdges(GraphNode commit, AnchorGraph edges);

  @NotNull
  protected abstract RootSet buildRoots(@NotNull GraphNode start, CommitGraph graph);

  public abstract SetPair computeRoots(RootSet roots, GraphNode start, AnchorGraph edges);

  protected GraphRootsModel(final CommitGraph graph) {
    this.rootsChanged = new GuiListenerList();
    this.changeListeners = new GuiListenerList();
    this.graph = graph;
    this.additionalRoots = new HashSet();
  }

  @Override
  public final synchronized Set getVisibleNodes(@Nullable final GraphNode start) {
    // Each call recomputes visibility and can replace currentRoots, so getRoots may differ
    // afterwards.
    return (Set)this.computeVisibility(start).getFirst();
  }

  public final synchronized Set getHiddenNodes(@Nullable final GraphNode start) {
    return (Set)this.computeVisibility(start).getSecond();
  }

  @NotNull
  public final synchronized AnchorGraph getAncestors(@NotNull final GraphNode start) {
    final AnchorGraph edges = new AnchorGraph();
    this.collectEdges(start, edges);
    return edges;
  }

  /**
   * Acts only while no root set exists; later calls are ignored even with a different start. A
   * null start stores EMPTY, and built roots are filtered with no forced anchors.
   */
  public final synchronized void setRoot(@Nullable final GraphNode start) {
    if (this.currentRoots != null) {
      return;
    }
    if (start != null) {
      this.currentRoots = filterRoots(this.buildRoots(start, this.graph), this.getAncestors(start), Collections.emptySet());
    } else {
      this.currentRoots = RootSet.EMPTY;
    }
  }

  public final synchronized boolean hasRootSet() {
    return this.currentRoots != null;
  }

  @NotNull
  public final synchronized RootSet getRoots() {
    Checks.notNull(this.currentRoots);
    return this.currentRoots;
  }

  public final synchronized void setRoots(@NotNull final RootSet roots, @Nullable final GraphNode selectedNode, @NotNull final Set forceVisibleAnchors) {
    // With no selected node, edges are null and filterRoots returns the roots unchanged; listeners
    // fire while the lock is still held.
    this.currentRoots = filterRoots(roots, (selectedNode != null) ? this.getAncestors(selectedNode) : null, forceVisibleAnchors);
    this.rootsChanged.fire(this);
    if (log.isDebugEnabled()) {
      log.debug("New roots: " + roots + ";forceVisibleAnchors=" + forceVisibleAnchors + ";additionalAnchors=" + this.additionalRoots);
    }
  }

  public final synchronized Set copyAdditionalRoots() {
    return new HashSet(this.additionalRoots);
  }

  public final synchronized boolean addAdditionalRoot(@NotNull final RootAnchor root) {
    final boolean successful = this.additionalRoots.add(root);
    if (successful) {
      this.changeListeners.fire(this);
      log.info("Adding additional root " + root + ". allRoots=" + this.additionalRoots + ";currentRoots=" + this.currentRoots);
    }
    return successful;
  }

  @NotNull
  protected final synchronized RootSet buildRootSet(@NotNull final AnchorGraph ancestors, final String headLabel) {
    final Set edges = new HashSet(ancestors.getAnchors());
    // A separate copy to iterate, because edges is being added to inside the loop.
    final HashSet keys = new HashSet(ancestors.getAnchors());
    for (final RootKey key : (Set<RootKey>)keys) {
      edges.add(new NegatedKey(key));
    }
    final RootSet rootSet = RootSet.parse(headLabel, edges);
    final Set rootKeys = new HashSet();
    for (final RootKey key : (Set<RootKey>)rootSet.getKeys()) {
      if (edges.contains(key)) {
        rootKeys.add(key);
      }
    }
    if (rootKeys.isEmpty()) {
      return RootSet.EMPTY;
    }
    return RootSet.of(rootKeys);
  }

  public final void addRootListener(@NotNull final GuiListener listener) {
    this.rootsChanged.add(listener);
  }

  public final void addChangeListener(@NotNull final GuiListener listener) {
    this.changeListeners.add(listener);
  }

  // Keeps only the roots known to the ancestors of the start node, negates anchors
  // whose successors are all outside the visible roots and returns visible/hidden nodes.
  private SetPair computeVisibility(@Nullable final GraphNode start) {
    Checks.notNull(this.currentRoots);
    if (start == null) {
      return new SetPair(Collections.emptySet(), Collections.emptySet());
    }
    final AnchorGraph edges = this.getAncestors(start);
    // Holds the hash of each anchor and of its negation, so a stored root matches whether it is
    // positive or negated.
    final Set hashes = new HashSet();
    final Set keys = edges.getAnchors();
    for (final RootKey key : (Set<RootKey>)keys) {
      hashes.add(key.getHash());
      hashes.add(new NegatedKey(key).getHash());
    }
    final Set skipForNegation = new HashSet();
    final Set visible = new HashSet();
    final Set visibleNoNegate = new HashSet();
    final Set roots = this.currentRoots.getKeys();
    for (final RootKey root : (Set<RootKey>)roots) {
      // Roots outside this ancestry are skipped here but added back after the loop.
      if (!hashes.contains(root.getHash())) {
        continue;
      }
      visible.add(root);
      // A negated root hides its target and the target's successors, which are later taken out of
      // the positive remainder.
      if (root instanceof NegatedKey) {
        final RootKey target = ((NegatedKey)root).getTarget();
        Checks.isTrue(!(target instanceof NegatedKey));
        skipForNegation.add(target);
        skipForNegation.addAll(edges.getSuccessors(target));
      } else {
        visibleNoNegate.add(root);
      }
    }
    // Example: anchor A is not visible and has successors {B}. If B is a positive visible root, A
    // is left alone; otherwise ¬A is added. Anchors without successors are skipped.
    for (final RootKey anchor : (Set<RootKey>)keys) {
      if (visible.contains(anchor)) {
        continue;
      }
      final Set successors = edges.getSuccessors(anchor);
      if (successors.isEmpty()) {
        continue;
      }
      boolean noSuccessorVisible = true;
      for (final RootKey successor : (Set<RootKey>)successors) {
        if (visibleNoNegate.contains(successor)) {
          noSuccessorVisible = false;
          break;
        }
      }
      if (!noSuccessorVisible) {
        continue;
      }
      visible.add(new NegatedKey(anchor));
    }
    // The stored roots outside the start node's ancestry are kept beside the added negations.
    visible.addAll(roots);
    // Side effect: the stored roots now include the negations added above.
    this.currentRoots = RootSet.of(visible);
    // Positive visible roots minus everything a negation hides. Example: roots {X, ¬Y} with Y's
    // successors {X} give skip {Y, X}, so the remainder is empty.
    final Set remainder = new HashSet(visibleNoNegate);
    remainder.removeAll(skipForNegation);
    final RootSet visibleRoots = RootSet.of(remainder);
    final RootSet filteredRoots = filterRoots(visibleRoots, edges, Collections.emptySet());
    return this.computeRoots(filteredRoots, start, edges);
  }

  // Drops negations that are redundant or whose successors contain a forced anchor.
  private static RootSet filterRoots(@NotNull final RootSet roots, final AnchorGraph edges, @NotNull final Set forceVisibleAnchors) {
    // Null edges come from setRoots without a selected node.
    if (edges == null) {
      return roots;
    }
    final Set rootKeys = roots.getKeys();
    final Set filtered = new HashSet(rootKeys);
    for (final RootKey key : (Set<RootKey>)rootKeys) {
      if (!(key instanceof NegatedKey)) {
        continue;
      }
      final RootKey targetKey = ((NegatedKey)key).getTarget();
      // Example: {A, ¬A} becomes {A}, because the positive key wins over its negation.
      if (targetKey.equals(key) || rootKeys.contains(targetKey)) {
        filtered.remove(key);
      } else {
        final Set successors = edges.getSuccessors(targetKey);
        // Example: ¬T where T's successors {F, P} include forced anchor F. Then ¬T is dropped and
        // P, which is positive and not forced, is removed too.
        if (CollectionUtil.intersects(successors, forceVisibleAnchors)) {
          filtered.remove(key);
          for (final RootKey successor : (Set<RootKey>)successors) {
            if (successor instanceof NegatedKey) {
              continue;
            }
            if (forceVisibleAnchors.contains(successor)) {
              continue;
            }
            filtered.remove(successor);
          }
        }
      }
    }
    return RootSet.of(filtered);
  }
}
