/*
 * Reports selection state and accepts the Painter that draws it.
 */
package norterex;

import com.syntevo.q.gui.Painter;

public interface Selectable
{
    public boolean isSelected();

    public void setPainter( final Painter painter );
}
