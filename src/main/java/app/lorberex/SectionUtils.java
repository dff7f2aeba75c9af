package app.lorberex;

/**
 * Section titles of the contact list: the upper-case first letter of a name, or "#" for a name
 * that does not start with a Latin letter.
 */
public class SectionUtils {

    public static final String OTHER_SECTION = "#";

    public static String getSection(String name) {
        if (name == null || name.isEmpty()) {
            return OTHER_SECTION;
        }
        char first = Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_SECTION;
    }

    public static boolean isOtherSection(String section) {
        return OTHER_SECTION.equals(section);
    }
}
