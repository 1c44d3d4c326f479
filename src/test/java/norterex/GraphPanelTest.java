/*
 * Tests AbstractGraphPanel through a concrete Panel on a real SWT shell. It covers item labels,
 * filtering and selection; keeping the selection by key across updates; refresh listeners and the
 * busy cursor through ProgressHub; and selecting another panel's keys through synthetic mouse
 * events. It also covers controller state and events, and deferred setup while suspended. flush
 * runs queued asyncExec work, such as cursor updates, and the shell is disposed after each test.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GraphPanelTest {
  final Display display = Display.getDefault();
  final Shell shell = new Shell(display);
  final GraphRenderer renderer = new GraphRenderer() {};

  /**
   * Record equality compares key and text, but getKey returns only the key, so a Node with the
   * same key and new text is a new item that still matches by key.
   */
  record Node(String key, String text) implements GraphItem {
    public Object getKey() {
      return key;
    }
  }

  static final class Panel extends AbstractGraphPanel {
    final List configured = new ArrayList();

    Panel(Shell shell, boolean suspended, GraphRenderer renderer) {
      super(new GraphPanelModel() {});
      // Suspending happens before attachView, which is what makes setup wait until the first
      // updateItems.
      if (suspended) {
        suspend();
      }
      attachView(new GraphView(shell), new GraphController(renderer, true));
    }

    @Override
    protected void configurePanel(GraphPanel panel, GraphPanelModel model) {
      configured.add(panel);
    }
  }

  final Node a = new Node("a", "first"), b = new Node("b", "second"), c = new Node("c", "third");

  Panel panel() {
    return new Panel(shell, false, renderer);
  }

  Table table(Panel panel) {
    return panel.view.getTableControl();
  }

  void flush() {
    // readAndDispatch returns false once the queue is empty, which ends the loop.
    while (display.readAndDispatch()) {
    }
  }

  @AfterEach
  void close() {
    shell.dispose();
  }

  @Test
  void showsFiltersDecoratesAndSelects() {
    final Panel panel = panel();
    panel.setItems(List.of(a, b, c));
    assertEquals(List.of(a, b, c), panel.getItems());
    assertEquals(3, panel.getCount());
    panel.setListener(item -> ((Node)item).text());
    panel.setFilter(item -> item != b);
    // The filter hides b, so two rows remain, and row 1 shows c's label "third".
    assertEquals(2, table(panel).getItemCount());
    assertEquals("third", table(panel).getItem(1).getText());
    panel.select(c);
    panel.select(a);
    assertEquals(a, panel.getSelectedItem());
    // c was selected before a, yet the list reads a, c: selected items follow item order, not
    // selection order.
    assertEquals(List.of(a, c), panel.getSelectedItems());
    panel.deselect(c);
    assertEquals(List.of(a), panel.getSelectedItems());
    assertSame(table(panel).getParent(), panel.getControl());
  }

  @Test
  void updateItemsKeepsSelectionByKey() {
    final Panel direct = panel();
    direct.updateItems(List.of(a, b, c));
    // The first updateItems on a fresh panel selects the first item.
    assertEquals(List.of(a), direct.getSelectedItems());
    direct.select(c);
    final Node newA = new Node("a", "new"), newC = new Node("c", "new");
    direct.updateItems(List.of(newC, b, newA));
    // After reordering, the selection moves by key to the new objects newC and newA, listed in the
    // new item order.
    assertEquals(List.of(newC, newA), direct.getSelectedItems());
    assertEquals(List.of(newC, b, newA), direct.getPendingItems());

    final Panel rebuilt = panel();
    assertEquals(List.of(), rebuilt.getPendingItems());
    rebuilt.createPanel();
    rebuilt.updateItems(List.of(a, b));
    rebuilt.select(b);
    rebuilt.deselect(a);
    rebuilt.select(b);
    rebuilt.updateItems(List.of(c, new Node("b", "new")));
    assertEquals(2, rebuilt.getCount());
    // The selected b is matched by key onto the replacement Node("b", "new").
    assertEquals("b", rebuilt.getSelectedItem().getKey());

    final CompletableFuture<Void> offThread = CompletableFuture.runAsync(() -> direct.updateItems(List.of()));
    // updateItems off the display thread throws IllegalStateException, which join wraps as the
    // cause.
    assertInstanceOf(IllegalStateException.class, assertThrows(Exception.class, offThread::join).getCause());
  }

  @Test
  void refreshListenersAndBusyState() {
    final Panel panel = panel();
    final ProgressHub parent = new ProgressHub();
    panel.attach(parent);
    final List heard = new ArrayList();
    panel.addRefreshListener(() -> heard.add("refresh"));
    // updateItems refreshes synchronously and leaves the parent hub idle.
    panel.updateItems(List.of(a));
    assertEquals(1, heard.size());
    assertFalse(parent.isBusy());

    panel.layoutNow();
    panel.setHighlighted(true);
    assertEquals(1, heard.size());
    // layoutNow followed by setHighlighted(true) makes the parent hub busy at once, but the
    // refresh only arrives once the queue is flushed.
    assertTrue(parent.isBusy());
    flush();
    assertEquals(2, heard.size());
    // The wait cursor is set by ProgressHub's queued showCursor, so it appears only after flush.
    assertSame(display.getSystemCursor(SWT.CURSOR_WAIT), table(panel).getCursor());
    panel.setHighlighted(true);
    flush();
    // Repeating the same highlighted value causes no new refresh.
    assertEquals(2, heard.size());
    panel.setHighlighted(false);
    flush();
    assertEquals(3, heard.size());
    assertFalse(parent.isBusy());
    // Turning highlighting off refreshes, clears the busy state and resets the cursor to null.
    assertNull(table(panel).getCursor());
  }

  @Test
  void boundPanelSelectsTheSuppliersKeysOnDoubleClickAndDrag() {
    // A FillLayout and an open shell give the table real row bounds, so the synthetic events can
    // hit a row.
    shell.setLayout(new FillLayout());
    final Panel panel = panel();
    final Panel other = panel();
    panel.updateItems(List.of(a, b, c));
    other.updateItems(List.of(a, b, c));
    other.select(c);
    panel.bind(other.getSelectionAccess());
    shell.setSize(400, 400);
    shell.open();
    flush();

    final Rectangle row = table(panel).getItem(1).getBounds();
    final Event click = new Event();
    click.x = row.x + 2;
    // The point lies inside row 1, the row of b.
    click.y = row.y + row.height / 2;
    click.count = 1;
    table(panel).notifyListeners(SWT.MouseDown, click);
    // A single click leaves the default selection of a in place.
    assertEquals(List.of(a), panel.getSelectedItems());
    click.count = 2;
    table(panel).notifyListeners(SWT.MouseDown, click);
    // A double click adds the supplier's current keys, here c from the other panel.
    assertEquals(List.of(a, c), panel.getSelectedItems());

    other.deselect(c);
    other.select(b);
    flush();
    table(panel).notifyListeners(SWT.DragDetect, click);
    // The supplier is read at event time. After the other panel switches to b, the drag leaves a
    // and b selected and c no longer selected.
    assertEquals(List.of(a, b), panel.getSelectedItems());
  }

  @Test
  void controllerStateAndEvents() {
    final Panel panel = panel();
    final List events = new ArrayList();
    panel.addEventListener(events::add);
    assertSame(renderer, panel.getRenderer());
    assertTrue(panel.isCollapsed());
    final GraphRenderer other = new GraphRenderer() {};
    panel.setRenderer(other);
    assertSame(other, panel.getRenderer());
    assertFalse(panel.isEditable());
    panel.setEditable(true);
    panel.setEditable(true);
    assertTrue(panel.isEditable());
    // Two events are expected in total from the renderer change and the two setEditable calls.
    assertEquals(2, events.size());
  }

  @Test
  void setupDefersViewsConfiguresPanelsAndMenus() {
    final Panel suspended = new Panel(shell, true, renderer);
    suspended.setItems(List.of(a));
    // While suspended, setItems does not make the panel ready; the first updateItems does.
    assertFalse(suspended.isReady());
    suspended.updateItems(List.of(a));
    assertTrue(suspended.isReady());
    final Panel panel = panel();
    panel.setItems(List.of(a));
    assertTrue(panel.isReady());
    // Suspending an already-attached panel is rejected.
    assertThrows(IllegalArgumentException.class, panel::suspend);

    final GraphPanel graphPanel = panel.createPanel();
    // createPanel hands the new panel to configurePanel exactly once.
    assertEquals(List.of(graphPanel), panel.configured);
    final List<Menu> filled = new ArrayList<>();
    final ActionContext popup = filled::add;
    panel.setPopup(popup);
    assertSame(popup, panel.getDialogHost());
    final Menu menu = table(panel).getMenu();
    // Showing the table's menu passes that menu to the popup's fill method.
    menu.notifyListeners(SWT.Show, new Event());
    assertEquals(List.of(menu), filled);

    panel.layoutNow();
    final Point size = panel.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT);
    // The laid-out control must ask for at least 200 by 100 pixels.
    assertTrue(size.x >= 200 && size.y >= 100, size.toString());
    panel.setViewEnabled(false);
    assertFalse(table(panel).getEnabled());
  }
}
