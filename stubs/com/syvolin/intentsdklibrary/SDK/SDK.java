// Stand-in for the maker's intentsdklibrary, which is not to be had: the shared run flags.
package com.syvolin.intentsdklibrary.SDK;

public class SDK {
    public static volatile boolean pause;
    public static volatile boolean isRunning;
}
