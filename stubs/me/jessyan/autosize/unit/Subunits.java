// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by the registry.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE
}
