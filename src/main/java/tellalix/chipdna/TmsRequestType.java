/*
 * Lists TMS request kinds, here only TmsConfiguration, with toString returning the constant's
 * name.
 */
package tellalix.chipdna;

public enum TmsRequestType 
{
    TmsConfiguration("TmsConfiguration");
	
	private final String name; 
	
	private TmsRequestType(String name)
	{
		this.name = name;
	}
	
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
