package com.ralviza.support.logs;

/**
 * Writes "[LEVEL] class.method: message" lines, errors to System.err and the rest to System.out.
 * Levels run ERROR 0, MESSAGE 1, FLOW 2, DEBUG 3, DUMP 4; the system property logger.level
 * (default 1) is the highest level written.
 */
public class Logger {
    static final String[] LEVELS = {"ERROR", "MESSAGE", "FLOW", "DEBUG", "DUMP"};
    /**
     * Read once when the class loads, so later changes to the property have no effect; a
     * non-number gives 1.
     */
    static final int level = Integer.getInteger("logger.level", 1);

    public static void error(String _class, String _method, String _msg) { log(0, _class, _method, _msg); }
    public static void message(String _class, String _method, String _msg) { log(1, _class, _method, _msg); }
    public static void flow(String _class, String _method, String _msg) { log(2, _class, _method, _msg); }
    public static void debug(String _class, String _method, String _msg) { log(3, _class, _method, _msg); }
    public static void dump(String _class, String _method, String _msg) { log(4, _class, _method, _msg); }

    static void log(int _level, String _class, String _method, String _msg) {
        // A property of 4 or more writes every level, and a negative one writes nothing, not even
        // errors.
        if (_level <= level) (_level == 0 ? System.err : System.out).println("[" + LEVELS[_level] + "] " + _class + "." + _method + ": " + _msg);
    }
}
