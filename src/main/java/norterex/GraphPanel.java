package norterex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fills a graph view from its owner's pending items.
 */
public class GraphPanel {
  private final GraphPanelOwner owner;
  private final GraphView view;

  public GraphPanel(@NotNull final GraphPanelOwner owner, final GraphPanelModel model, final GraphController controller, @NotNull final GraphView view) {
    this.owner = owner;
    this.view = view;
  }

  /**
   * Refills the view with the items last passed to the owner's updateItems.
   */
  public void rebuild() {
    this.view.setItemList(((AbstractGraphPanel)this.owner).getPendingItems());
  }

  @Nullable
  public ActionContext getActionContext() {
    return this.view.getActionContext();
  }
}
