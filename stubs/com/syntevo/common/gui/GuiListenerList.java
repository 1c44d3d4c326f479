// Stand-in for the outside GUI library, which cannot be had here: only the members this project calls.
package com.syntevo.common.gui;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Listeners in the order they were added. fire works on a copy, so a listener may add listeners.
 */
public final class GuiListenerList {
  private final List listeners = new ArrayList();

  public synchronized void add(@NotNull final GuiListener listener) {
    this.listeners.add(listener);
  }

  public void fire(final Object source) {
    final List copy;
    synchronized (this) {
      copy = new ArrayList(this.listeners);
    }
    for (final GuiListener listener : (List<GuiListener>)copy) {
      listener.onEvent(source);
    }
  }
}
