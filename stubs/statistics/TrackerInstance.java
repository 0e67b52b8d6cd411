package statistics;

/** Stand-in for the maker's event-tracking SDK entry, which no registry serves. It sends nothing. */
public class TrackerInstance {
    // Set when the class initialises.
    public static Reporter reporter = new Reporter();
}
