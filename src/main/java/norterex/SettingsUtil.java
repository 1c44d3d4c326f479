package norterex;

/**
 * Settings read from the system properties.
 */
public final class SettingsUtil
{
    private SettingsUtil()
    {
    }

    /**
     * The integer value of the system property key; defaultValue when it is absent, not a number
     * or outside min..max.
     */
    public static int getInt( final String key, final int min, final int max, final int defaultValue )
    {
        final String text = System.getProperty( key );
        if ( text == null )
        {
            return defaultValue;
        }
        try
        {
            final int value = Integer.parseInt( text.trim() );
            return value >= min && value <= max ? value : defaultValue;
        }
        catch ( final NumberFormatException ex )
        {
            return defaultValue;
        }
    }
}
