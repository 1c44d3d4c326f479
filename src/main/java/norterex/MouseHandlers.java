package norterex;

import com.syntevo.common.gui.GuiListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.jetbrains.annotations.NotNull;

public final class MouseHandlers {
  private MouseHandlers() {
  }

  /**
   * A mouse click with the given count on a row hands the row's item to the handler.
   */
  public static void install(@NotNull final GraphView view, final int clickCount, @NotNull final GuiListener handler) {
    final Table table = view.getTableControl();
    table.addListener(SWT.MouseDown, event -> {
      final TableItem row = (event.count == clickCount) ? table.getItem(new Point(event.x, event.y)) : null;
      if (row != null) {
        handler.onEvent(row.getData());
      }
    });
  }
}
