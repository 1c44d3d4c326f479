package norterex;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Creates the control that fills the middle of a repository panel.
 */
public interface PanelLeadingFactory {
  @NotNull
  Control create(@NotNull Composite parent);
}
