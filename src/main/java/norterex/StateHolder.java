package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * A state whose listeners hear each refresh.
 */
public interface StateHolder {
  void refresh();

  void addStateListener(@NotNull com.syntevo.common.gui.GuiListener listener);
}
