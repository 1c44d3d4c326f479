// Stand-in for the outside GUI library, which cannot be had here: only the members this project calls.
package com.syntevo.common.gui;

/**
 * Gives the text a row shows for its item.
 */
public interface ItemDecorator {
  String getText(Object item);
}
