// Stand-in for the maker's intentsdklibrary, which is not to be had: the path of one swipe.
package com.syvolin.intentsdklibrary;

import android.graphics.Path;

public class PathViewBean {
    private final Path path;

    public PathViewBean(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
