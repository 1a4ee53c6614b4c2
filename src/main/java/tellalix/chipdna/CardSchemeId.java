package tellalix.chipdna;

/**
* CardSchemeId enum defines the card schemes which an PIN pad may support.
*/
public enum CardSchemeId
{
    /** 
    * Other: Scheme not within supported subset.
    */
    Other(0),
    /** 
    * Visa: Visa card.
    */
    Visa(1),
    /**  
    * MasterCard: Mastercard card.
    */
    MasterCard(2),
    /** 
    * Maestro: Maestro card.
    */
    Maestro(3),
    /** 
    * Amex: American Express card.
    */
    Amex(4),
    /** 
    * Jcb: Jcb card.
    */
    Jcb(5),
    /** 
    * Diners: Diners card.
    */
    Diners(6),
    /** 
    * Discover: Discover card.
    */
    Discover(7),
    /** 
    * CarteBleue: CarteBleue card.
    */
    CarteBleue(8),
    /** 
    * CarteBlanc: CarteBlanc card.
    */
    CarteBlanc(9),
    /** 
    * Voyager: Voyager card.
    */
    Voyager(10),
    /** 
    * Wex: Wex card.
    */
    Wex(11),
    /** 
    * UnionPay: UnionPay card.
    */
    UnionPay(12),
    /** 
    * Style: Style card.
    */
    Style(100),
    /** 
    * ValueLink: ValueLink card.
    */
    ValueLink(101),
    /** 
    * Interac: Interac card.
    */
    Interac(1241),
    /** 
    * Laser: Laser card.
    */
    Laser(3271);

    /**
     * Ids are not contiguous and differ from ordinal(). For example, Style has ordinal 13 but id
     * 100, and Interac has ordinal 15 but id 1241. Use getId, not ordinal, wherever the numeric
     * scheme id is expected.
     */
    int id;

    CardSchemeId(int _id)
    {
        this.id = _id;
    }

    public int getId()
    {
        return this.id;
    }
}
