// Stand-in for the outside GUI library, which cannot be had here: only the members this project calls.
package com.syntevo.common.gui;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

/**
 * Access to the SWT user-interface thread.
 */
public final class GuiThread {
  private GuiThread() {
  }

  /**
   * Throws IllegalStateException when the calling thread is not an SWT user-interface thread.
   */
  public static void assertGuiThread() {
    if (Display.getCurrent() == null) {
      throw new IllegalStateException("Not on the GUI thread: " + Thread.currentThread().getName());
    }
  }

  /**
   * Runs the runnable later on the GUI thread of the default display.
   */
  public static void runLater(@NotNull final Runnable runnable) {
    Display.getDefault().asyncExec(runnable);
  }
}
