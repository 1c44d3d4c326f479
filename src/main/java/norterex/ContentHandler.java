/*
 * Contract for content that can be invalidated, checked, indexed and given history content.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public interface ContentHandler {
  void invalidate();

  boolean isValid();

  void setIndex(int index);

  void apply(boolean applyFilter, @NotNull HistoryContent content);
}
