/*
 * Holds one parsed server message: header strings such as id, type and terminal id, plus a
 * Response built from its parameter list. String fields start as empty strings, so the getters
 * return "" rather than null unless a setter stores null.
 */
package tellalix.chipdna;

import java.util.ArrayList;
import java.util.List;

class ResponseContainer
{
    private String chipDnaVersion = "";
    private String id = "";
    /**
     * Stays null until setResponse gets a non-null list; GetResponse hides this by handing out an
     * empty Response.
     */
    private Response response = null;
    private String responseName = "";
    private String responseType = "";
    private String terminalId = "";
    private String apiKey = "";
    
    public String getChipDnaVersion()
    {
        return this.chipDnaVersion;
    }

    public void setChipDnaVersion(String chipDnaVersion)
    {
        this.chipDnaVersion = chipDnaVersion;
    }

    public String getId()
    {
        return this.id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getResponseName() 
    {
        return this.responseName;
    }

    public void setResponseName(String responseName)
    {
        this.responseName = responseName;
    }

    public String getResponseType()
    {
        return this.responseType;
    }

    public void setResponseType(String responseType)
    {
        this.responseType = responseType;
    }

    public String getTerminalId()
    {
        return this.terminalId;
    }

    public void setTerminalId(String terminalId)
    {
        this.terminalId = terminalId;
    }

    public void setApiKey(String apiKey)
    {
    	this.apiKey = apiKey;
    }
    
    public String getApiKey()
    {
    	return this.apiKey; 
    }
    
    public void setResponse(List<Parameter> responseParameters)
    {
    	// A null list is ignored, and any Response set earlier is kept.
    	if(responseParameters == null)
    	{
    		return;
    	}
    	
    	this.response = new Response(responseParameters);
    }

    public Response GetResponse()
    {
    	if(this.response == null)
    	{
    		// A new empty Response is built on each call and is not stored, so changes made to it
    		// are not kept in this container.
    		return new Response(new ArrayList<Parameter>());
    	}
    	
        return this.response;
    }
    
    @Override
    public String toString() 
    {
		// apiKey is left out of this text.
		return "ResponseContainer [chipDnaVersion=" + chipDnaVersion + ", id=" + id + ", response=" + response
				+ ", responseName=" + responseName + ", responseType=" + responseType + ", terminalId=" + terminalId+"]";
	}

}
