package tellalix.chipdna;

import java.util.List;

/**
 *  The AvailabilityChangeData class represents data relating to a particular
 *  change in the Availability of a ChipDNA Transaction Server. The getter methods of an
 *  AvailabilityChangeData instance can be used to inspect the data about the availability
 *  change.
 */
public class AvailabilityChangeData
{
    //<editor-fold defaultstate="collapsed" desc="Fields">
    private final boolean isAvailable;
    private final PaymentDeviceAvailabilityError availabilityError;
    private final List<ChipDnaStatus.PaymentDeviceAvailabilityErrorInformation> availabilityErrorInformation;
    //</editor-fold>
       
    //<editor-fold defaultstate="collapsed" desc="Constructors">
    private AvailabilityChangeData(boolean isAvailable, 
            PaymentDeviceAvailabilityError availabilityError,
            List<ChipDnaStatus.PaymentDeviceAvailabilityErrorInformation> availabilityErrorInformation)
    {
        this.isAvailable = isAvailable;
        this.availabilityError = availabilityError;
        // No copy is made here or in the getter, so every holder sees the same list instance.
        this.availabilityErrorInformation = availabilityErrorInformation;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getters">
    
    /**
     * Is Availble.
     * @return  This method returns true if the Server is now available, otherwise it will return false.
     */
    public boolean getIsAvailable()
    {
        return this.isAvailable;
    }
    
     /**
     * Availability Error.
     * @return  This method informs the terminal integrator if an unexpected error occured.
     */
    public PaymentDeviceAvailabilityError getAvailabilityError()
    {
        return this.availabilityError;
    }
  
    /**
     * Availability Error Information.
     * @return  This method returns the Availability Error Information list of objects. 
     * Each object contains an Availabilty Error and IsImmediateAction value.
     */
    public List<ChipDnaStatus.PaymentDeviceAvailabilityErrorInformation>
    getAvailabilityErrorInformation()
    {
        return this.availabilityErrorInformation;
    }

    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Public static methods">
    
    /**
     * Gets the Payment Device Availability Information object from the event parameters of
     * an avaialbility change
     *
     * @param parameters The event parameters of the avaialbiliy change
     * @return The PaymentDeviceAvailabilityInformation object constructed from the parameters, or null if
     * there is insufficient information available for the object to be constructed.
     */
    public static AvailabilityChangeData getAvailabilityChangeData(EventParameters parameters)
    {
        // A null argument returns null rather than throwing, so callers only ever need a null
        // check.
        if (parameters == null)
        {
            return null;
        }
        // All three keys must be present. If any one is missing the result is null, even when the
        // other two are there.
        if (!parameters.containsKey(ParameterKeys.IsAvailable))
            return null;
        if (!parameters.containsKey(ParameterKeys.AvailabilityError))
            return null;       
        if (!parameters.containsKey(ParameterKeys.AvailabilityErrorInformation))
            return null;
        
        try
        {
            // parseBoolean gives true only for "true" in any letter case. Any other text,
            // including null, gives false, so a malformed flag reads as unavailable rather than
            // failing.
            boolean  isAvailable = Boolean.parseBoolean(parameters.getValue(ParameterKeys.IsAvailable));
            // valueOf throws for null or for a name not declared in the enum. The catch below
            // turns that into a null result.
            PaymentDeviceAvailabilityError availabilityError = PaymentDeviceAvailabilityError.
                valueOf(parameters.getValue(ParameterKeys.AvailabilityError));
            List<ChipDnaStatus.PaymentDeviceAvailabilityErrorInformation> 
                    availabilityErrorInformation = ChipDnaStatus.parseFromAvailabilityErrorInformation(parameters.getValue(ParameterKeys.AvailabilityErrorInformation));

            return new AvailabilityChangeData(isAvailable,
                    availabilityError, availabilityErrorInformation);
       
        }
        catch (Exception ex)
        {
            // A parse failure returns null, exactly like a missing key, so callers cannot tell the
            // two cases apart.
            return null;
        }
    }
    //</editor-fold>
}
