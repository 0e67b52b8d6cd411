package statistics;

/** Stand-in for the maker's event-tracking SDK reporter, which no registry serves. It sends nothing. */
public class Reporter {
}
