/*
 * Month constants in calendar order; ordinal 0 is January and 11 is December.
 */
package unnamed;

/**
 * The months of the HTTP client's dates, January first.
 */
public enum MonthEnum {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER
}
