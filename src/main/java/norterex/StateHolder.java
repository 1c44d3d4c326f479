package norterex;

import com.syntevo.common.gui.GuiListener;
import org.jetbrains.annotations.NotNull;

/**
 * A state whose listeners hear each refresh.
 */
public interface StateHolder {
  void refresh();

  void addStateListener(@NotNull GuiListener listener);
}
