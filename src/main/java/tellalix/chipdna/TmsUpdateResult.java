/*
 * Gives the outcome of a TMS update, Success or Failure, with toString returning that same text.
 */
package tellalix.chipdna;

public enum TmsUpdateResult 
{
    Success("Success"),

    /// <summary>
    /// Failure
    /// </summary>
    Failure("Failure");
	
	private final String name; 
	
	private TmsUpdateResult(String name)
	{
		this.name = name;
	}
	
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
