/*
 * Says when a TMS update runs, Immediate or at MaintenanceTime; toString returns the constant's
 * name as text.
 */
package tellalix.chipdna;

public enum TmsUpdateSchedule 
{
    Immediate("Immediate"),

    /// <summary>
    /// MaintenanceTime
    /// </summary>
    MaintenanceTime("MaintenanceTime");
	
	private final String name; 
	
	private TmsUpdateSchedule(String name)
	{
		this.name = name;
	}
	
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
