/*
 * Says whether a TMS update is Partial or Full; toString returns the constant's name as text.
 */
package tellalix.chipdna;

public enum TmsUpdateType 
{
    Partial("Partial"),

    /// <summary>
    /// Full
    /// </summary>
    Full("Full");
	
	private final String name; 
	
	private TmsUpdateType(String name)
	{
		this.name = name;
	}
	
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
