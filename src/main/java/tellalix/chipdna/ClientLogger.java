/*
 * Wraps a log4j2 logger behind a static on/off switch, so the rest of the library logs with
 * printf-style formats without touching log4j directly. The logger is created lazily, the first
 * time logging is enabled. Both log methods do nothing while logging is disabled or before that
 * creation. If the configuration file named below exists in the working directory, it is pointed
 * at through the log4j.configurationFile system property before the logger is obtained.
 */
package tellalix.chipdna;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class ClientLogger {

	public enum Level {
		FATAL,
		ERROR,
		WARN,
		INFO,
		DEBUG,
		OFF,
		TRACE
	}
	
	private static String loggerConfigurationFileName = "client.config.log4j2.xml";
	
	private static Logger logger;	
	private static boolean loggerEnabled;
	
	/**
	 * Being synchronized with a null check means concurrent or repeated enables create the logger
	 * at most once.
	 */
	private static synchronized void initLogger(){
		
		 if(logger ==  null){
        	try {			       
	        	File loggerConfigurationFile = new File(loggerConfigurationFileName);
				if(loggerConfigurationFile.exists()) {	
					//Set log4j2.xml configuration file as system property				
					System.setProperty("log4j.configurationFile", loggerConfigurationFileName);		          		
	            } 
	        	logger = LogManager.getLogger(ClientLogger.class.getName());
	        	
	        }finally{	        	
	        	// If getLogger threw, the logger stays null, so enabling is switched back off
	        	// while the exception still leaves through setLoggerEnabled.
	        	if(logger == null){
	        		loggerEnabled = false;
	        	}else{
	        		logger.printf(org.apache.logging.log4j.Level.INFO, "ClientLogger ClientReleaseName=%s ClientVersion=%s, ClientOs=%s, ClientType=%s", LibraryVersion.ClientLibraryReleaseName, LibraryVersion.ClientLibraryVersion, System.getProperty("os.name"), LibraryVersion.ClientLibraryType);
	        	}
	        }	 		
        }
    }
	
	public static boolean isLoggerEnabled(){
		return loggerEnabled;
	}
	
	public static void setLoggerEnabled(boolean enabled){
		loggerEnabled = enabled;		
		// Disabling keeps the existing logger, so a later re-enable reuses it without running
		// initLogger again.
		if(loggerEnabled && logger == null){
			initLogger();
		}
	}
		
	public static synchronized void log(Level level, String format, Object... args){
		if (loggerEnabled && logger != null){
			logger.printf(translateLogLevel(level), format, args);
		}
	}
	
	public static synchronized void log(Level level, Exception exception, String format, Object... args){
		if (loggerEnabled && logger != null){
			// The message is formatted eagerly here, and the exception is passed separately so
			// log4j can record its stack trace.
			logger.log(translateLogLevel(level), String.format(format, args), exception);
		}
	}

	private static org.apache.logging.log4j.Level translateLogLevel(Level level) {
		switch(level){
			case DEBUG:
				return org.apache.logging.log4j.Level.DEBUG;
			case ERROR:
				return org.apache.logging.log4j.Level.ERROR;
			case FATAL:
				return org.apache.logging.log4j.Level.FATAL;
			case INFO:
				return org.apache.logging.log4j.Level.INFO;
			case WARN:
				return org.apache.logging.log4j.Level.WARN;
			case OFF:
				return org.apache.logging.log4j.Level.OFF;	
			case TRACE:
			// TRACE and any unmatched value both map to log4j TRACE.
			default:
				return org.apache.logging.log4j.Level.TRACE;
		}
	}
	
}
