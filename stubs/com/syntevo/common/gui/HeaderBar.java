// Stand-in for the outside GUI library, which cannot be had here: only the members this project calls.
package com.syntevo.common.gui;

import org.eclipse.swt.widgets.Control;

/**
 * A bar shown above a view.
 */
public interface HeaderBar {
  Control getControl();
}
