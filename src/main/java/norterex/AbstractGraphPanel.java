/*
 * Wraps a GraphView and GraphController behind one panel API, and most public methods forward
 * straight to one of them. Both fields stay null until a subclass calls attachView, so every
 * forwarding method needs that call first; suspend is the exception and must come before it.
 * createPanel builds the GraphPanel from the attached view and controller, and the subclass
 * finishes it in configurePanel. updateItems replaces the contents on the GUI thread and keeps the
 * selection by item key. Refresh signals from the view and from setHighlighted reach the
 * registered RefreshListeners through fireRefresh.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.syntevo.common.gui.GuiListener;
import com.syntevo.common.gui.GuiThread;
import com.syntevo.common.gui.ItemDecorator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractGraphPanel implements GraphPanelOwner {
  private final List refreshListeners;
  private final GraphPanelModel model;
  private final ProgressHub hub;
  private final ProgressSource progressSource;
  /**
   * Copy of the list last given to updateItems; null until the first call, in which case
   * getPendingItems returns an empty list.
   */
  private List lastItems;
  GraphController controller;
  GraphView view;
  private GraphPanel panel;
  /**
   * Set only by suspend, before any view exists, and read once by attachView.
   */
  private boolean suspended;
  /**
   * Guarded by this object's lock in setHighlighted.
   */
  private boolean highlighted;

  protected abstract void configurePanel(GraphPanel panel, GraphPanelModel model);

  protected AbstractGraphPanel(final GraphPanelModel model) {
    this.refreshListeners = new ArrayList();
    this.model = model;
    this.hub = new ProgressHub();
    // The source belongs to this panel's own hub, which attachView hands to the view and attach
    // nests under a parent hub.
    this.progressSource = this.hub.createSource(3);
  }

  @NotNull
  public final List getItems() {
    return Collections.unmodifiableList(this.view.getItems());
  }

  public final int getCount() {
    return this.view.getItemCount();
  }

  @Nullable
  public final GraphItem getSelectedItem() {
    return (GraphItem)this.view.getSelectedItem();
  }

  public final List getSelectedItems() {
    return this.view.getSelectedItems();
  }

  public final void select(final GraphItem item) {
    this.view.select(item);
  }

  public final void deselect(@NotNull final GraphItem item) {
    this.view.deselect(item);
  }

  public final void setItems(final List items) {
    this.view.setItems(items);
  }

  public final Control getControl() {
    return this.view.getControl();
  }

  public final void setListener(final ItemDecorator listener) {
    this.view.setDecorator(listener);
  }

  /**
   * Precondition: no view attached yet, since deferred mode can only be switched on inside
   * attachView.
   */
  public final void suspend() {
    Checks.isTrue(this.view == null);
    this.suspended = true;
  }

  public final void setFilter(final ItemFilter filter) {
    this.view.setFilter(filter);
  }

  public final void addRefreshListener(@NotNull final RefreshListener listener) {
    this.refreshListeners.add(listener);
  }

  public final void setDialog(final ActionContext dialog) {
    this.view.setActionContext(dialog);
  }

  public final void setPopup(final ActionContext popup) {
    this.view.setActionContext(popup);
  }

  public final void refreshView() {
    this.view.refresh();
  }

  public final void repaint() {
    this.view.redraw();
  }

  /**
   * Deferred mode is enabled before the hub and update listener are set, so the view is already
   * deferred when it starts reporting.
   */
  protected final void attachView(final GraphView view, final GraphController controller) {
    this.view = view;
    this.controller = controller;
    if (this.suspended) {
      view.enableDeferredMode();
    }
    view.setProgressHub(this.hub);
    view.setUpdateListener(new PanelRefreshListener(this));
  }

  /**
   * Needs attachView first; the hub is bound to the view's table control here, not at attach time.
   */
  public final void layoutNow() {
    this.view.setMinimumSize(new Point(200, 100));
    this.hub.bindControl(this.view.getTableControl());
  }

  /**
   * Uses the controller and view from attachView, so call it after that; the stored panel is what
   * getDialogHost and updateItems rely on.
   */
  public final GraphPanel createPanel() {
    this.panel = new GraphPanel(this, this.model, this.controller, this.view);
    this.configurePanel(this.panel, this.model);
    return this.panel;
  }

  @Nullable
  public final ActionContext getDialogHost() {
    return this.panel.getActionContext();
  }

  /**
   * Saves selected keys, rebuilds or replaces the rows, then restores the selection. Example: keys
   * {A,B} selected and the new items hold only A, so only A ends up selected. If no key was saved
   * and rows exist, the first row is selected. If keys were saved but none match, an empty
   * selection is applied and no first row is picked.
   */
  public final void updateItems(@NotNull final List items) {
    GuiThread.assertGuiThread();
    // Copied so later changes to the caller's list do not alter getPendingItems.
    this.lastItems = new ArrayList(items);
    final Set savedSelectionKeys = this.collectKeys();
    this.view.beginUpdate();
    try {
      if (this.panel != null) {
        this.panel.rebuild();
      } else {
        this.view.setItemList(items);
      }
    }
    finally {
      // In finally so the view leaves update mode even when the rebuild throws.
      this.view.endUpdate();
    }
    if (savedSelectionKeys.size() > 0) {
      this.restoreSelection(savedSelectionKeys, items);
    } else if (this.view.getRowCount() > 0) {
      this.view.selectFirst();
    }
    this.view.finishUpdate();
  }

  public final boolean isReady() {
    return this.view.isInitialized();
  }

  public final SelectionAccess getSelectionAccess() {
    return SelectionAccess.of(this.view);
  }

  @NotNull
  public final GraphRenderer getRenderer() {
    return this.controller.getRenderer();
  }

  public final void setRenderer(@NotNull final GraphRenderer renderer) {
    this.controller.setRenderer(renderer);
  }

  public final boolean isCollapsed() {
    return this.controller.isCollapsed();
  }

  public final void addEventListener(@NotNull final GuiListener listener) {
    this.controller.addListener(listener);
  }

  public final void redraw() {
    this.view.redraw();
  }

  public final void setViewEnabled(final boolean enabled) {
    this.view.getTableControl().setEnabled(enabled);
    this.view.redraw();
  }

  /**
   * Repeating the current value does nothing. Only the flag check is locked; the progress source
   * and refresh run outside the lock.
   */
  public final void setHighlighted(final boolean highlighted) {
    synchronized (this) {
      if (this.highlighted == highlighted) {
        return;
      }
      this.highlighted = highlighted;
    }
    // The listeners are not called here; PanelRefreshTask runs fireRefresh later through
    // GuiThread.runLater.
    this.progressSource.setActive(highlighted);
    GuiThread.runLater(new PanelRefreshTask(this));
  }

  public final void bind(@NotNull final SelectionSupplier supplier) {
    // Both handlers share the same supplier and act on this panel.
    MouseHandlers.install(this.view, 2, new PanelClickHandler(this, supplier));
    DragSupport.install(this.view, new PanelDragHandler(this, supplier));
  }

  protected final GraphPanelModel getModelRef() {
    return this.model;
  }

  @NotNull
  protected final List getPendingItems() {
    return (this.lastItems != null) ? Collections.unmodifiableList(this.lastItems) : Collections.emptyList();
  }

  /**
   * Sets the current item before the key selection and refreshes only after both are applied.
   */
  void applySelection(@NotNull final GraphItem item, @NotNull final Set selectedKeys) {
    this.view.setCurrentItem(item);
    this.view.selectKeys(selectedKeys);
    this.view.refresh();
  }

  final void fireRefresh() {
    // Runs the listeners in the order they were added; called from the view's update listener and
    // from the posted highlight task.
    for (final RefreshListener listener : (List<RefreshListener>)this.refreshListeners) {
      listener.onRefresh();
    }
  }

  /**
   * Collects keys rather than items, so rebuilt items with the same key still match in
   * restoreSelection.
   */
  private Set collectKeys() {
    final Set result = new HashSet();
    for (final GraphItem item : (List<GraphItem>)this.view.getSelectedItems()) {
      result.add(item.getKey());
    }
    return result;
  }

  /**
   * Removing each matched key from the saved set means that, with duplicate keys in allItems, only
   * the first item with that key is selected.
   */
  private void restoreSelection(final Set savedKeys, final List allItems) {
    final List selected = new ArrayList();
    for (final GraphItem item : (List<GraphItem>)allItems) {
      if (savedKeys.remove(item.getKey())) {
        selected.add(item);
      }
    }
    this.view.selectItems(selected);
  }

  public void attach(@NotNull final ProgressHub hubParent) {
    // Makes this panel's hub a child of the parent hub, with 5 passed as it stands.
    hubParent.addChild(this.hub, 5);
  }

  public boolean isEditable() {
    return this.controller.isEditable();
  }

  public void setEditable(final boolean editable) {
    // The repaint after the change shows the new editable state.
    this.controller.setEditable(editable);
    this.repaint();
  }
}
