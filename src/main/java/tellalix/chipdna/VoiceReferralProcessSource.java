/*
 * Says whether a voice referral is handled on the Ped side or the Pos side; toString returns that
 * text.
 */
package tellalix.chipdna;

public enum VoiceReferralProcessSource 
{	
    ///
    /// Ped
    ///
    Ped("Ped"),

    ///
    /// Pos
    ///
    Pos("Pos");
	
	private final String name; 
	
	private VoiceReferralProcessSource(String name)
	{
		this.name = name;
	}
	
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
