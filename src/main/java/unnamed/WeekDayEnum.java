/*
 * Ordinals run from 0 for MONDAY to 6 for SUNDAY.
 */
package unnamed;

/**
 * The days of the week of the HTTP client's dates, Monday first.
 */
public enum WeekDayEnum {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
