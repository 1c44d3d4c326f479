package norterex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class GraphRootsTest {
  static final RootKey A = new RootAnchor("a"), B = new RootAnchor("b"), C = new RootAnchor("c");
  static final RootKey D = new RootAnchor("d"), E = new RootAnchor("e"), F = new RootAnchor("f");
  static final GraphNode NODE = new GraphNode() {};

  /** The node's anchors: a with successors b and c, b, d, and e with successor f. */
  static final class Roots extends GraphRootsModel {
    /**
     * initial is what buildRoots returns; computed records the roots passed to computeRoots, whose
     * answer is always shown for visible and hidden for hidden.
     */
    RootSet initial = RootSet.EMPTY;
    RootSet computed;

    Roots() {
      super(new CommitGraph() {});
    }

    @Override
    protected void collectEdges(GraphNode commit, AnchorGraph edges) {
      edges.add(A, B, C);
      edges.add(B);
      edges.add(D);
      edges.add(E, F);
    }

    @Override
    protected RootSet buildRoots(GraphNode start, CommitGraph graph) {
      return initial;
    }

    @Override
    public SetPair computeRoots(RootSet roots, GraphNode start, AnchorGraph edges) {
      computed = roots;
      return new SetPair(Set.of("shown"), Set.of("hidden"));
    }
  }

  record Ref(String hash) implements BranchRef, RefItem {
  }

  static final class Selection extends RefSelectionModel {
    GraphNode selected;
    Set hidden;

    Selection(GraphRootsModel store) {
      super(store);
    }

    @Override
    protected void onStoreChanged(Set hidden, GraphRootsModel store) {
      this.hidden = hidden;
    }

    @Override
    protected RootKey toBranchKey(BranchRef ref) {
      return new RootAnchor(((Ref)ref).hash());
    }

    @Override
    protected RootKey toRefKey(RefItem ref) {
      return new RootAnchor(((Ref)ref).hash());
    }

    @Override
    protected GraphNode getSelectedNode() {
      return selected;
    }
  }

  static RootKey not(RootKey key) {
    return new NegatedKey(key);
  }

  static Set keys(GraphRootsModel model) {
    return model.getRoots().getKeys();
  }

  @Test
  void setRootBuildsFilteredRootsOnce() {
    final Roots roots = new Roots();
    assertFalse(roots.hasRootSet());
    roots.initial = RootSet.of(Set.of(A, not(A), not(E), D));
    roots.setRoot(NODE);
    // The start node turns {a, not a, not e, d} into {a, not e, d}, dropping the negation that
    // contradicts a.
    assertEquals(Set.of(A, not(E), D), keys(roots));
    roots.initial = RootSet.of(Set.of(B));
    roots.setRoot(NODE);
    // A second setRoot keeps the first result, even though initial now holds only b.
    assertEquals(Set.of(A, not(E), D), keys(roots));

    final Roots empty = new Roots();
    // Before any setRoot, getRoots throws; setRoot(null) gives the EMPTY instance.
    assertThrows(NullPointerException.class, empty::getRoots);
    empty.setRoot(null);
    assertTrue(empty.hasRootSet());
    assertSame(RootSet.EMPTY, empty.getRoots());
  }

  @Test
  void visibleNodesNegateAnchorsWithoutVisibleSuccessors() {
    final Roots roots = new Roots();
    roots.setRoots(RootSet.of(Set.of(D, new RootAnchor("unknown"))), null, Set.of());
    assertEquals(Set.of("shown"), roots.getVisibleNodes(NODE));
    // Only d reaches computeRoots; the unknown anchor stays in the roots but is not passed on.
    assertEquals(Set.of(D), roots.computed.getKeys());
    // a and e have successors, none of them among the roots, so both are negated; b and d have no
    // successors and are left as they are.
    assertEquals(Set.of(D, new RootAnchor("unknown"), not(A), not(E)), keys(roots));

    // A negated root hides its target and the target's successors; a, with b visible, is kept.
    roots.setRoots(RootSet.of(Set.of(not(A), B, D)), null, Set.of());
    assertEquals(Set.of("hidden"), roots.getHiddenNodes(NODE));
    // Only d reaches computeRoots again, and not e is added because f is not shown.
    assertEquals(Set.of(D), roots.computed.getKeys());
    assertEquals(Set.of(not(A), B, D, not(E)), keys(roots));

    // A null node yields empty sets for both visible and hidden.
    assertEquals(Set.of(), roots.getVisibleNodes(null));
    assertEquals(Set.of(), roots.getHiddenNodes(null));
  }

  @Test
  void setRootsFiltersNegationsAndAdditionalRootsFireOnce() {
    final Roots roots = new Roots();
    final List events = new ArrayList();
    roots.addRootListener(events::add);
    roots.setRoots(RootSet.of(Set.of(A, not(A))), null, Set.of());
    // Without a start node, the contradictory pair a and not a is kept.
    assertEquals(Set.of(A, not(A)), keys(roots));
    roots.setRoots(RootSet.of(Set.of(A, not(A))), NODE, Set.of());
    assertEquals(Set.of(A), keys(roots));
    roots.setRoots(RootSet.of(Set.of(not(A), B, C, D)), NODE, Set.of(B));
    // With the start node and b as an additional root, only b and d remain of {not a, b, c, d}.
    assertEquals(Set.of(B, D), keys(roots));
    // Each of the three setRoots calls fires exactly one root event carrying the model.
    assertEquals(List.of(roots, roots, roots), events);

    final List changes = new ArrayList();
    roots.addChangeListener(changes::add);
    assertTrue(roots.addAdditionalRoot(new RootAnchor("x")));
    // addAdditionalRoot reports true only for a new key, and the change listener hears just that
    // first add.
    assertFalse(roots.addAdditionalRoot(new RootAnchor("x")));
    assertEquals(1, changes.size());
    assertEquals(Set.of(new RootAnchor("x")), roots.copyAdditionalRoots());
  }

  @Test
  void buildRootSetKeepsNamedAnchorsAndNegations() {
    final Roots roots = new Roots();
    final AnchorGraph ancestors = roots.getAncestors(NODE);
    // Of "a ^e f zz", a is kept and ^e becomes not e; f and zz are dropped.
    assertEquals(Set.of(A, not(E)), roots.buildRootSet(ancestors, "a ^e f zz").getKeys());
    // Text with no kept word and null text both return the shared EMPTY instance.
    assertSame(RootSet.EMPTY, roots.buildRootSet(ancestors, "zz"));
    assertSame(RootSet.EMPTY, roots.buildRootSet(ancestors, null));
  }

  @Test
  void refSelectionReadsAndAppliesToggles() {
    final Roots roots = new Roots();
    final Selection selection = new Selection(roots);
    final List heard = new ArrayList();
    final List subscribed = new ArrayList();
    selection.addListener(heard::add);
    selection.subscribe(subscribed::add);
    roots.setRoots(RootSet.of(Set.of(A, not(E), B)), null, Set.of());
    assertTrue(selection.containsRef(new Ref("a")));
    assertFalse(selection.containsRef(new Ref("d")));
    // A plain key reads TRUE, a negated key reads FALSE, and a key that is absent reads null.
    assertEquals(Boolean.TRUE, selection.getRefState(new Ref("a")));
    assertEquals(Boolean.FALSE, selection.getRefState(new Ref("e")));
    assertNull(selection.getRefState(new Ref("d")));
    assertFalse(selection.isPartiallyVisible(new Ref("a")));
    selection.selected = NODE;
    // Without a selected node nothing is partially visible; with NODE, a is and e is not.
    assertTrue(selection.isPartiallyVisible(new Ref("a")));
    assertFalse(selection.isPartiallyVisible(new Ref("e")));

    heard.clear();
    final Map branches = new HashMap();
    branches.put(new Ref("d"), true);
    branches.put(new Ref("a"), false);
    final Map refs = new HashMap();
    refs.put(new Ref("e"), true);
    refs.put(new Ref("b"), false);
    refs.put(new Ref("c"), null);
    selection.applyChanges(new RootSelectionChange(branches, refs));
    // The visibility pass negates a, whose successors b and c are no longer shown.
    assertEquals(Set.of(D, E, not(B), not(A)), keys(roots));
    // The store change hands the selection the hidden set from computeRoots, and listeners hear it
    // once.
    assertEquals(Set.of("hidden"), selection.hidden);
    assertEquals(List.of(selection), heard);

    roots.addAdditionalRoot(new RootAnchor("x"));
    // Subscribers also hear changes to the additional roots.
    assertEquals(List.of(selection), subscribed);
  }

  @Test
  void notifyLaterFiresOnTheGuiThreadWithoutRecomputing() {
    final Display display = Display.getDefault();
    final Selection selection = new Selection(new Roots());
    final List heard = new ArrayList();
    selection.addListener(heard::add);
    selection.notifyLater();
    // notifyLater only queues the call on the display, so nothing is heard before dispatching.
    assertTrue(heard.isEmpty());
    while (display.readAndDispatch()) {
    }
    assertEquals(List.of(selection), heard);
    // hidden stays null, so notifyLater does not run onStoreChanged.
    assertNull(selection.hidden);
  }
}
