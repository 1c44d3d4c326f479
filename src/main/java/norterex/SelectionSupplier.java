package norterex;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the keys of the items to select.
 */
public interface SelectionSupplier {
  @NotNull
  Set getSelectedKeys();
}
