/*
 * Static helpers that turn text into enum constants and copy byte arrays into byte lists.
 */
package tellalix.chipdna;

import java.util.ArrayList;
import java.util.List;

class Utils 
{   
    /**
     * Returns null instead of throwing when the class or text is null, or when no constant has
     * exactly that name. Matching is case-sensitive, so "printfailure" for VoidReason gives null.
     */
    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String value)
    {
        if (c != null && value != null) 
        {
        	try
        	{
                return Enum.valueOf(c, value);
        	}
        	catch (IllegalArgumentException i) 
        	{
        		return null;
        	}
        }
        
        return null;
    }   
    
    // Appends every byte of the array to the list
    public static void AddRange(List<Byte> items, byte[] list)
    {
    	if(items == null)
    	{
    	  items = new ArrayList<Byte>();	
    	}
    	// A null array throws NullPointerException here.
    	for(byte b : list)
    	{
    		items.add(b); 
    	}
    }
}
