package norterex;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Branch toggles (BranchRef to Boolean) and ref toggles (RefItem to Boolean, null for unset).
 */
public final class RootSelectionChange {
  private final Map branchChanges;
  private final Map refChanges;

  public RootSelectionChange(@NotNull final Map branchChanges, @NotNull final Map refChanges) {
    this.branchChanges = branchChanges;
    this.refChanges = refChanges;
  }

  @NotNull
  public Map getBranchChanges() {
    return this.branchChanges;
  }

  @NotNull
  public Map getRefChanges() {
    return this.refChanges;
  }
}
