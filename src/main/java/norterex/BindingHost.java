package norterex;

/**
 * Keeps the bindings that register with it and calls their bindItem with each new context.
 */
public interface BindingHost
{
    public void register( final StateBinding binding );
}
