package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * Decides which items the graph view shows as rows.
 */
public interface ItemFilter {
  boolean accept(@NotNull GraphItem item);
}
