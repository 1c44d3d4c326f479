package norterex;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * A view that can open dialogs.
 */
public interface ViewComponent {
  @NotNull
  Shell getDialogParent();
}
