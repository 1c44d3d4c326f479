// Stand-in for the outside GUI library, which cannot be had here: only the members this project calls.
package com.syntevo.common.gui;

/**
 * Receives the events of a {@link GuiListenerList}.
 */
public interface GuiListener<T> {
  void onEvent(T source);
}
