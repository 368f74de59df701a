package im.chair.takedown;

/**
 * Application configuration values.
 */
public class AppConfig {

    /*
        Database configuration.
     */
    public class Database {

        /*
            Database name (with database file extension).
         */
        public static final String FILENAME = "takedown.db";
        /*
            Version of the database.
         */
        public static final int VERSION = 1;
    }

}
