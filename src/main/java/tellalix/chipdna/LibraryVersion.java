package tellalix.chipdna;

/// The version of CC-API (CC API and server) in use
class LibraryVersion
{
    /// The name of the client release
    public static final String ClientReleaseName = "CLIENT_RELEASE_NAME";

    /// The version of client components in use
    public static final String ClientVersion = "CLIENT_VERSION";
    
    /// The operating system running the client components
    public static final String ClientOs = "CLIENT_OPERATING_SYSTEM";

    /// The type of client, x86, x64, CF, CF.net, Compact.net, etc.
    public static final String ClientType = "CLIENT_TYPE";

    /// The release name of the CC-API Library
    public static final String ClientLibraryReleaseName = "MYRDDIN";

    /// The CC-API (CCAPI) Library version of the product that resides on the client
    public static final String ClientLibraryVersion = "3.12.1283.4133";

    /// The type of CC-API Library x86, x64, CF, CF.net, Compact.net, etc.
    public static final String ClientLibraryType = "Java";
}
