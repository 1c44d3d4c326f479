/*
 * Keeps the renderer and the editable flag, each of which fires the listener list with the
 * controller itself as the event. The collapsed flag is fixed in the constructor and never fires.
 */
package norterex;

import com.syntevo.common.gui.GuiListener;
import com.syntevo.common.gui.GuiListenerList;
import org.jetbrains.annotations.NotNull;

/**
 * Holds how the graph is drawn and edited. Listeners hear each change of renderer or editability.
 */
public class GraphController {
  private final GuiListenerList listeners;
  private final boolean collapsed;
  private GraphRenderer renderer;
  /**
   * Starts false, so a new controller is not editable until setEditable(true) is called.
   */
  private boolean editable;

  public GraphController(@NotNull final GraphRenderer renderer, final boolean collapsed) {
    this.listeners = new GuiListenerList();
    this.renderer = renderer;
    this.collapsed = collapsed;
  }

  @NotNull
  public GraphRenderer getRenderer() {
    return this.renderer;
  }

  public void setRenderer(@NotNull final GraphRenderer renderer) {
    // Compares by identity: passing the same renderer object again fires nothing, while a distinct
    // object always fires.
    if (this.renderer != renderer) {
      this.renderer = renderer;
      this.listeners.fire(this);
    }
  }

  public boolean isCollapsed() {
    return this.collapsed;
  }

  public boolean isEditable() {
    return this.editable;
  }

  public void setEditable(final boolean editable) {
    // Setting the flag to its current value fires nothing.
    if (this.editable != editable) {
      this.editable = editable;
      this.listeners.fire(this);
    }
  }

  public void addListener(@NotNull final GuiListener listener) {
    this.listeners.add(listener);
  }
}
