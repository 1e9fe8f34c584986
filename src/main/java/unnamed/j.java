package unnamed;

public class j {
    /**
     * Appends both strings to the builder and returns the whole text.
     */
    public static String d(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
