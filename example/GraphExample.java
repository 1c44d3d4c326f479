/*
 * Builds an SWT shell that holds a CommitPanel and then drives the panel in a fixed order:
 * listener, createPanel, layoutNow, then item updates and a selection. CommitPanel gives
 * AbstractGraphPanel an empty model, a GraphView on the shell, and a controller whose renderer
 * declares nothing. Commit is the item type.
 */
import java.util.List;

import norterex.AbstractGraphPanel;
import norterex.GraphController;
import norterex.GraphItem;
import norterex.GraphPanel;
import norterex.GraphPanelModel;
import norterex.GraphRenderer;
import norterex.GraphView;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens a window with a graph panel, fills it with commits, updates them keeping the selection
 * and prints the selected keys. Runs until the window is closed.
 */
public class GraphExample {
  /**
   * getKey returns only the hash, so two commits with the same hash share a key even when their
   * messages differ.
   */
  record Commit(String hash, String message) implements GraphItem {
    public Object getKey() {
      return hash;
    }
  }

  static final class CommitPanel extends AbstractGraphPanel {
    CommitPanel(Shell shell) {
      super(new GraphPanelModel() {});
      attachView(new GraphView(shell), new GraphController(new GraphRenderer() {}, false));
    }

    @Override
    protected void configurePanel(GraphPanel panel, GraphPanelModel model) {
    }
  }

  public static void main(String[] args) {
    final Display display = new Display();
    final Shell shell = new Shell(display);
    shell.setText("Commit graph");
    shell.setLayout(new FillLayout());
    final CommitPanel panel = new CommitPanel(shell);
    // The lambda turns an item into its hash, two spaces and its message; the casts mean only
    // Commit items may reach it.
    panel.setListener(item -> ((Commit)item).hash() + "  " + ((Commit)item).message());
    panel.createPanel();
    panel.layoutNow();

    panel.updateItems(List.of(new Commit("c3", "Fix the filter"), new Commit("b2", "Add colors"), new Commit("a1", "Start")));
    // Picks the second of the panel's items; getItems returns a raw list, hence the cast to
    // GraphItem.
    panel.select((GraphItem)panel.getItems().get(1));
    // The new list puts d4 in front and repeats the other three keys, so b2 is still present in
    // it.
    panel.updateItems(List.of(new Commit("d4", "Update the list"), new Commit("c3", "Fix the filter"), new Commit("b2", "Add colors"),
                              new Commit("a1", "Start")));
    System.out.println("Selected keys: " + panel.getSelectionAccess().getSelectedKeys());

    shell.setSize(480, 240);
    shell.open();
    // Dispatches events until the shell is closed, sleeping when none are queued; the display is
    // disposed only after the loop ends.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    display.dispose();
  }
}
