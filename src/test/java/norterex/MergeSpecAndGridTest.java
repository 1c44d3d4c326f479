/*
 * Checks three small value types through what they report: which argument shapes MergeSpec accepts
 * and how it exposes its pairs and predicates, how CharGrid grows and pads with spaces, and when a
 * cell state counts as active. The helpers turn a MergeSpec into plain strings so each shape is
 * compared in a single assertion.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MergeSpecAndGridTest {
  final NamedOption first = option(), second = option(), third = option();

  /**
   * Builds a distinct NamedOption through a dynamic proxy whose methods all return null, so the
   * options differ from each other by identity alone.
   */
  static NamedOption option() {
    return (NamedOption)java.lang.reflect.Proxy.newProxyInstance(NamedOption.class.getClassLoader(), new Class[] {NamedOption.class},
                                                                 (proxy, method, args) -> null);
  }

  static MergeSpec spec(NamedOption second, String secondLabel, NamedOption third, String thirdLabel) {
    // Leaves the first option and its label null and fixes the trailing arguments, so each call
    // varies only the second and third options with their labels.
    return new MergeSpec(null, null, second, secondLabel, third, thirdLabel, 1, 2, true);
  }

  static List<String> pairs(MergeSpec spec) {
    final List<String> labels = new ArrayList<>();
    // Iterates the spec as raw objects and keeps the label half of each Pair; the size check then
    // ties getPairCount to what iteration yields.
    for (final Object pair : spec) {
      labels.add((String)((Pair)pair).getSecond());
    }
    assertEquals(labels.size(), spec.getPairCount());
    return labels;
  }

  static String holds(MergeSpec spec) {
    // Encodes the true predicates as their concatenated indices: a spec with only a second option
    // gives "1", and one with second and third gives "3".
    final boolean[] predicates = {spec.hasOnlyFirst(), spec.hasOnlySecond(), spec.hasOnlyThird(), spec.hasSecondAndThird()};
    String held = "";
    for (int index = 0; index < predicates.length; index++) {
      held += predicates[index] ? index : "";
    }
    return held;
  }

  @Test
  void mergeSpecAcceptsOnlyTheAllowedShapes() {
    final MergeSpec alone = new MergeSpec(first, "first", false);
    assertEquals(List.of("first"), pairs(alone));
    assertSame(first, ((Pair)alone.iterator().next()).getFirst());
    assertEquals("0", holds(alone));
    assertEquals(List.of("second"), pairs(spec(second, "second", null, null)));
    assertEquals("1", holds(spec(second, "second", null, null)));
    assertEquals(List.of("third"), pairs(spec(null, null, third, "third")));
    assertEquals("2", holds(spec(null, null, third, "third")));
    final MergeSpec both = spec(second, "second", third, "third");
    assertEquals(List.of("second", "third"), pairs(both));
    assertEquals("3", holds(both));

    // A first option needs a label, and a first option cannot be combined with a second.
    assertThrows(NullPointerException.class, () -> new MergeSpec(first, null, false));
    assertThrows(IllegalArgumentException.class, () -> new MergeSpec(first, "first", second, "second", null, null, null, null, false));
    // At least one option must be given, and each given option needs its own label.
    assertThrows(IllegalArgumentException.class, () -> spec(null, null, null, null));
    assertThrows(NullPointerException.class, () -> spec(second, null, third, "third"));
    assertThrows(NullPointerException.class, () -> spec(second, "second", third, null));
  }

  @Test
  void charGridGrowsAndPads() {
    final CharGrid grid = new CharGrid();
    // Reading a cell the grid has never held yields a space instead of failing.
    assertEquals(' ', grid.getChar(1, 2));
    // The first argument is the row and the second the starting column, so 'b' lands at row 2,
    // column 4; every row is padded to five columns, which makes rows 0 and 1 five spaces.
    grid.setChars(2, 3, 'a', 'b');
    grid.setChars(2, 0, 'c');
    assertEquals('b', grid.getChar(2, 4));
    assertArrayEquals(new char[][] {"     ".toCharArray(), "     ".toCharArray(), "c  ab".toCharArray()}, grid.toArray());
  }

  @Test
  void cellIsActiveWhenSelectedAndEnabled() {
    // Active needs both the selected and the enabled flag; a false one leaves the cell inactive
    // even when later flags are true.
    assertTrue(new CellState(true, true, false, null, null).isActive());
    assertFalse(new CellState(true, false, true, null, null).isActive());
    assertFalse(new RowCellState(0, 0, false, true, true, true, null, null, null).isActive());
  }
}
