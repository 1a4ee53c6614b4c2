/*
 * Lists why a session ended; toString returns each constant's own name, so Utils.getEnumFromString
 * maps the text back.
 */
package tellalix.chipdna;

public enum TerminateReason 
{
    /// <summary>
    /// Empty
    /// </summary>
    Empty("Empty"),

    /// <summary>
    /// EPOSTerminated
    /// </summary>
    EPOSTerminated("EPOSTerminated");
	
	private final String name; 
	
	private TerminateReason(String name)
	{
		this.name = name;
	}
	
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
