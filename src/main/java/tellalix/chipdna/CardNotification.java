package tellalix.chipdna;

/**
* Card Notification enum defines the card notification types that can be returned as an enum when
* a card notification event is registered.
*/
public enum CardNotification
{
    /**
       * Inserted: The notification when the card's chip has been inserted into the PIN pad.
       */
    Inserted("Inserted"),
    /**
       * Tapped: The notification when the card is tapped to the PIN pad.
       */
    Tapped("Tapped"),
    /**
       * Swiped: The notification when the card is swiped through the PIN pad.
       */
    Swiped("Swiped"),
    /**
       * Removed: The notification when the card is removed from inside the PIN pad.
       */
    Removed("Removed");

    /**
     * Each stored text equals its constant's identifier, so valueOf(x.toString()) returns x. Keep
     * the two equal when adding values.
     */
    private final String name;

    private CardNotification(String name)
    {      
        this.name = name;      
    }
    
    public String toString()
    {
        return this.name;
    }
}
