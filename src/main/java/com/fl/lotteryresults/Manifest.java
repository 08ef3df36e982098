/*
 * Holds one constant string naming a permission under this package.
 */
package com.fl.lotteryresults;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.fl.lotteryresults.permission.C2D_MESSAGE";
    }
}
