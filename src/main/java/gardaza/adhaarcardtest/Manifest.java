/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package gardaza.adhaarcardtest;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "gardaza.adhaarcardtest.permission.C2D_MESSAGE";
    }
}
