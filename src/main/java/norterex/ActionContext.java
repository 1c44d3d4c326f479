package norterex;

import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;

/**
 * Fills the view's context menu each time it is shown; the menu is empty then.
 */
public interface ActionContext {
  void fillMenu(@NotNull Menu menu);
}
