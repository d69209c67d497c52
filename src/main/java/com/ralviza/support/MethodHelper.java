/*
 * Keeps one call's class name, method name and arguments, and sends each message to Logger under
 * them: entering and exiting at FLOW, debug and dump at their own levels.
 */
package com.ralviza.support;

import com.ralviza.support.logs.Logger;

import java.util.Arrays;

/**
 * Traces one method call: entry with its arguments, exit with its result.
 */
public class MethodHelper {
    String className;
    String methodName;
    Object[] args;

    public MethodHelper(String _className, String _methodName, Object[] _args) {
        className = _className;
        methodName = _methodName;
        args = _args;
    }

    /**
     * Arrays.asList prints the arguments as a list, such as [a, 3]; args must not be null here.
     */
    public void entering() { Logger.flow(className, methodName, "entering " + Arrays.asList(args)); }
    public void exiting(String _result) { Logger.flow(className, methodName, "exiting " + _result); }
    public void debug(String _msg) { Logger.debug(className, methodName, _msg); }
    public void dump(String _msg) { Logger.dump(className, methodName, _msg); }
}
