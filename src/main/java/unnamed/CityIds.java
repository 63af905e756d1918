/*
 * A city name with three integer codes, where the primary and tertiary codes are equal.
 */
package unnamed;

public interface CityIds {
    String CITY_NAME = "广州";
    int PRIMARY_CODE = 1090;
    int SECONDARY_CODE = 1080;
    int TERTIARY_CODE = 1090;
}
