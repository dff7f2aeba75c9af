package lib.logging.core;

/**
 * The app's logger; holds the configuration the application builds at start.
 */
public class IrgLog {

    private static IrgLogBuilder config = IrgLogBuilder.create();

    public static void init(IrgLogBuilder builder) {
        config = builder;
    }
}
