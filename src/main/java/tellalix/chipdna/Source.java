package tellalix.chipdna;

/**
 * What a card hash was made from. Each constant stores text identical to its own name, and
 * toString returns that text, so CardHash reads the Source element with valueOf.
 */
public enum Source
{
    /// <summary>
    /// Unknown
    /// </summary>
    Unknown("Unknown"),

    /// <summary>
    /// Pan
    /// </summary>
    Pan("Pan");

	private final String name;

	private Source(String name)
	{
		this.name = name;
	}

   	/**
   	 * Returns the stored text rather than relying on the default enum name.
   	 */
   	@Override
   	public String toString()
   	{
   		return this.name;
   	}
}
