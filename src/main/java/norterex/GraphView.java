package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import com.syntevo.common.gui.ItemDecorator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows graph items as the rows of an SWT table, one row for each item the filter accepts. The
 * table lies in a composite that keeps the minimum size. GUI thread only.
 */
public class GraphView {
  private final Composite composite;
  private final Table table;
  private final List items;
  // The items shown, in table order: row i shows rows.get(i).
  private final List rows;
  private Point minimumSize;
  @Nullable
  private ItemFilter filter;
  @Nullable
  private ItemDecorator decorator;
  @Nullable
  private ActionContext actionContext;
  @Nullable
  private ProgressSource progress;
  @Nullable
  private UpdateListener updateListener;
  private boolean deferred;
  private boolean built;

  public GraphView(@NotNull final Composite parent) {
    this.items = new ArrayList();
    this.rows = new ArrayList();
    this.minimumSize = new Point(0, 0);
    this.composite = new Composite(parent, SWT.NONE);
    this.table = new Table(this.composite, SWT.MULTI | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
    this.composite.setLayout(new Layout() {
      @Override
      protected Point computeSize(final Composite composite, final int wHint, final int hHint, final boolean flushCache) {
        final Point size = table.computeSize(wHint, hHint, flushCache);
        return new Point(Math.max(size.x, minimumSize.x), Math.max(size.y, minimumSize.y));
      }

      @Override
      protected void layout(final Composite composite, final boolean flushCache) {
        table.setBounds(composite.getClientArea());
      }
    });
  }

  @NotNull
  public List getItems() {
    return this.items;
  }

  public int getItemCount() {
    return this.items.size();
  }

  /**
   * The number of rows shown, after the filter.
   */
  public int getRowCount() {
    return this.table.getItemCount();
  }

  @Nullable
  public Object getSelectedItem() {
    final List selected = this.getSelectedItems();
    return selected.isEmpty() ? null : selected.get(0);
  }

  /**
   * The selected items in row order.
   */
  @NotNull
  public List getSelectedItems() {
    final int[] indices = this.table.getSelectionIndices();
    Arrays.sort(indices);
    final List selected = new ArrayList();
    for (final int index : indices) {
      selected.add(this.rows.get(index));
    }
    return selected;
  }

  /**
   * Adds the item's row, if shown, to the selection.
   */
  public void select(final GraphItem item) {
    final int index = this.rows.indexOf(item);
    if (index >= 0) {
      this.table.select(index);
    }
  }

  /**
   * Removes the item's row from the selection; an item that is not shown leaves it unchanged.
   */
  public void deselect(@NotNull final GraphItem item) {
    this.table.deselect(this.rows.indexOf(item));
  }

  /**
   * Makes the item's row current: the selection is cleared and the row is scrolled into view.
   */
  public void setCurrentItem(@NotNull final GraphItem item) {
    this.table.deselectAll();
    final int index = this.rows.indexOf(item);
    if (index >= 0) {
      this.table.showItem(this.table.getItem(index));
    }
  }

  public void setItems(@NotNull final Collection items) {
    this.items.clear();
    this.items.addAll(items);
    this.buildRows();
  }

  public void setItemList(@NotNull final List items) {
    this.setItems(items);
  }

  /**
   * Replaces the selection with the rows of the given items.
   */
  public void selectItems(@NotNull final Collection items) {
    this.table.deselectAll();
    for (final GraphItem item : (Collection<GraphItem>)items) {
      this.select(item);
    }
  }

  /**
   * Replaces the selection with the rows whose item has one of the keys.
   */
  public void selectKeys(@NotNull final Set keys) {
    this.table.deselectAll();
    for (int index = 0; index < this.rows.size(); index++) {
      if (keys.contains(((GraphItem)this.rows.get(index)).getKey())) {
        this.table.select(index);
      }
    }
  }

  public void selectFirst() {
    if (this.table.getItemCount() > 0) {
      this.table.setSelection(0);
    }
  }

  @NotNull
  public Control getControl() {
    return this.composite;
  }

  @NotNull
  public Table getTableControl() {
    return this.table;
  }

  public void setMinimumSize(@NotNull final Point size) {
    this.minimumSize = size;
    this.composite.requestLayout();
  }

  /**
   * The decorator gives each row's text; without one a row shows its item's string form.
   */
  public void setDecorator(@Nullable final ItemDecorator decorator) {
    this.decorator = decorator;
    for (int index = 0; index < this.rows.size(); index++) {
      this.table.getItem(index).setText(this.getText(this.rows.get(index)));
    }
  }

  /**
   * Only the items the filter accepts are shown; null shows all.
   */
  public void setFilter(@Nullable final ItemFilter filter) {
    this.filter = filter;
    this.buildRows();
  }

  /**
   * The context fills the table's context menu; null removes the menu.
   */
  public void setActionContext(@Nullable final ActionContext context) {
    this.actionContext = context;
    final Menu old = this.table.getMenu();
    final Menu menu = (context != null) ? new Menu(this.table) : null;
    if (menu != null) {
      menu.addListener(SWT.Show, event -> {
        for (final MenuItem item : menu.getItems()) {
          item.dispose();
        }
        context.fillMenu(menu);
      });
    }
    this.table.setMenu(menu);
    if (old != null) {
      old.dispose();
    }
  }

  @Nullable
  public ActionContext getActionContext() {
    return this.actionContext;
  }

  /**
   * The view reports to the hub through a source of its own, active from beginUpdate to endUpdate.
   */
  public void setProgressHub(@NotNull final ProgressHub hub) {
    this.progress = hub.createSource(1);
  }

  public void setUpdateListener(@Nullable final UpdateListener listener) {
    this.updateListener = listener;
  }

  /**
   * The view counts as initialized only once the first update is finished.
   */
  public void enableDeferredMode() {
    this.deferred = true;
  }

  public void beginUpdate() {
    if (this.progress != null) {
      this.progress.setActive(true);
    }
    this.table.setRedraw(false);
  }

  public void endUpdate() {
    this.table.setRedraw(true);
    if (this.progress != null) {
      this.progress.setActive(false);
    }
  }

  /**
   * Ends deferred mode and tells the update listener.
   */
  public void finishUpdate() {
    this.deferred = false;
    if (this.updateListener != null) {
      this.updateListener.onRefresh();
    }
  }

  /**
   * True once the rows were built, in deferred mode not before finishUpdate.
   */
  public boolean isInitialized() {
    return this.built && !this.deferred;
  }

  /**
   * Rebuilds the rows through the filter and the decorator, keeping the selected items selected
   * and the scroll position.
   */
  public void refresh() {
    final int top = this.table.getTopIndex();
    this.buildRows();
    this.table.setTopIndex(top);
  }

  public void redraw() {
    this.table.redraw();
  }

  private void buildRows() {
    final List selected = this.getSelectedItems();
    this.table.removeAll();
    this.rows.clear();
    for (final GraphItem item : (List<GraphItem>)this.items) {
      if (this.filter == null || this.filter.accept(item)) {
        final TableItem row = new TableItem(this.table, SWT.NONE);
        row.setText(this.getText(item));
        row.setData(item);
        this.rows.add(item);
      }
    }
    this.built = true;
    this.selectItems(selected);
  }

  private String getText(final Object item) {
    return (this.decorator != null) ? this.decorator.getText(item) : String.valueOf(item);
  }
}
