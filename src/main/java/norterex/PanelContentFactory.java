package norterex;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Creates the content at the bottom of a repository panel.
 */
public interface PanelContentFactory {
  @NotNull
  Control createContent(@NotNull RepositoryViewContext context, @NotNull PanelController controller, @NotNull Composite parent);
}
