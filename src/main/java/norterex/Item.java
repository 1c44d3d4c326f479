/*
 * Display node exposing its text, icon and an attached data object.
 */
package norterex;

public interface Item extends DisplayNode
{
    public String getText();

    public ItemIcon getIcon();

    public Object getData();
}
