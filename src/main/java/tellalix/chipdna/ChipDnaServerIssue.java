package tellalix.chipdna;

/**
* ServerIssue enum defines the ChipDNA Transaction Server issues which are communicated to
* the user via the server availability information.
*/
public enum ChipDnaServerIssue {
    /**
    * Uninitialized: The ChipDNA Transaction Server has not been initialized.
    */   
    Uninitialized("Uninitialized"),
    /**
    * None: The ChipDNA Transaction Server is available for use, and no error has occurred.
    */   
    None("None"),
    /**
    * NoPinPadsAvailable: There are no PIN pads connected to the ChipDNA Transaction Server, or all PIN pads are unavailable.
    */   
    NoPinPadsAvailable("NoPinPadsAvailable"),
    /**
    * NoPinPadsConfigured: There are no PIN pads configured for the merchant.
    */   
    NoPinPadsConfigured("NoPinPadsConfigured"),
    /**
    * EncryptionCertRequired: An encryption certificate is required but has not yet been configured.
    */   
    EncryptionCertRequired("EncryptionCertRequired"),
    /**
    * EncryptionCertInvalid: The merchant encryption certificate has expired or has been revoked.
    */   
    EncryptionCertInvalid("EncryptionCertInvalid"),
    /**
    * TerminalDisabled: The terminal has been disabled on the ChipDNA Transaction Server.
    */   
    TerminalDisabled("TerminalDisabled"),
    /**
    * ApplicationDisabled: The application has been disabled on the ChipDNA Transaction Server.
    */   
    ApplicationDisabled("ApplicationDisabled"),
    /**
    * TerminalConfigurationNotFound: The terminal configuration specified in the request was not found.
    */   
    TerminalConfigurationNotFound("TerminalConfigurationNotFound"),
    /**
    * InsufficientStorageSpace: There is insufficent storage space available, and new transactions will not be processed.
    */   
    InsufficientStorageSpace("InsufficientStorageSpace"),
    /**
    * InScheduleUpdateTime: The application is currently in scheduled update time, and transactions will not be processed.
    */   
    InScheduleUpdateTime("InScheduleUpdateTime");

    /**
     * Each stored text equals the identifier, so valueOf(x.toString()) returns x. Text that is not
     * declared here makes valueOf throw.
     */
    private final String name;

    /**
     * Uninitialized, not None, is declared first, so ordinal 0 means an uninitialized server
     * rather than "no issue". Reordering the constants would change that.
     */
    private ChipDnaServerIssue(String name)
    {      
        this.name = name;      
    }
    
    public String toString()
    {
        return this.name;
    }
}
