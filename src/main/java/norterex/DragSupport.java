/*
 * Turns an SWT DragDetect event on the view's table into a call to the handler with the row's
 * data, which GraphView sets to the row's item.
 */
package norterex;

import com.syntevo.common.gui.GuiListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.jetbrains.annotations.NotNull;

public final class DragSupport {
  private DragSupport() {
  }

  /**
   * A drag started on a row hands the row's item to the handler.
   */
  public static void install(@NotNull final GraphView view, @NotNull final GuiListener handler) {
    final Table table = view.getTableControl();
    table.addListener(SWT.DragDetect, event -> {
      // getItem by point returns null when the drag starts below the last row, so the handler is
      // not called then.
      final TableItem row = table.getItem(new Point(event.x, event.y));
      if (row != null) {
        handler.onEvent(row.getData());
      }
    });
  }
}
