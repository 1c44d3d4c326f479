// Stand-in for the outside GUI library, which cannot be had here: only what this project uses.
package com.syntevo.q.gui;

/**
 * Paints a cell; handed to {@code Selectable.setPainter}.
 */
public interface Painter
{
}
