// Stand-in for the maker's intentsdklibrary, which is not to be had.
package com.syvolin.intentsdklibrary.Bean;

public enum TopClickType {
    PAUSE, RESUME, EXIT
}
