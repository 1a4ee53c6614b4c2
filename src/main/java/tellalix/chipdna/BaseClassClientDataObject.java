package tellalix.chipdna;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The BaseClassClientDataObject is the base class of all data objects that are passed between
 * an application and the ChipDNA Transaction Server. It implements access via a Java <code>HashMap</code>
 * structure.
 */

public abstract class BaseClassClientDataObject
{     
    //<editor-fold defaultstate="collapsed" desc="Protected fields">
    protected HashMap<String,String> internalMap = null;
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Constructors">
    
    /**
     * The empty constructor creates a hash map that is empty.
     */
    public BaseClassClientDataObject()
    {
        internalMap = new HashMap<>();
    }
    
    /**
     * This constructor creates a hash map from a <code>List</code> of parameters.
     * @param parameters A type <code>List</code> containing key-value pairs of type Parameter
     */
    public BaseClassClientDataObject(List<Parameter> parameters)
    {
        internalMap = new HashMap<>();
        
        // A null list throws NullPointerException. When keys repeat, the later parameter
        // overwrites the earlier one, so count() can be lower than the list size.
        for (Parameter param : parameters)
        {
            this.internalMap.put(param.getKey(), param.getValue());
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Type-specific data methods">
    
    /**
     * Count.
     * @return  This method returns the number of Hash map entries.
     */
    public int count() 
    {
        return this.internalMap.size();
    }
    
    /**
     * Is Empty.
     * @return  This method returns true if the Map is empty, otherwise it will return false.
     */
    public boolean isEmpty()
    {
        return this.internalMap.isEmpty();
    }
    
    /**
     * Contains Key.
     * @param key The key name to look for.
     * @return  This method returns true if the map contains the key.
     */
    public boolean containsKey(String key)
    {
        return this.internalMap.containsKey(key);
    }
    
    /**
     * Get Value.
     * @param key Key name for which you wish to find the value.
     * @return  This method returns the value associated with the key.
     */
    public String getValue(String key)
    {
        // Returns null for an absent key. A key stored with a null value also gives null, so null
        // alone does not prove the key is missing.
        if (containsKey(key))
        {
            return this.internalMap.get(key);
        }
        else
        {
            return null;
        }
    }
  
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Utility methods">
    
    /**
     * To List.
     * @return  This method returns a list of parameters.
     */
    public List<Parameter> toList() 
    {
        List<Parameter> list = new ArrayList<>();
        
        // The list follows HashMap iteration order, not the order of the parameters passed to the
        // constructor.
        for (Map.Entry<String,String> entry : this.internalMap.entrySet())
        {
            list.add(new Parameter(entry.getKey(), entry.getValue()));
        }
        
        return list;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        
        // The output looks like "ParameterCount=1 [Key: A, Value: B] ", with a trailing space and
        // entries in hash order.
        sb.append(String.format("ParameterCount=%d ", this.internalMap.size()));
        
        for (Map.Entry<String,String> entry : this.internalMap.entrySet())
        {
            sb.append(String.format("[Key: %s, Value: %s] ", entry.getKey(), entry.getValue()));
        }
        
        return sb.toString();
    }
    //</editor-fold>
}
