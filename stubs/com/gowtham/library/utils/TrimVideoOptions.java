// Stand-in for the gowtham video trimmer's com.gowtham.library.utils.TrimVideoOptions: the trim mode and its range
// in seconds (mode 4 with fixedRanges {min, max}: the chosen span must lie between min and max).
package com.gowtham.library.utils;

public class TrimVideoOptions {
    public int mode;
    public long[] fixedRanges;
}
