/*
 * Immutable description of a merge made of labeled options in one of two shapes: a first option
 * alone, or no first option and a second, a third or both. The constructor checks that shape
 * through Checks. iterator turns the options that are present into Pair objects of option and
 * label, and getPairCount and the has predicates report which shape was built. Two Integer indexes
 * and a mandatory flag are carried along without checks.
 */
package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public final class MergeSpec implements Iterable
{
    private final NamedOption first;
    private final String firstLabel;
    private final NamedOption second;
    private final String secondLabel;
    private final NamedOption third;
    private final String thirdLabel;
    private final Integer firstIndex;
    private final Integer secondIndex;
    private final boolean isMandatory;

    /**
     * Short form for the first-only shape: every other option, label and index is null.
     */
    public MergeSpec( final NamedOption mergeable, final String mergeableLabel, final boolean editable )
    {
        this( mergeable, mergeableLabel, null, null, null, null, null, null, editable );
    }

    public MergeSpec(
        final NamedOption mergeable,
        final String mergeableLabel,
        final NamedOption mergeableTarget,
        final String mergeableTargetLabel,
        final NamedOption mergeableSource,
        final String mergeableSourceLabel,
        final Integer sourceRevisionType,
        final Integer targetRevisionType,
        final boolean editable
    )
    {
        // When a first option is given, its label is required and neither of the other two options
        // may be given. Labels of absent options are not checked.
        if ( mergeable != null )
        {
            Checks.notNull( mergeableLabel );
            Checks.isTrue( mergeableTarget == null && mergeableSource == null );
        }
        else
        {
            // Without a first option, at least one of second and third must be present, and each
            // present one needs its label.
            Checks.isTrue( mergeableTarget != null || mergeableSource != null );
            if ( mergeableTarget != null )
            {
                Checks.notNull( mergeableTargetLabel );
            }

            if ( mergeableSource != null )
            {
                Checks.notNull( mergeableSourceLabel );
            }
        }

        this.first = mergeable;
        this.second = mergeableTarget;
        this.third = mergeableSource;
        this.firstLabel = mergeableLabel;
        this.secondLabel = mergeableTargetLabel;
        this.thirdLabel = mergeableSourceLabel;
        // firstIndex comes from sourceRevisionType and secondIndex from targetRevisionType; either
        // may be null.
        this.firstIndex = sourceRevisionType;
        this.secondIndex = targetRevisionType;
        this.isMandatory = editable;
    }

    /**
     * Picks the same cases as the has predicates, in this order: first alone, then second when
     * third is null, then third when second is null, else both. With second A labeled "a" and
     * third B labeled "b" it yields (A, "a") then (B, "b"). The iterators come from Collections
     * and Arrays, so remove is not supported.
     */
    @Override
    public Iterator iterator()
    {
        Iterator result;
        if ( this.first != null )
        {
            result = Collections.singletonList( pair( this.first, this.firstLabel ) ).iterator();
            if ( result == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            else
            {
                return result;
            }
        }
        else if ( this.third == null )
        {
            result = Collections.singletonList( pair( this.second, this.secondLabel ) ).iterator();
            if ( result == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            else
            {
                return result;
            }
        }
        else if ( this.second == null )
        {
            result = Collections.singletonList( pair( this.third, this.thirdLabel ) ).iterator();
            if ( result == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            else
            {
                return result;
            }
        }
        else
        {
            result = Arrays.asList( new Pair[]{ pair( this.second, this.secondLabel ), pair( this.third, this.thirdLabel ) } ).iterator();
            if ( result == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            else
            {
                return result;
            }
        }
    }

    public NamedOption getFirst()
    {
        return this.first;
    }

    public String getFirstLabel()
    {
        return this.firstLabel;
    }

    public NamedOption getSecond()
    {
        return this.second;
    }

    public String getSecondLabel()
    {
        return this.secondLabel;
    }

    public NamedOption getThird()
    {
        return this.third;
    }

    public String getThirdLabel()
    {
        return this.thirdLabel;
    }

    public boolean hasOnlyFirst()
    {
        return this.first != null && this.second == null && this.third == null;
    }

    public boolean hasOnlySecond()
    {
        return this.first == null && this.second != null && this.third == null;
    }

    public boolean hasOnlyThird()
    {
        return this.first == null && this.second == null && this.third != null;
    }

    public boolean hasSecondAndThird()
    {
        return this.first == null && this.second != null && this.third != null;
    }

    public Integer getFirstIndex()
    {
        return this.firstIndex;
    }

    public Integer getSecondIndex()
    {
        return this.secondIndex;
    }

    public boolean isMandatory()
    {
        return this.isMandatory;
    }

    /**
     * Returns 2 only for the second-and-third shape; every other shape gives one pair, matching
     * the iterator.
     */
    public int getPairCount()
    {
        return this.first == null && this.third != null && this.second != null ? 2 : 1;
    }

    /**
     * Rejects a null option or a null label with IllegalArgumentException, naming position 0 or 1.
     */
    private static Pair pair( final Object value, final Object label )
    {
        if ( value == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "0" ) );
        }
        else if ( label == null )
        {
            throw new IllegalArgumentException( String.format( "Argument %s for @NotNull parameter must not be null", "1" ) );
        }
        else
        {
            Pair result = new Pair( value, label );
            if ( result == null )
            {
                throw new IllegalStateException( "@NotNull method must not return null" );
            }
            else
            {
                return result;
            }
        }
    }
}
