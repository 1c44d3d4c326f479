package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * The anchors reachable from a node, each with its successor keys.
 */
public final class AnchorGraph {
  private final Map successors = new LinkedHashMap();

  /**
   * Adds the anchor, if new, and the successors to its successors.
   */
  public void add(@NotNull final RootKey anchor, @NotNull final RootKey... successors) {
    Set set = (Set)this.successors.get(anchor);
    if (set == null) {
      set = new HashSet();
      this.successors.put(anchor, set);
    }
    set.addAll(Arrays.asList(successors));
  }

  /**
   * Unmodifiable.
   */
  @NotNull
  public Set getAnchors() {
    return Collections.unmodifiableSet(this.successors.keySet());
  }

  /**
   * Unmodifiable; empty when the key has none or is no anchor.
   */
  @NotNull
  public Set getSuccessors(@NotNull final RootKey key) {
    final Set set = (Set)this.successors.get(key);
    return (set != null) ? Collections.unmodifiableSet(set) : Collections.emptySet();
  }
}
