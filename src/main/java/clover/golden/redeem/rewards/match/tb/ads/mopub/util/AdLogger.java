/*
 * Sends ad log messages through a java.util.logging Logger to Android logcat under the tag
 * "AdLogger". The logger starts at Level.OFF with parent handlers disabled, so nothing comes out
 * until setLogLevel lowers it. After that, AdLogHandler drops records below FINE and prints only
 * while MopubSdk.debugMode is true, turning each java level into a logcat priority.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import clover.golden.redeem.rewards.match.tb.ads.mopub.MopubSdk;

public class AdLogger {

    private static final Logger logger = Logger.getLogger("com.logger.sdk.ad");
    private static final AdLogHandler handler = new AdLogHandler();

    static {
        // Without parent handlers, records are not also passed to the root logger's handlers, so
        // each message is printed only once.
        logger.setUseParentHandlers(false);
        // At OFF every logDebug and logInfo call is discarded until setLogLevel is called.
        logger.setLevel(Level.OFF);
        handler.setLevel(Level.FINE);
        LogManager.getLogManager().addLogger(logger);
        attachHandler(logger, handler);
    }

    /**
     * For example, Level.INFO lets logInfo through while logDebug, logged at FINE, stays filtered.
     */
    public static void setLogLevel(Level level) {
        logger.setLevel(level);
    }

    public static void logDebug(String msg) {
        logDebug(msg, null);
    }

    public static void logInfo(String msg) {
        logInfo(msg, null);
    }

    public static void logDebug(String msg, Throwable e) {
        logger.log(Level.FINE, msg, e);
    }

    public static void logInfo(String msg, Throwable e) {
        logger.log(Level.INFO, msg, e);
    }

    /**
     * Adds the handler only when an equal one is not already attached, so repeated attachment does
     * not print each message twice.
     */
    private static void attachHandler(final Logger msLogger, final Handler msHandler) {
        for (final Handler handler : msLogger.getHandlers()) {
            if (handler.equals(msHandler))
                return;
        }
        msLogger.addHandler(msHandler);
    }

    private static final class AdLogHandler extends Handler {

        /**
         * Holds the seven standard levels; FINEST, FINER and FINE all map to VERBOSE.
         */
        private static final Map<Level, Integer> levelPriorities = new HashMap<Level, Integer>(7);
        static {
            levelPriorities.put(Level.FINEST, Log.VERBOSE);
            levelPriorities.put(Level.FINER, Log.VERBOSE);
            levelPriorities.put(Level.FINE, Log.VERBOSE);
            levelPriorities.put(Level.CONFIG, Log.DEBUG);
            levelPriorities.put(Level.INFO, Log.INFO);
            levelPriorities.put(Level.WARNING, Log.WARN);
            levelPriorities.put(Level.SEVERE, Log.ERROR);
        }

        /**
         * close and flush have nothing to do, because Log.println writes at once and the handler
         * holds no buffer.
         */
        @Override
        public void close() { }

        @Override
        public void flush() { }

        @Override
        public void publish(LogRecord record) {
            // isLoggable applies the handler's FINE level; levels missing from the map, such as
            // ALL, fall back to VERBOSE.
            if (MopubSdk.debugMode && isLoggable(record)) {
                int priority = levelPriorities.containsKey(record.getLevel()) ?
                                levelPriorities.get(record.getLevel()) : Log.VERBOSE;
                // A thrown exception's stack trace goes after a newline, in the same logcat entry
                // as the message.
                String msg = record.getMessage() + "\n";
                Throwable throwable = record.getThrown();
                if (throwable != null) {
                    msg += Log.getStackTraceString(throwable);
                }
                Log.println(priority, "AdLogger", msg);
            }
        }

    }
}
