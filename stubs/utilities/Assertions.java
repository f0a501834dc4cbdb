// Stand-in for the database client's internal assertion.
package utilities;

public class Assertions {
    public static void check(boolean condition) {
        if (!condition) throw new AssertionError("check failed");
    }
}
