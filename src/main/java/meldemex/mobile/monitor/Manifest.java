/*
 * Holds this package's C2D_MESSAGE permission name as a constant.
 */
package meldemex.mobile.monitor;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="meldemex.mobile.monitor.permission.C2D_MESSAGE";
    }
}
