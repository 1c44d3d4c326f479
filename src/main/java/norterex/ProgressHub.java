package norterex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * Busy while one of its sources or child hubs is busy. A bound control shows the busy cursor then.
 * Sources may change on any thread; the cursor is set on the control's display thread.
 */
public final class ProgressHub {
  private final List sources = new ArrayList();
  private final List children = new ArrayList();
  private ProgressHub parent;
  private Control control;

  /**
   * The weight says how much the source counts in the hub's progress; being busy does not depend
   * on it.
   */
  @NotNull
  public synchronized ProgressSource createSource(final int weight) {
    final ProgressSource source = new ProgressSource(this);
    this.sources.add(source);
    return source;
  }

  public void addChild(@NotNull final ProgressHub child, final int weight) {
    synchronized (this) {
      this.children.add(child);
    }
    synchronized (child) {
      child.parent = this;
    }
    this.changed();
  }

  public void bindControl(@NotNull final Control control) {
    synchronized (this) {
      this.control = control;
    }
    this.changed();
  }

  public synchronized boolean isBusy() {
    for (final ProgressSource source : (List<ProgressSource>)this.sources) {
      if (source.isActive()) {
        return true;
      }
    }
    for (final ProgressHub child : (List<ProgressHub>)this.children) {
      if (child.isBusy()) {
        return true;
      }
    }
    return false;
  }

  void changed() {
    final Control control;
    final ProgressHub parent;
    synchronized (this) {
      control = this.control;
      parent = this.parent;
    }
    if (control != null && !control.isDisposed()) {
      final Display display = control.getDisplay();
      if (display.getThread() == Thread.currentThread()) {
        this.showCursor(control);
      } else {
        display.asyncExec(() -> this.showCursor(control));
      }
    }
    if (parent != null) {
      parent.changed();
    }
  }

  private void showCursor(final Control control) {
    if (!control.isDisposed()) {
      control.setCursor(this.isBusy() ? control.getDisplay().getSystemCursor(SWT.CURSOR_WAIT) : null);
    }
  }
}
