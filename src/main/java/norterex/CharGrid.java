/*
 * Growable two-dimensional character grid stored as a list of row lists. Both reads and writes
 * extend the grid with spaces as needed, and toArray copies it into a rectangular array padded
 * with spaces.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CharGrid
{
    final List rows = new ArrayList();

    public char getChar( final int r, final int c )
    {
        // Reading past the end grows the grid: on an empty grid getChar(2, 3) adds rows 0 to 2,
        // fills row 2 with four spaces and returns ' '.
        while ( rows.size() <= r )
        {
            rows.add( new ArrayList() );
        }
        final List row = (List) rows.get( r );
        while ( row.size() <= c )
        {
            row.add( ' ' );
        }
        return (Character) row.get( c );
    }

    public void setChars( final int r, int c, final char... cs )
    {
        while ( rows.size() <= r )
        {
            rows.add( new ArrayList() );
        }
        final List row = (List) rows.get( r );
        // The row is padded to cover the last written index; for c = 2 and two characters, index 3
        // is needed, so the row grows to length 4. With no characters it is only padded to length
        // c.
        while ( row.size() <= c + cs.length - 1 )
        {
            row.add( ' ' );
        }
        for ( final char ch : cs )
        {
            row.set( c++, ch );
        }
    }

    public char[][] toArray()
    {
        // Width is the longest row, so shorter rows are filled with spaces below; an empty grid
        // gives a 0 by 0 array.
        int width = 0;
        for ( final Iterator i = rows.iterator(); i.hasNext(); )
        {
            final List row = (List) i.next();
            width = Math.max( width, row.size() );
        }

        final char[][] result = new char[ rows.size() ][ width ];
        for ( int r = 0; r < result.length; r++ )
        {
            final List row = (List) rows.get( r );
            for ( int c = 0; c < result[ r ].length; c++ )
            {
                result[ r ][ c ] = c < row.size() ? (Character) row.get( c ) : ' ';
            }
        }
        return result;
    }
}
