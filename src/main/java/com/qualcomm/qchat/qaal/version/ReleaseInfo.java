package com.qualcomm.qchat.qaal.version;

/**
 * Holds release info of the artifact including date, groupId, artifactId, and version...
 */
final public class ReleaseInfo {

    /**
     * These compile-time constants are inlined into callers, so changing them requires recompiling
     * those callers.
     */
    public static final String groupId = "com.qualcomm.qchat";
    public static final String artifactId = "qaal";
    public static final String version = "1.0.1.133";
    public static final String date = "Thu Jul 13 11:18:06 CST 2017";
    public static final String partNumber = "NOT DEFINED";
}
