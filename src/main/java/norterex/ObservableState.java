package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * refresh tells the state's listeners, with the state as source.
 */
public abstract class ObservableState implements StateHolder {
  private final com.syntevo.common.gui.GuiListenerList listeners = new com.syntevo.common.gui.GuiListenerList();

  @Override
  public void refresh() {
    this.listeners.fire(this);
  }

  @Override
  public final void addStateListener(@NotNull final com.syntevo.common.gui.GuiListener listener) {
    this.listeners.add(listener);
  }
}
