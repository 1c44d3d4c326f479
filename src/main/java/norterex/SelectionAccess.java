package norterex;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the keys of the items selected in a view at the time of the call.
 */
public final class SelectionAccess implements SelectionSupplier {
  private final GraphView view;

  private SelectionAccess(final GraphView view) {
    this.view = view;
  }

  @NotNull
  public static SelectionAccess of(@NotNull final GraphView view) {
    return new SelectionAccess(view);
  }

  @NotNull
  @Override
  public Set getSelectedKeys() {
    final Set keys = new HashSet();
    for (final GraphItem item : (List<GraphItem>)this.view.getSelectedItems()) {
      keys.add(item.getKey());
    }
    return keys;
  }
}
