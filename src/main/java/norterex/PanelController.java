package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * Controls a repository panel; the content factory receives it.
 */
public class PanelController {
  private final PanelLeadingFactory leadingFactory;

  public PanelController(@NotNull final PanelControllerFactory factory, @NotNull final PanelLeadingFactory leadingFactory) {
    this.leadingFactory = leadingFactory;
  }

  @NotNull
  public PanelLeadingFactory getLeadingProvider() {
    return this.leadingFactory;
  }
}
