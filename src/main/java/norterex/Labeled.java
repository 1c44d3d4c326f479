/*
 * Anything that has both a name and a separate display label.
 */
package norterex;

public interface Labeled
{
    public String getName();

    public String getLabel();
}
