package support.text;

public class StringHelper {

    /**
     * A StringBuilder that starts with the given text.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
