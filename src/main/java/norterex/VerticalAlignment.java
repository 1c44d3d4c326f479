/*
 * Fixed set of two alignments, TOP with value 1 and BOTTOM with value 2. The private constructor
 * allows no further instances, and toString returns the lowercase name.
 */
package norterex;

public final class VerticalAlignment
{
    public static final VerticalAlignment TOP = new VerticalAlignment( "top", 1 );
    public static final VerticalAlignment BOTTOM = new VerticalAlignment( "bottom", 2 );
    private final String name;
    private final int value;

    private VerticalAlignment( final String name, final int value )
    {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    public int getValue()
    {
        return this.value;
    }
}
