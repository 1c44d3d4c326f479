package norterex;

/**
 * What is being painted: the row's data, its context and the graph color index.
 */
public interface PaintContext
{
    public Object getData();

    public Object getContext();

    public Integer getColorIndex();
}
