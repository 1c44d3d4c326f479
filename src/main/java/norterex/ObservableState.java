/*
 * Implements StateHolder's refresh and listener registration with one listener list.
 */
package norterex;

import com.syntevo.common.gui.GuiListener;
import com.syntevo.common.gui.GuiListenerList;
import org.jetbrains.annotations.NotNull;

/**
 * refresh tells the state's listeners, with the state as source.
 */
public abstract class ObservableState implements StateHolder {
  private final GuiListenerList listeners = new GuiListenerList();

  @Override
  public void refresh() {
    this.listeners.fire(this);
  }

  /**
   * Final, unlike refresh, so subclasses can override refresh but not how listeners are
   * registered.
   */
  @Override
  public final void addStateListener(@NotNull final GuiListener listener) {
    this.listeners.add(listener);
  }
}
