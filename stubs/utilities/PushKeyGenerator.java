// Stand-in for the database client's push-key state: the last key's time and random digits.
package utilities;

import java.util.Random;

public class PushKeyGenerator {
    public static long lastPushTime = 0L;
    public static final int[] lastRandChars = new int[12];
    public static final Random random = new Random();
}
