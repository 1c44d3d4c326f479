/*
 * Option exposing a name and a label, plus default, enabled and visible flags.
 */
package norterex;

public interface NamedOption
{
    public boolean isDefault();

    public boolean isEnabled();

    public boolean isVisible();

    public String getLabel();

    public String getName();
}
